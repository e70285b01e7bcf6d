/*
 * Moves a meltdown explosion center to its projected world position when mounted meltdowns are
 * enabled and the block containing the center is on a sub-level; otherwise the center is returned
 * as given.
 */
package com.selnenia.camc.mounted;

import com.selnenia.camc.config.CmcConfig;

import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class MountedMeltdowns {
    private MountedMeltdowns() {
    }

    public static Vec3 explosionCenter(Level level, double x, double y, double z) {
        Vec3 center = new Vec3(x, y, z);
        if (!CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_MELTDOWNS)) {
            return center;
        }
        SubLevel subLevel = SubLevelPositions.containing(level, BlockPos.containing(center));
        return subLevel == null ? center : SubLevelPositions.toWorld(subLevel, center);
    }
}
