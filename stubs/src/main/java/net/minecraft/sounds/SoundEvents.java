// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	public static final SoundEvent PLAYER_TELEPORT = new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "entity.player.teleport"));
}
