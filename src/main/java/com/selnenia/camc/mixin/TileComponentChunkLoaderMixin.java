/*
 * Extends Mekanism's chunk-loading component for mounted tiles. After each server tick it may hold
 * the tile's sub-level. It then compares the chunk reported by
 * MountedChunkLoaderChunks.followedChunk with the one stored on the last tick and refreshes
 * tickets when the chunk moves. Ticket registration and getTileChunks both see the loader's chunk
 * set after MountedChunkLoaderChunks.project has rewritten it, and removal releases the sub-level
 * hold.
 */
package com.selnenia.camc.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.selnenia.camc.mounted.MountedChunkLoaderChunks;
import com.selnenia.camc.mounted.MountedChunkLoaderSubLevelTickets;

import java.util.Set;

import mekanism.common.lib.chunkloading.IChunkLoader;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.component.TileComponentChunkLoader;

import net.minecraft.world.level.ChunkPos;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Project the chunk loader's chunk set for mounted tiles, refresh tickets when the followed chunk
// changes, and hold the sub-level while the loader can operate.
@Mixin(value = TileComponentChunkLoader.class, remap = false)
public abstract class TileComponentChunkLoaderMixin {
    @Shadow
    @Final
    private TileEntityMekanism tile;

    /**
     * Chunk seen on the previous tick. It stays null until the first non-null followed chunk is
     * recorded and keeps its last value while followedChunk returns null.
     */
    @Unique
    @Nullable
    private ChunkPos cmc$followedChunk;

    @Shadow
    public abstract boolean canOperate();

    @Inject(method = "tickServer", at = @At("RETURN"))
    private void cmc$holdMountedSubLevel(CallbackInfo callback) {
        // isHoldTick is checked first, so canOperate is evaluated only on hold ticks.
        if (MountedChunkLoaderSubLevelTickets.isHoldTick(tile) && canOperate()) {
            MountedChunkLoaderSubLevelTickets.hold(tile);
        }

        var followed = MountedChunkLoaderChunks.followedChunk(tile);
        // With no followed chunk the stored value is left alone, so coming back to the same chunk
        // later does not count as a change.
        if (followed == null) {
            return;
        }

        // Only rebuild tickets when the followed chunk actually moved since the last tick.
        boolean changed = cmc$followedChunk != null && !followed.equals(cmc$followedChunk);
        // Stored before the refresh, so the next tick compares against this chunk. For example, a
        // stored chunk of (3,4) and a followed chunk of (3,5) give changed true and store (3,5),
        // and the same (3,5) on the next tick gives false. The first recorded chunk never
        // refreshes because the stored value was null.
        cmc$followedChunk = followed;

        if (changed) {
            ((TileComponentChunkLoader) (Object) this).refreshChunkTickets();
        }
    }

    @Inject(method = "removed", at = @At("HEAD"))
    private void cmc$releaseMountedSubLevel(CallbackInfo callback) {
        // Runs at the head of removed, before Mekanism's own teardown of the component.
        MountedChunkLoaderSubLevelTickets.release(tile);
    }

    @WrapOperation(method = {"registerChunkTickets", "getTileChunks"},
                   at = @At(value = "INVOKE",
                            target = "Lmekanism/common/lib/chunkloading/IChunkLoader;getChunkSet()Ljava/util/Set;"))
    private Set<ChunkPos> cmc$projectMountedChunkSet(IChunkLoader chunkLoader,
            Operation<Set<ChunkPos>> original) {
        // Both registerChunkTickets and getTileChunks get the projected set, so registered tickets
        // and reported chunks come from the same projection of the loader's chunks.
        return MountedChunkLoaderChunks.project(tile, original.call(chunkLoader));
    }
}
