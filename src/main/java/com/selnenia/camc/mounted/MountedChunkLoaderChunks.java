package com.selnenia.camc.mounted;

import com.selnenia.camc.config.CmcConfig;

import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.LinkedHashSet;
import java.util.Set;

import mekanism.common.tile.TileEntityTeleporter;
import mekanism.common.tile.machine.TileEntityDigitalMiner;
import mekanism.common.tile.machine.TileEntityDimensionalStabilizer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

/**
 * Projects a mounted chunk loader's force-load set onto the world chunks around its projected position.
 *
 * Teleporters, dimensional stabilizers and digital miners are excluded from this generic projection.
 */
public final class MountedChunkLoaderChunks {
    // How often, in game ticks, the projected origin chunk is reported.
    private static final int FOLLOW_INTERVAL_TICKS = 5;

    private MountedChunkLoaderChunks() {
    }

    /**
     * Returns the loader's chunk set shifted by the offset between its plot chunk and its projected world
     * chunk. The set is returned unchanged when it is empty, the loader is not mounted, or no sub-level
     * container exists.
     */
    public static Set<ChunkPos> project(BlockEntity tile, Set<ChunkPos> chunks) {
        // Returning the same instance lets callers treat an unchanged set as a no-op; excluded
        // tile types and a disabled feature keep their original chunks.
        if (chunks.isEmpty() || !usesGenericProjection(tile) || !(tile.getLevel() instanceof ServerLevel level)) {
            return chunks;
        }
        SubLevel subLevel = SubLevelPositions.containing(level, tile.getBlockPos());
        ServerSubLevelContainer container = SubLevelContainer.getContainer(level);
        if (subLevel == null || container == null) {
            return chunks;
        }
        // Offset example: loader plot chunk (1000, 40) projected to world chunk (3, -2) maps plot
        // chunk (1001, 41) to (4, -1).
        ChunkPos tileChunk = new ChunkPos(tile.getBlockPos());
        ChunkPos projectedTileChunk = new ChunkPos(SubLevelPositions.toWorld(subLevel, tile.getBlockPos()));
        Set<ChunkPos> projected = new LinkedHashSet<>();
        for (ChunkPos chunk : chunks) {
            // Only chunks inside the container's bounds are translated; others pass through unchanged.
            if (!container.inBounds(chunk)) {
                projected.add(chunk);
                continue;
            }
            // Relative layout around the loader is kept, so the loaded area follows the sub-level
            // as it moves.
            projected.add(new ChunkPos(projectedTileChunk.x + chunk.x - tileChunk.x,
                    projectedTileChunk.z + chunk.z - tileChunk.z));
        }
        return projected;
    }

    /**
     * Returns the projected world chunk of the loader every {@link #FOLLOW_INTERVAL_TICKS} ticks while it
     * uses the generic projection and is mounted; null otherwise.
     */
    @Nullable
    public static ChunkPos followedChunk(BlockEntity tile) {
        if (!usesGenericProjection(tile) || !(tile.getLevel() instanceof ServerLevel level)) {
            return null;
        }
        // Unlike the staggered per-tile checks, this fires for every loader on the same global
        // tick, one in five.
        if (level.getGameTime() % FOLLOW_INTERVAL_TICKS != 0) {
            return null;
        }
        SubLevel subLevel = SubLevelPositions.containing(level, tile.getBlockPos());
        return subLevel == null ? null : new ChunkPos(SubLevelPositions.toWorld(subLevel, tile.getBlockPos()));
    }

    /**
     * Teleporters, stabilizers and miners are left out of this generic shift; the config switch
     * gates all others.
     */
    private static boolean usesGenericProjection(BlockEntity tile) {
        return !(tile instanceof TileEntityTeleporter)
                && !(tile instanceof TileEntityDimensionalStabilizer)
                && !(tile instanceof TileEntityDigitalMiner)
                && CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_CHUNK_LOADERS);
    }
}
