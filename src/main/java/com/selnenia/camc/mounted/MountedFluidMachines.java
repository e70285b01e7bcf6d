/*
 * Gives mounted fluid machines world-space positions: the world block under a machine when nothing
 * on its sub-level lies beneath it, and a projected origin for distance checks toward targets that
 * are not on a sub-level.
 */
package com.selnenia.camc.mounted;

import com.selnenia.camc.config.CmcConfig;

import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

public final class MountedFluidMachines {
    private MountedFluidMachines() {
    }

    @Nullable
    public static BlockPos worldTargetBelow(BlockEntity tile) {
        if (!CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_FLUID_MACHINES)
                || !(tile.getLevel() instanceof ServerLevel level)) {
            return null;
        }

        BlockPos pos = tile.getBlockPos();
        SubLevel subLevel = SubLevelPositions.containing(level, pos);
        if (subLevel == null) {
            return null;
        }

        BoundingBox3ic bounds = subLevel.getPlot().getBoundingBox();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // Scans the plot column from just under the machine down to the plot's minimum Y; any
        // non-air block there returns null.
        for (int y = pos.getY() - 1; y >= bounds.minY(); y--) {
            cursor.set(pos.getX(), y, pos.getZ());
            if (!level.getBlockState(cursor).isAir()) {
                return null;
            }
        }
        return SubLevelPositions.toWorld(subLevel, pos.below());
    }

    public static BlockPos distanceOrigin(BlockEntity tile, BlockPos from, BlockPos to) {
        if (!CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_FLUID_MACHINES)
                || !(tile.getLevel() instanceof ServerLevel level)) {
            return from;
        }
        SubLevel subLevel = SubLevelPositions.containing(level, from);
        // When the target is also on a sub-level, both ends stay in plot coordinates, so from is
        // returned unchanged.
        if (subLevel == null || SubLevelPositions.containing(level, to) != null) {
            return from;
        }
        return SubLevelPositions.toWorld(subLevel, from);
    }
}
