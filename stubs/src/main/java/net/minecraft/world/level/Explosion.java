// Stand-in for Minecraft's Explosion: clears the blocks within its radius.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class Explosion {
	private final Level level;
	private final Vec3 center;
	private final float radius;
	private final BlockInteraction blockInteraction;

	public Explosion(Level level, double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction) {
		this.level = level;
		this.center = new Vec3(x, y, z);
		this.radius = radius;
		this.blockInteraction = blockInteraction;
	}

	/**
	 * Every block whose centre lies within the radius is cleared, and the fire flag is ignored;
	 * Minecraft's explosion instead casts rays that block resistance weakens.
	 */
	public void explode() {
		if (blockInteraction == BlockInteraction.KEEP) { return; }
		int r = (int) Math.ceil(radius);
		for (int dx = -r; dx <= r; dx++) {
			for (int dy = -r; dy <= r; dy++) {
				for (int dz = -r; dz <= r; dz++) {
					BlockPos pos = BlockPos.containing(center.add(dx, dy, dz));
					if (Vec3.atCenterOf(pos).distanceToSqr(center) <= radius * radius) {
						level.setBlock(pos, Blocks.AIR.defaultBlockState());
					}
				}
			}
		}
	}

	public enum BlockInteraction {
		KEEP, DESTROY, DESTROY_WITH_DECAY, TRIGGER_BLOCK
	}
}
