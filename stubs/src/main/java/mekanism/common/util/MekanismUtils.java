// Stand-in for Mekanism's MekanismUtils; rayTrace walks the look ray and, as Sable's raycasts do,
// also hits sub-level blocks at their world pose, reporting their plot position.
package mekanism.common.util;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.SubLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class MekanismUtils {
	private static final double STEP = 0.05D;

	public static BlockHitResult rayTrace(Player player, double reach) {
		Level level = player.level();
		SubLevelContainer container = SubLevelContainer.getContainer(level);
		Vec3 eye = player.getEyePosition();
		Vec3 look = player.getLookAngle();
		for (double d = 0; d <= reach; d += STEP) {
			Vec3 point = eye.add(look.x * d, look.y * d, look.z * d);
			BlockPos worldPos = BlockPos.containing(point);
			// Any non-air block counts as a hit over its whole cell, sampled every 0.05 blocks,
			// unlike Mekanism's rayTrace, which clips against block shapes.
			if (!level.getBlockState(worldPos).isAir()) { return new BlockHitResult(worldPos, false); }
			for (SubLevel subLevel : container.getAllSubLevels()) {
				BlockPos plotPos = BlockPos.containing(subLevel.logicalPose().transformPositionInverse(point));
				if (!subLevel.isRemoved() && subLevel.getPlot().getBoundingBox().contains(plotPos)
						&& !level.getBlockState(plotPos).isAir()) {
					return new BlockHitResult(plotPos, false);
				}
			}
		}
		return new BlockHitResult(BlockPos.containing(eye.add(look.x * reach, look.y * reach, look.z * reach)), true);
	}

	public static boolean isLiquidBlock(Block block) { return block instanceof LiquidBlock; }
}
