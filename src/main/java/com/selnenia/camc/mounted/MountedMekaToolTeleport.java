package com.selnenia.camc.mounted;

import com.selnenia.camc.config.CmcConfig;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.event.MekanismTeleportEvent;
import mekanism.api.gear.IModule;
import mekanism.api.math.MathUtils;
import mekanism.common.config.MekanismConfig;
import mekanism.common.content.gear.mekatool.ModuleTeleportationUnit;
import mekanism.common.item.gear.ItemMekaTool;
import mekanism.common.network.PacketUtils;
import mekanism.common.network.to_client.PacketPortalFX;
import mekanism.common.registries.MekanismModules;
import mekanism.common.util.MekanismUtils;
import mekanism.common.util.StorageUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.Nullable;

/**
 * Lets the Meka-Tool's Teleportation Unit target blocks on a mounted sub-level by converting the
 * destination to world space, and keeps sub-level tracking in step with the player's teleports.
 */
public final class MountedMekaToolTeleport {
    private MountedMekaToolTeleport() {
    }

    /**
     * Returns null to fall through to the original handling (client side, feature disabled, no enabled
     * module, nothing hit, or a target that is not on a sub-level); otherwise the result of the teleport
     * attempt onto the sub-level.
     */
    @Nullable
    public static InteractionResultHolder<ItemStack> tryTeleportOntoSubLevel(ItemMekaTool tool, Level level,
            Player player, InteractionHand hand) {
        // Null lets the tool's own handling run; only the server does the sub-level teleport.
        if (level.isClientSide() || !CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_MEKA_TOOL_TELEPORT)) {
            return null;
        }

        ItemStack stack = player.getItemInHand(hand);
        IModule<ModuleTeleportationUnit> module = tool.getEnabledModule(stack, MekanismModules.TELEPORTATION_UNIT);
        if (module == null) {
            return null;
        }

        BlockHitResult hit = MekanismUtils.rayTrace(player, MekanismConfig.gear.mekaToolMaxTeleportReach.get());
        if (hit.getType() == HitResult.Type.MISS) {
            return null;
        }

        BlockPos pos = hit.getBlockPos();
        SubLevel subLevel = SubLevelPositions.containing(level, pos);
        if (subLevel == null) {
            // Target is not on a sub-level; the tool handles it as usual.
            return null;
        }

        BlockPos above = pos.above();
        // Two free blocks above the target are needed so the player fits; failing returns pass,
        // not fail.
        if (!isValidDestinationBlock(level, above) || !isValidDestinationBlock(level, above.above())) {
            return InteractionResultHolder.pass(stack);
        }

        // Distance is measured in world space against the target's projected position.
        double distance = player.distanceToSqr(SubLevelPositions.toWorld(subLevel, Vec3.atLowerCornerOf(pos)));
        if (distance < 5.0D) {
            return InteractionResultHolder.pass(stack);
        }

        IEnergyContainer energyContainer = StorageUtils.getEnergyContainer(stack, 0);
        // Example: usage 1000 per unit at squared distance 250 costs ceil(1000 * 25) = 25000.
        long energyNeeded = MathUtils.ceilToLong(MekanismConfig.gear.mekaToolEnergyUsageTeleport.get()
                * (distance / 10));
        if (energyContainer == null || energyContainer.getEnergy() < energyNeeded) {
            return InteractionResultHolder.fail(stack);
        }

        // Aims at the centre of the block above the target, half a block up from its top face,
        // then projects to world space.
        Vec3 target = SubLevelPositions.toWorld(subLevel, new Vec3(pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5));
        MekanismTeleportEvent.MekaTool event = new MekanismTeleportEvent.MekaTool(player,
                target.x, target.y, target.z, stack, hit);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) {
            return InteractionResultHolder.fail(stack);
        }
        // Energy is only taken once the teleport event was not cancelled.
        energyContainer.extract(energyNeeded, Action.EXECUTE, AutomationType.MANUAL);

        // Update sub-level tracking around the teleport to the event's world-space target.
        Vec3 destination = event.getTarget();
        // Tracking must be updated on both sides of the move so the player is attached to the
        // target sub-level after moving.
        SubLevelTeleportTracking.beforeTeleport(player, subLevel, destination);
        if (player.isPassenger()) {
            player.dismountTo(destination.x, destination.y, destination.z);
        } else {
            player.teleportTo(destination.x, destination.y, destination.z);
        }
        SubLevelTeleportTracking.afterTeleport(player, subLevel);
        player.resetFallDistance();
        // The effect uses the plot position above the target, sent to players tracking that plot
        // position.
        PacketUtils.sendToAllTracking(new PacketPortalFX(pos.above()), level, pos);
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.PLAYER_TELEPORT,
                SoundSource.PLAYERS);

        return InteractionResultHolder.success(stack);
    }

    /**
     * After a successful ordinary teleport, detaches the player from any sub-level it was tracking,
     * using the player's current position as the destination.
     */
    public static void afterWorldTeleport(Level level, Player player, InteractionResultHolder<ItemStack> result) {
        if (level.isClientSide() || result.getResult() != InteractionResult.SUCCESS
                || !CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_MEKA_TOOL_TELEPORT)) {
            return;
        }
        if (Sable.HELPER.getTrackingSubLevel(player) == null) {
            return;
        }
        // A null sub-level detaches the player, who is left at its current position after the
        // ordinary teleport.
        SubLevelTeleportTracking.beforeTeleport(player, null, player.position());
        SubLevelTeleportTracking.afterTeleport(player, null);
    }

    private static boolean isValidDestinationBlock(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.isAir() || MekanismUtils.isLiquidBlock(state.getBlock());
    }
}
