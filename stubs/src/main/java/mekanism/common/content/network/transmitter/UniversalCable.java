// Stand-in for Mekanism's Universal Cable.
package mekanism.common.content.network.transmitter;

import java.util.UUID;
import mekanism.common.content.network.EnergyNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class UniversalCable extends Transmitter<Object, EnergyNetwork, UniversalCable> {
	public UniversalCable(Level level, BlockPos pos) { super(level, pos); }

	@Override
	public EnergyNetwork createEmptyNetworkWithID(UUID networkID) { return new EnergyNetwork(networkID); }
}
