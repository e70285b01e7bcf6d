// Stand-in for Sable's sub-level loading ticket type.
package dev.ryanhcode.sable.api.sublevel.ticket;

import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;

public record SubLevelLoadingTicketType<T>(ResourceLocation name, Codec<T> codec) {
	public static <T> SubLevelLoadingTicketType<T> create(ResourceLocation name, Codec<T> codec) {
		return new SubLevelLoadingTicketType<>(name, codec);
	}
}
