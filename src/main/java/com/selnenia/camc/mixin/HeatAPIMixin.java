package com.selnenia.camc.mixin;

import com.selnenia.camc.mounted.MountedEnvironment;

import mekanism.api.heat.HeatAPI;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Blocks on a sub-level sample the ambient temperature at the position the environment helper
// maps them to, instead of at their plot position.
@Mixin(value = HeatAPI.class, remap = false)
public abstract class HeatAPIMixin {
    /**
     * Runs at HEAD and cancels only when the position is remapped, so unmapped positions fall
     * through to Mekanism's calculation unchanged.
     */
    @Inject(method = "getAmbientTemp(Lnet/minecraft/world/level/LevelReader;Lnet/minecraft/core/BlockPos;)D",
            at = @At("HEAD"), cancellable = true)
    private static void cmc$getMountedAmbientTemp(@Nullable LevelReader world, BlockPos pos,
                                                  CallbackInfoReturnable<Double> callback) {
        // Readers that aren't a Level can't be mapped; let the original calculation run for them.
        if (!(world instanceof Level level)) {
            return;
        }
        // Compared by reference: the helper is expected to hand back the same BlockPos instance
        // when it does not remap.
        var worldPos = MountedEnvironment.ambientTemperaturePos(level, pos);
        // A different instance means a remapped position; an equal but distinct copy would also
        // count as remapped.
        if (worldPos != pos) {
            // Re-enters getAmbientTemp with the mapped position; this ends only if the helper
            // returns the same instance for that position, otherwise it recurses.
            callback.setReturnValue(HeatAPI.getAmbientTemp(level, worldPos));
        }
    }
}
