package com.selnenia.camc.mixin;

import com.selnenia.camc.mounted.MountedMekaToolTeleport;

import mekanism.common.item.gear.ItemMekaTool;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Let the Meka-Tool teleport onto sub-levels, and leave the sub-level after a world teleport.
@Mixin(value = ItemMekaTool.class, remap = false)
public abstract class ItemMekaToolMixin {
    /**
     * Runs before Mekanism's own use logic; a non-null result from the helper replaces the whole
     * use call.
     */
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    private void cmc$teleportOntoSubLevel(Level level, Player player, InteractionHand hand,
                                          CallbackInfoReturnable<InteractionResultHolder<ItemStack>> callback) {
        var result = MountedMekaToolTeleport.tryTeleportOntoSubLevel(
                (ItemMekaTool) (Object) this, level, player, hand);

        // Null means the helper declined, so the normal Meka-Tool use runs.
        if (result != null) {
            callback.setReturnValue(result);
        }
    }

    /**
     * Runs on every return from Mekanism's own use; a result set at HEAD above returns before this
     * runs, so the helper sees only the ordinary use's result.
     */
    @Inject(method = "use", at = @At("RETURN"))
    private void cmc$leaveSubLevelAfterTeleport(Level level, Player player, InteractionHand hand,
                                                CallbackInfoReturnable<InteractionResultHolder<ItemStack>> callback) {
        // The helper receives the final result and decides from it whether a world teleport
        // happened.
        MountedMekaToolTeleport.afterWorldTeleport(level, player, callback.getReturnValue());
    }
}
