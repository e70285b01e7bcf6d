/*
 * Rechecks a solar generator's settings at the start of a server update on the ticks
 * MountedEnvironment marks as refresh ticks, so sun visibility follows the moving sub-level.
 */
package com.selnenia.camc.mixin.generators;

import com.selnenia.camc.mounted.MountedEnvironment;

import mekanism.generators.common.tile.TileEntitySolarGenerator;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TileEntitySolarGenerator.class, remap = false)
public abstract class TileEntitySolarGeneratorMixin {

    @Shadow
    protected abstract void recheckSettings();

    @Inject(method = "onUpdateServer", at = @At("HEAD"))
    private void cmc$refreshMountedSolarSettings(CallbackInfoReturnable<Boolean> callback) {
        // Refresh ticks come every 100 ticks, staggered per tile, and only while mounted solar is
        // enabled and the tile sits on a sub-level.
        if (MountedEnvironment.isSolarRefreshTick((TileEntitySolarGenerator) (Object) this)) {
            this.recheckSettings();
        }
    }
}
