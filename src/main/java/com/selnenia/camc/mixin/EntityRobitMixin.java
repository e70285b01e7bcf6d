/*
 * Adjusts three points in Mekanism's Robit. Inside goHome it passes the Robit and the posted event
 * to MountedRobits before the event bus sees the event, and it calls MountedRobits again once the
 * Robit's teleport has run. It also turns a false isOnChargepad result into true when
 * MountedRobits reports a mounted chargepad.
 */
package com.selnenia.camc.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.selnenia.camc.mounted.MountedRobits;

import mekanism.common.entity.EntityRobit;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Project Robit home teleports for mounted homes and let chargepads on a sub-level count as
// chargepads.
@Mixin(value = EntityRobit.class, remap = false)
public abstract class EntityRobitMixin {
    @WrapOperation(method = "goHome",
                   at = @At(value = "INVOKE",
                            target = "Lnet/neoforged/bus/api/IEventBus;post(Lnet/neoforged/bus/api/Event;)Lnet/neoforged/bus/api/Event;"))
    private Event cmc$projectMountedHome(IEventBus bus, Event event,
                                         Operation<Event> original) {
        // The helper runs before original.call, so it sees the event before any bus listener
        // handles it.
        MountedRobits.projectHomeTeleport((EntityRobit) (Object) this, event);
        return original.call(bus, event);
    }

    @WrapOperation(method = "goHome",
                   at = @At(value = "INVOKE",
                            target = "Lmekanism/common/entity/EntityRobit;teleportTo(DDD)V"))
    private void cmc$trackMountedHome(EntityRobit robit, double x, double y, double z,
                                      Operation<Void> original) {
        original.call(robit, x, y, z);
        // Called only after the original teleport has run, so the helper works with the Robit's
        // post-teleport position.
        MountedRobits.afterHomeTeleport(robit);
    }

    @Inject(method = "isOnChargepad", at = @At("RETURN"), cancellable = true)
    private void cmc$isOnMountedChargepad(CallbackInfoReturnable<Boolean> callback) {
        // A true result from Mekanism is kept as it is. The mounted check runs only when the
        // original said false, so it can widen the answer but never narrow it.
        if (!callback.getReturnValueZ() && MountedRobits.isOnMountedChargepad((EntityRobit) (Object) this)) {
            callback.setReturnValue(true);
        }
    }
}
