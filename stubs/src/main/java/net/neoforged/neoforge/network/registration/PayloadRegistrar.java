// Stand-in for NeoForge's PayloadRegistrar: keeps each registration.
package net.neoforged.neoforge.network.registration;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	public final String version;
	public final List<Registration<?>> registrations = new ArrayList<>();
	public PayloadRegistrar(String version) { this.version = version; }

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		// Unlike NeoForge, which rejects a payload id registered twice, this stub adds duplicates
		// without any check.
		registrations.add(new Registration<>(type, codec, handler));
		return this;
	}

	public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
			StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}
}
