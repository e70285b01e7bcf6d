package com.selnenia.camc.mixin;

import com.selnenia.camc.mounted.MountedEnvironment;

import mekanism.common.lib.multiblock.MultiblockData;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Average a mounted multiblock's ambient temperature through the environment helper. Only override
// when the helper yields a value; otherwise Mekanism's own calculation runs.
@Mixin(value = MultiblockData.class, remap = false)
public abstract class MultiblockDataAmbientMixin {
    /**
     * An empty Optional leaves the callback alone and Mekanism averages as usual; a present value
     * cancels the original.
     */
    @Inject(method = "calculateAverageAmbientTemperature", at = @At("HEAD"), cancellable = true)
    private void cmc$averageMountedAmbientTemperature(Level world,
                                                      CallbackInfoReturnable<Double> callback) {
        // The multiblock's min and max corners bound the region the helper averages over.
        MultiblockData data = (MultiblockData) (Object) this;
        MountedEnvironment.averageAmbientTemperature(world, data.getMinPos(),
                data.getMaxPos()).ifPresent(callback::setReturnValue);
    }
}
