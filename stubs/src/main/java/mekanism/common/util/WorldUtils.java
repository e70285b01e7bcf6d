// Stand-in for Mekanism's WorldUtils.
package mekanism.common.util;

import mekanism.common.Mekanism;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class WorldUtils {
	public static <T extends BlockEntity> T getTileEntity(Class<T> type, Level level, BlockPos pos) {
		BlockEntity blockEntity = level == null ? null : level.getBlockEntity(pos);
		return type.isInstance(blockEntity) ? type.cast(blockEntity) : null;
	}

	public static boolean canSeeSun(Level level, BlockPos pos) {
		return level != null && level.dimensionType().hasSkyLight() && level.getSkyDarken() < 4 && level.canSeeSky(pos);
	}

	public static boolean isChunkVibrated(ChunkPos chunk, Level level) {
		for (GlobalPos vibrator : Mekanism.activeVibrators) {
			if (vibrator.dimension() == level.dimension() && new ChunkPos(vibrator.pos()).equals(chunk)) {
				return true;
			}
		}
		return false;
	}

	public static double distanceBetween(BlockPos start, BlockPos end) { return Math.sqrt(start.distSqr(end)); }
}
