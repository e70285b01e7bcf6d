/*
 * Hooks two static WorldUtils checks. canSeeSun is answered at its start by MountedEnvironment
 * whenever solarSubLevel finds a sub-level for the position, which skips Mekanism's check.
 * isChunkVibrated is checked at its return and only raised from false to true when MountedSeismic
 * reports a mounted vibrator for the chunk.
 */
package com.selnenia.camc.mixin;

import com.selnenia.camc.mounted.MountedEnvironment;
import com.selnenia.camc.mounted.MountedSeismic;

import dev.ryanhcode.sable.sublevel.SubLevel;

import mekanism.common.util.WorldUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Answer sun visibility for positions on a sub-level, and count chunks vibrated by mounted seismic
// vibrators as vibrated.
@Mixin(value = WorldUtils.class, remap = false)
public abstract class WorldUtilsMixin {
    @Inject(method = "canSeeSun(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)Z",
            at = @At("HEAD"), cancellable = true)
    private static void cmc$canMountedPositionSeeSun(@Nullable Level level, BlockPos pos,
                                                     CallbackInfoReturnable<Boolean> callback) {
        // level may be null, as its annotation allows, and is passed to the helper as it is. A
        // null sub-level leaves Mekanism's own sun check to run.
        SubLevel subLevel = MountedEnvironment.solarSubLevel(level, pos);
        // The sub-level found above is handed on to canSeeSun, so the answer comes from that same
        // sub-level.
        if (subLevel != null) {
            callback.setReturnValue(MountedEnvironment.canSeeSun(level, subLevel, pos));
        }
    }

    @Inject(method = "isChunkVibrated(Lnet/minecraft/world/level/ChunkPos;Lnet/minecraft/world/level/Level;)Z",
            at = @At("RETURN"), cancellable = true)
    private static void cmc$isChunkVibratedByMountedVibrator(ChunkPos chunk, Level level,
                                                             CallbackInfoReturnable<Boolean> callback) {
        // An existing true result is never overturned. The mounted lookup runs only when
        // Mekanism's own check returned false.
        if (!callback.getReturnValueZ() && MountedSeismic.isVibratedByMountedVibrator(chunk, level)) {
            callback.setReturnValue(true);
        }
    }
}
