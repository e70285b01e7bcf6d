// Stand-in for NeoForge's PacketDistributor in a single-player game: each payload goes through its
// registered codec to its client handler, and is kept on the player's connection.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	public static final Map<ResourceLocation, PayloadRegistrar.Registration<?>> REGISTERED = new HashMap<>();

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		deliver(player, payload);
		for (CustomPacketPayload other : payloads) { deliver(player, other); }
	}

	/**
	 * Unlike NeoForge, which sends the payload over the connection for the client to handle later,
	 * this stub runs the client handler synchronously inside the send call.
	 */
	private static void deliver(ServerPlayer player, CustomPacketPayload payload) {
		player.connection.add(payload);
		PayloadRegistrar.Registration<?> registration = REGISTERED.get(payload.type().id());
		if (registration != null) { handle(registration, payload); }
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void handle(PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload) {
		FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
		registration.codec().encode(buf, (T) payload);
		registration.handler().handle(registration.codec().decode(buf), () -> Minecraft.getInstance().player);
	}
}
