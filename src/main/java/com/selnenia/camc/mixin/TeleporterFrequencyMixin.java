/*
 * At the start of getClosestCoords, hands the frequency's active teleporter positions and the
 * query position to MountedTeleporterTargeting. A present result becomes the return value, and an
 * empty one lets Mekanism's own search run.
 */
package com.selnenia.camc.mixin;

import com.selnenia.camc.mounted.MountedTeleporterTargeting;

import java.util.Set;

import mekanism.common.content.teleporter.TeleporterFrequency;

import net.minecraft.core.GlobalPos;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Pick the closest teleporter through the mounted targeting helper when it finds one.
@Mixin(value = TeleporterFrequency.class, remap = false)
public abstract class TeleporterFrequencyMixin {
    /**
     * Shadow of the frequency's active teleporter positions; the helper receives this same Set
     * object.
     */
    @Shadow
    @Final
    private Set<GlobalPos> activeCoords;

    @Inject(method = "getClosestCoords", at = @At("HEAD"), cancellable = true)
    private void cmc$getClosestProjectedCoords(GlobalPos pos,
                                               CallbackInfoReturnable<GlobalPos> callback) {
        // Only a present Optional cancels, so an empty result leaves Mekanism's own
        // closest-coordinate choice in place.
        MountedTeleporterTargeting.closestCoords(activeCoords, pos)
                .ifPresent(callback::setReturnValue);
    }
}
