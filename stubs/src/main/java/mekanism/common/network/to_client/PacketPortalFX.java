// Stand-in for Mekanism's portal effect packet.
package mekanism.common.network.to_client;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PacketPortalFX(BlockPos pos) implements CustomPacketPayload {
	public static final Type<PacketPortalFX> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("mekanism", "portal_fx"));

	@Override
	public Type<PacketPortalFX> type() { return TYPE; }
}
