package com.selnenia.camc.mixin;

import com.selnenia.camc.mounted.MountedSeismic;

import mekanism.common.tile.machine.TileEntitySeismicVibrator;

import net.minecraft.core.BlockPos;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// Feed getVerticalPos the vibrator position resolved by the seismic helper instead of the block's
// own position, so a mounted vibrator probes from where it is in the world.
@Mixin(value = TileEntitySeismicVibrator.class, remap = false)
public abstract class TileEntitySeismicVibratorMixin {
    /**
     * Redirects only the worldPosition reads inside getVerticalPos, so other uses of the field
     * keep the plot position.
     */
    @Redirect(method = "getVerticalPos",
              at = @At(value = "FIELD",
                       target = "Lmekanism/common/tile/machine/TileEntitySeismicVibrator;worldPosition:Lnet/minecraft/core/BlockPos;",
                       opcode = Opcodes.GETFIELD))
    private BlockPos cmc$useProjectedVibratorPosition(TileEntitySeismicVibrator vibrator) {
        // Called for every read, mounted or not, so the helper must return the plain position for
        // world vibrators.
        return MountedSeismic.vibratorPosition(vibrator);
    }
}
