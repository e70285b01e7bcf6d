// Stand-in for Mekanism's Mechanical Pipe.
package mekanism.common.content.network.transmitter;

import java.util.UUID;
import mekanism.common.content.network.FluidNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class MechanicalPipe extends Transmitter<Object, FluidNetwork, MechanicalPipe> {
	public MechanicalPipe(Level level, BlockPos pos) { super(level, pos); }

	@Override
	public FluidNetwork createEmptyNetworkWithID(UUID networkID) { return new FluidNetwork(networkID); }
}
