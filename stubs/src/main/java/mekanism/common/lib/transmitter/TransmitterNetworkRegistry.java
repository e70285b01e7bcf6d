// Stand-in for Mekanism's network registry: the client's networks by id.
package mekanism.common.lib.transmitter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class TransmitterNetworkRegistry {
	private static final Map<UUID, DynamicNetwork<?, ?, ?>> clientNetworks = new HashMap<>();
	public static DynamicNetwork<?, ?, ?> getClientNetwork(UUID networkID) { return clientNetworks.get(networkID); }
	public static void addClientNetwork(DynamicNetwork<?, ?, ?> network) { clientNetworks.put(network.getUUID(), network); }
}
