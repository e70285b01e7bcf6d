// Stand-in for Mekanism's fluid network.
package mekanism.common.content.network;

import java.util.UUID;
import mekanism.common.content.network.transmitter.MechanicalPipe;
import mekanism.common.lib.transmitter.DynamicBufferedNetwork;

public class FluidNetwork extends DynamicBufferedNetwork<Object, FluidNetwork, Integer, MechanicalPipe> {
	public FluidNetwork(UUID networkID) { super(networkID); }
}
