/*
 * Maps machine positions on a mounted sub-level to projected world positions for solar sky checks,
 * biome lookups and ambient temperature, each behind its own config switch. The solar helpers
 * first ask solarSubLevel whether the position is mounted. Ambient temperature either projects a
 * single position or averages heat over the projected corners of a box.
 */
package com.selnenia.camc.mounted;

import com.selnenia.camc.config.CmcConfig;

import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.OptionalDouble;

import mekanism.api.heat.HeatAPI;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

public final class MountedEnvironment {
    private static final int SOLAR_REFRESH_INTERVAL_TICKS = 100;

    private MountedEnvironment() {
    }

    @Nullable
    public static SubLevel solarSubLevel(@Nullable Level level, BlockPos pos) {
        // Null when mounted solar is disabled or the position is not on a sub-level, so callers
        // keep their normal behaviour.
        return CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_SOLAR) ? SubLevelPositions.containing(level, pos) : null;
    }

    public static boolean canSeeSun(Level level, SubLevel subLevel, BlockPos pos) {
        // Seeing the sun needs a dimension with sky light, sky darkening below 4, and open sky
        // both at the plot position and at its projected world position.
        return level.dimensionType().hasSkyLight()
                && level.getSkyDarken() < 4
                && level.canSeeSky(pos)
                && canWorldSeeSky(level, subLevel, pos);
    }

    public static boolean canWorldSeeSky(Level level, SubLevel subLevel, BlockPos pos) {
        // The sub-level must face upward; one on its side or upside down never sees sky, whatever
        // the world column holds.
        return SubLevelPositions.facesSky(subLevel)
                && level.canSeeSky(SubLevelPositions.toWorld(subLevel, pos));
    }

    public static BlockPos solarBiomePos(@Nullable Level level, BlockPos pos) {
        SubLevel subLevel = solarSubLevel(level, pos);
        return subLevel == null ? pos : SubLevelPositions.toWorld(subLevel, pos);
    }

    public static boolean isSolarRefreshTick(BlockEntity tile) {
        if (!(tile.getLevel() instanceof ServerLevel level)) {
            return false;
        }
        // floorMod keeps the remainder in 0..99 even for negative hash codes, and adding the
        // position hash staggers tiles: a tile whose hash is 30 refreshes at game times 70, 170,
        // 270.
        if (Math.floorMod(level.getGameTime() + tile.getBlockPos().hashCode(), SOLAR_REFRESH_INTERVAL_TICKS) != 0) {
            return false;
        }
        return solarSubLevel(level, tile.getBlockPos()) != null;
    }

    public static BlockPos ambientTemperaturePos(Level level, BlockPos pos) {
        return CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_AMBIENT_TEMPERATURE)
                ? SubLevelPositions.toWorldIfMounted(level, pos)
                : pos;
    }

    public static OptionalDouble averageAmbientTemperature(Level level, BlockPos min, BlockPos max) {
        if (!CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_AMBIENT_TEMPERATURE)) {
            return OptionalDouble.empty();
        }
        SubLevel subLevel = SubLevelPositions.containing(level, min);
        if (subLevel == null) {
            return OptionalDouble.empty();
        }

        // Each of the box's eight corners is projected to world space and the heat values are
        // averaged, so the result covers where the whole box lands rather than one point; the
        // sub-level is looked up from min alone.
        BlockPos[] corners = {
                min,
                new BlockPos(max.getX(), min.getY(), min.getZ()),
                new BlockPos(min.getX(), min.getY(), max.getZ()),
                new BlockPos(max.getX(), min.getY(), max.getZ()),
                new BlockPos(min.getX(), max.getY(), min.getZ()),
                new BlockPos(max.getX(), max.getY(), min.getZ()),
                new BlockPos(min.getX(), max.getY(), max.getZ()),
                max
        };
        double sum = 0.0D;
        for (BlockPos corner : corners) {
            sum += HeatAPI.getAmbientTemp(level, SubLevelPositions.toWorld(subLevel, corner));
        }
        return OptionalDouble.of(sum / corners.length);
    }
}
