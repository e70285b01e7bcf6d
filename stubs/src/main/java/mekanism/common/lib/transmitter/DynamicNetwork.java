// Stand-in for Mekanism's transmitter network: an id and its transmitters.
package mekanism.common.lib.transmitter;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import mekanism.common.content.network.transmitter.Transmitter;

public abstract class DynamicNetwork<ACCEPTOR, NETWORK, TRANSMITTER> {
	protected final Set<Transmitter<?, ?, ?>> transmitters = new LinkedHashSet<>();
	private final UUID uuid;
	protected DynamicNetwork(UUID uuid) { this.uuid = uuid; }
	public UUID getUUID() { return uuid; }
	public void addTransmitter(Transmitter<?, ?, ?> transmitter) { transmitters.add(transmitter); }
}
