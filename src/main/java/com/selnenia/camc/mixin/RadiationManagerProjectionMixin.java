/*
 * Checks both radiate and getRadiationLevel at their start. When the mounted radiation option is
 * on and SubLevelPositions returns a different BlockPos, the same method is called again on this
 * manager with that position, and the inner call's effect or result replaces the original.
 * Otherwise Mekanism's code runs untouched.
 */
package com.selnenia.camc.mixin;

import com.selnenia.camc.config.CmcConfig;
import com.selnenia.camc.mounted.SubLevelPositions;

import mekanism.common.lib.radiation.RadiationManager;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// When mounted radiation is enabled, radiate and read radiation at the world position of
// coordinates that lie on a sub-level.
@Mixin(value = RadiationManager.class, remap = false)
public abstract class RadiationManagerProjectionMixin {
    @Inject(method = "radiate(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;D)V",
            at = @At("HEAD"), cancellable = true)
    private void cmc$radiateAtProjectedPosition(Level level, BlockPos pos, double magnitude,
                                                CallbackInfo callback) {
        // With the option off, positions are never mapped and Mekanism radiates at pos as given.
        if (!CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_RADIATION)) {
            return;
        }

        var worldPos = SubLevelPositions.toWorldIfMounted(level, pos);
        // This compares references, so the redirected call happens only when the helper returns an
        // object other than pos.
        if (worldPos != pos) {
            ((RadiationManager) (Object) this).radiate(level, worldPos, magnitude);
            // Cancelling after the inner call keeps radiation from also being applied at the
            // sub-level position. The inner call re-enters this injector with worldPos and stops
            // only when the helper hands that position back unchanged.
            callback.cancel();
        }
    }

    @Inject(method = "getRadiationLevel(Lnet/minecraft/world/level/Level;Lnet/minecraft/core/BlockPos;)D",
            at = @At("HEAD"), cancellable = true)
    private void cmc$readRadiationAtProjectedPosition(Level level, BlockPos pos,
                                                      CallbackInfoReturnable<Double> callback) {
        if (!CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_RADIATION)) {
            return;
        }

        var worldPos = SubLevelPositions.toWorldIfMounted(level, pos);
        if (worldPos != pos) {
            // The inner call's level, read at the mapped world position, becomes the result, and
            // Mekanism's lookup at the sub-level position is skipped.
            callback.setReturnValue(((RadiationManager) (Object) this).getRadiationLevel(level, worldPos));
        }
    }
}
