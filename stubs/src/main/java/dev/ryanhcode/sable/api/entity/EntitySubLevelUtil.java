// Stand-in for Sable's EntitySubLevelUtil.
package dev.ryanhcode.sable.api.entity;

import net.minecraft.world.entity.Entity;

public final class EntitySubLevelUtil {
	public static void setOldPosNoMovement(Entity entity) {
		entity.xo = entity.getX();
		entity.yo = entity.getY();
		entity.zo = entity.getZ();
	}
}
