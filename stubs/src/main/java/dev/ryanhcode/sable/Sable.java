// Stand-in for Sable's entry point: HELPER answers which sub-level holds a position or tracks an entity.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.EntityMovementExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class Sable {
	public static final Helper HELPER = new Helper();

	public static final class Helper {
		public SubLevel getContaining(Level level, BlockPos pos) {
			SubLevelContainer container = SubLevelContainer.getContainer(level);
			return container == null ? null : container.getContaining(pos);
		}

		public SubLevel getContaining(BlockEntity blockEntity) {
			return getContaining(blockEntity.getLevel(), blockEntity.getBlockPos());
		}

		public SubLevel getTrackingSubLevel(Entity entity) {
			return entity instanceof EntityMovementExtension movement ? movement.sable$getTrackingSubLevel() : null;
		}
	}
}
