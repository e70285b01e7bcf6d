// Stand-in for Mekanism's fission reactor meltdown: an explosion at the reactor's centre.
package mekanism.common.lib.radiation;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

public class Meltdown {
	private final Level level;
	private final BlockPos minPos;
	private final BlockPos maxPos;
	private final float radius;
	private final UUID multiblockID;

	public Meltdown(Level level, BlockPos minPos, BlockPos maxPos, float radius, UUID multiblockID) {
		this.level = level;
		this.minPos = minPos;
		this.maxPos = maxPos;
		this.radius = radius;
		this.multiblockID = multiblockID;
	}

	public void createExplosion() {
		new MeltdownExplosion(level, (minPos.getX() + maxPos.getX() + 1) / 2.0, (minPos.getY() + maxPos.getY() + 1) / 2.0,
				(minPos.getZ() + maxPos.getZ() + 1) / 2.0, radius, true, Explosion.BlockInteraction.DESTROY, multiblockID).explode();
	}

	public static class MeltdownExplosion extends Explosion {
		private final UUID multiblockID;

		public MeltdownExplosion(Level level, double x, double y, double z, float radius, boolean fire,
				Explosion.BlockInteraction mode, UUID multiblockID) {
			super(level, x, y, z, radius, fire, mode);
			this.multiblockID = multiblockID;
		}
	}
}
