/*
 * Keeps Sable's per-entity tracking consistent when Mekanism moves an entity. beforeTeleport tells
 * a player's client where it will land: either a clear state, or the destination sub-level's id
 * with the landing point in that sub-level's local coordinates; other entities get nothing.
 * afterTeleport drops the entity's stored plot position, points its current and last tracking at
 * the destination or at none, and then resets its previous position.
 */
package com.selnenia.camc.mounted;

import com.selnenia.camc.network.MekanismTeleportSableStatePayload;

import dev.ryanhcode.sable.api.entity.EntitySubLevelUtil;
import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.EntityStickExtension;
import dev.ryanhcode.sable.mixinterface.entity.entity_sublevel_collision.EntityMovementExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

/** Keeps Sable's sub-level tracking in sync around Mekanism teleports. */
public final class SubLevelTeleportTracking
{
	private SubLevelTeleportTracking()
	{
	}

	public static void beforeTeleport(Entity entity, @Nullable SubLevel destination, Vec3 worldDestination)
	{
		if (entity instanceof ServerPlayer player)
		{
			if (destination == null)
			{
				PacketDistributor.sendToPlayer(player, MekanismTeleportSableStatePayload.clear());
			}
			else
			{
				// The inverse pose turns the world destination into the sub-level's local frame,
				// using its pose at the moment of the call.
				Vec3 local = destination.logicalPose().transformPositionInverse(worldDestination);
				PacketDistributor.sendToPlayer(player, MekanismTeleportSableStatePayload.inside(destination.getUniqueId(), local.x, local.y, local.z));
			}
		}
	}

	public static void afterTeleport(Entity entity, @Nullable SubLevel destination)
	{
		if (entity instanceof EntityStickExtension stick)
		{
			stick.sable$setPlotPosition(null);
		}
		if (entity instanceof EntityMovementExtension movement)
		{
			if (destination == null)
			{
				// A null destination clears both the current tracking sub-level and the last
				// tracked id.
				movement.sable$setTrackingSubLevel(null);
				movement.sable$setLastTrackingSubLevelID(null);
			}
			else
			{
				movement.sable$setTrackingSubLevel(destination);
				movement.sable$setLastTrackingSubLevelID(destination.getUniqueId());
			}
		}
		EntitySubLevelUtil.setOldPosNoMovement(entity);
	}
}
