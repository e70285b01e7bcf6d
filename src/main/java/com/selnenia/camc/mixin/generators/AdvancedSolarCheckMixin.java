package com.selnenia.camc.mixin.generators;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.selnenia.camc.mounted.MountedEnvironment;

import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Makes Mekanism's advanced solar visibility recheck account for mounted generators.
 *
 * When the generator sits on a sub-level, the plot position must see the sky and the generator's
 * projected world position must see the sky as well, with the sub-level facing upward.
 */
@Mixin(targets = "mekanism.generators.common.tile.TileEntityAdvancedSolarGenerator$AdvancedSolarCheck",
        remap = false)
public abstract class AdvancedSolarCheckMixin {

    @WrapOperation(method = "recheckCanSeeSun",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;canSeeSky(Lnet/minecraft/core/BlockPos;)Z"))
    private boolean cmc$canMountedPositionSeeSky(Level level, BlockPos pos, Operation<Boolean> original) {
        // The unmounted result is computed first so an unmounted generator, or one whose plot
        // column is already blocked, gets exactly the original answer.
        boolean plotSky = original.call(level, pos);
        SubLevel subLevel = MountedEnvironment.solarSubLevel(level, pos);
        // Both checks must pass when mounted; a null sub-level also covers the mounted-solar
        // feature being disabled.
        if (subLevel == null || !plotSky) {
            return plotSky;
        }
        return MountedEnvironment.canWorldSeeSky(level, subLevel, pos);
    }
}
