// Stand-in for Mekanism's Meka-Tool: the Teleportation Unit's ordinary teleport in the world.
package mekanism.common.item.gear;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.energy.IEnergyContainer;
import mekanism.api.event.MekanismTeleportEvent;
import mekanism.api.gear.IModule;
import mekanism.api.math.MathUtils;
import mekanism.common.config.MekanismConfig;
import mekanism.common.network.PacketUtils;
import mekanism.common.network.to_client.PacketPortalFX;
import mekanism.common.registries.MekanismModules;
import mekanism.common.util.MekanismUtils;
import mekanism.common.util.StorageUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;

public class ItemMekaTool extends Item {
	public <M extends IModule<M>> IModule<M> getEnabledModule(ItemStack stack, Class<M> type) { return stack.get(type); }

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (level.isClientSide() || getEnabledModule(stack, MekanismModules.TELEPORTATION_UNIT) == null) {
			return InteractionResultHolder.pass(stack);
		}
		BlockHitResult hit = MekanismUtils.rayTrace(player, MekanismConfig.gear.mekaToolMaxTeleportReach.get());
		if (hit.getType() == HitResult.Type.MISS) { return InteractionResultHolder.pass(stack); }
		BlockPos pos = hit.getBlockPos();
		if (!isFree(level, pos.above()) || !isFree(level, pos.above().above())) { return InteractionResultHolder.pass(stack); }
		double distance = player.distanceToSqr(Vec3.atLowerCornerOf(pos));
		if (distance < 5) { return InteractionResultHolder.pass(stack); }
		IEnergyContainer energy = StorageUtils.getEnergyContainer(stack, 0);
		long needed = MathUtils.ceilToLong(MekanismConfig.gear.mekaToolEnergyUsageTeleport.get() * (distance / 10));
		if (energy == null || energy.getEnergy() < needed) { return InteractionResultHolder.fail(stack); }
		MekanismTeleportEvent.MekaTool event = new MekanismTeleportEvent.MekaTool(player, pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5, stack, hit);
		if (NeoForge.EVENT_BUS.post(event).isCanceled()) { return InteractionResultHolder.fail(stack); }
		energy.extract(needed, Action.EXECUTE, AutomationType.MANUAL);
		Vec3 target = event.getTarget();
		player.teleportTo(target.x, target.y, target.z);
		player.resetFallDistance();
		PacketUtils.sendToAllTracking(new PacketPortalFX(pos.above()), level, pos);
		level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.PLAYER_TELEPORT, SoundSource.PLAYERS);
		return InteractionResultHolder.success(stack);
	}

	private static boolean isFree(Level level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		return state.isAir() || MekanismUtils.isLiquidBlock(state.getBlock());
	}
}
