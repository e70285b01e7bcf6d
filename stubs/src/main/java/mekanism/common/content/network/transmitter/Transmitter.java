// Stand-in for Mekanism's transmitter; handleUpdateTag takes the network id the update tag carries.
package mekanism.common.content.network.transmitter;

import java.util.UUID;
import mekanism.common.lib.transmitter.DynamicNetwork;
import mekanism.common.lib.transmitter.TransmitterNetworkRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class Transmitter<ACCEPTOR, NETWORK, TRANSMITTER> {
	private final Level level;
	private final BlockPos pos;
	private DynamicNetwork<?, ?, ?> network;

	protected Transmitter(Level level, BlockPos pos) {
		this.level = level;
		this.pos = pos;
	}

	public Level getLevel() { return level; }
	public BlockPos getBlockPos() { return pos; }
	public DynamicNetwork<?, ?, ?> getTransmitterNetwork() { return network; }

	public abstract DynamicNetwork<?, ?, ?> createEmptyNetworkWithID(UUID networkID);

	public void handleUpdateTag(UUID networkID) {
		DynamicNetwork<?, ?, ?> clientNetwork = TransmitterNetworkRegistry.getClientNetwork(networkID);
		if (clientNetwork == null) {
			clientNetwork = createEmptyNetworkWithID(networkID);
			TransmitterNetworkRegistry.addClientNetwork(clientNetwork);
		}
		clientNetwork.addTransmitter(this);
		network = clientNetwork;
	}
}
