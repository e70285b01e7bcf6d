package com.selnenia.camc.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.selnenia.camc.mounted.MountedFluidMachines;

import mekanism.common.tile.machine.TileEntityElectricPump;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// A pump mounted on a sub-level pulls from the world block below it, and measures its range from
// the origin the fluid machine helper picks for it.
@Mixin(value = TileEntityElectricPump.class, remap = false)
public abstract class TileEntityElectricPumpMixin {
    /**
     * Every relative call on the pump's own position inside suck is replaced, whatever direction
     * Mekanism passes, while the pump is mounted; neighbours of drained world blocks are kept.
     */
    @WrapOperation(method = "suck()Z",
                   at = @At(value = "INVOKE",
                            target = "Lnet/minecraft/core/BlockPos;relative(Lnet/minecraft/core/Direction;)Lnet/minecraft/core/BlockPos;"))
    private BlockPos cmc$pumpFromWorldBelowShip(BlockPos pos, Direction direction,
                                                Operation<BlockPos> original) {
        TileEntityElectricPump pump = (TileEntityElectricPump) (Object) this;
        // Null means the pump is not mounted, or pos is not the pump's own, and the original
        // neighbour lookup is used.
        BlockPos below = pos.equals(pump.getBlockPos()) ? MountedFluidMachines.worldTargetBelow(pump) : null;
        return below != null ? below : original.call(pos, direction);
    }

    /**
     * Only the first argument of distanceBetween is swapped; the target stays as Mekanism computed
     * it.
     */
    @WrapOperation(method = "suck()Z",
                   at = @At(value = "INVOKE",
                            target = "Lmekanism/common/util/WorldUtils;distanceBetween(Lnet/minecraft/core/BlockPos;Lnet/minecraft/core/BlockPos;)D"))
    private double cmc$measureRangeFromShipPosition(BlockPos from, BlockPos to,
                                                    Operation<Double> original) {
        // The helper gets both ends so it can pick the origin; for an unmounted pump it is
        // expected to return from.
        return original.call(MountedFluidMachines.distanceOrigin((TileEntityElectricPump) (Object) this, from, to), to);
    }
}
