/*
 * Wraps the construction of the meltdown's explosion object inside createExplosion. Only x, y and
 * z are swapped, for the centre that MountedMeltdowns.explosionCenter returns. Level, radius, fire
 * flag, interaction mode and multiblock ID pass through unchanged.
 */
package com.selnenia.camc.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.selnenia.camc.mounted.MountedMeltdowns;

import java.util.UUID;

import mekanism.common.lib.radiation.Meltdown;

import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Center meltdown explosions on the position resolved by the mounted meltdown helper, so a reactor
// on a sub-level explodes where it is in the world.
@Mixin(value = Meltdown.class, remap = false)
public abstract class MeltdownMixin {
    @WrapOperation(method = "createExplosion",
                   at = @At(value = "NEW",
                            target = "mekanism/common/lib/radiation/Meltdown$MeltdownExplosion"))
    private Meltdown.MeltdownExplosion cmc$explodeAtShipWorldPosition(Level level, double x,
            double y, double z, float radius, boolean fire, Explosion.BlockInteraction mode,
            UUID multiblockID, Operation<Meltdown.MeltdownExplosion> original) {
        // The helper gets the level together with the original coordinates, and whatever Vec3 it
        // returns becomes the explosion centre passed to the original constructor.
        Vec3 center = MountedMeltdowns.explosionCenter(level, x, y, z);
        return original.call(level, center.x, center.y, center.z,
                radius, fire, mode, multiblockID);
    }
}
