/*
 * Server-to-client message naming the sub-level a teleported player should be tracked in, together
 * with the player's position in that sub-level's plot coordinates. Its other form is a clear,
 * which drops tracking. inside and clear build the two forms. The codec writes a presence flag,
 * then the id and coordinates only when an id is present, and CmcClientSableTracking applies the
 * message on the client.
 */
package com.selnenia.camc.network;

import com.selnenia.camc.CreateMekanismCompat;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** Tells the client which sub-level a teleported player lands in, in its local coordinates, or none. */
public record MekanismTeleportSableStatePayload(@Nullable UUID subLevelId, double x, double y, double z) implements CustomPacketPayload
{
	public static final Type<MekanismTeleportSableStatePayload> TYPE = new Type<>(
		ResourceLocation.fromNamespaceAndPath(CreateMekanismCompat.MOD_ID, "mekanism_teleport_sable_state"));
	public static final StreamCodec<FriendlyByteBuf, MekanismTeleportSableStatePayload> STREAM_CODEC = StreamCodec.of(
		MekanismTeleportSableStatePayload::write, MekanismTeleportSableStatePayload::read);

	public static MekanismTeleportSableStatePayload inside(UUID subLevelId, double x, double y, double z)
	{
		return new MekanismTeleportSableStatePayload(subLevelId, x, y, z);
	}

	public static MekanismTeleportSableStatePayload clear()
	{
		// Coordinates are zeroed so that any two clears compare equal as records; MekaToolTest
		// relies on this. The codec never sends them.
		return new MekanismTeleportSableStatePayload(null, 0.0D, 0.0D, 0.0D);
	}

	private static void write(FriendlyByteBuf buf, MekanismTeleportSableStatePayload payload)
	{
		// A false flag makes read() return clear() without reading anything more, so a clear costs
		// one byte.
		buf.writeBoolean(payload.subLevelId != null);
		if (payload.subLevelId != null)
		{
			buf.writeUUID(payload.subLevelId);
			buf.writeDouble(payload.x);
			buf.writeDouble(payload.y);
			buf.writeDouble(payload.z);
		}
	}

	private static MekanismTeleportSableStatePayload read(FriendlyByteBuf buf)
	{
		// Java evaluates arguments left to right, so the UUID and then x, y, z are read in the
		// order write emitted them.
		return buf.readBoolean() ? inside(buf.readUUID(), buf.readDouble(), buf.readDouble(), buf.readDouble()) : clear();
	}

	@Override
	public Type<MekanismTeleportSableStatePayload> type()
	{
		return TYPE;
	}
}
