package com.selnenia.camc.client;

import com.selnenia.camc.mounted.SubLevelTeleportTracking;
import com.selnenia.camc.network.MekanismTeleportSableStatePayload;

import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.mixinterface.entity.entities_stick_sublevels.EntityStickExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Client side of a Mekanism teleport: points the local player's Sable tracking at the sent sub-level. */
public final class CmcClientSableTracking
{
	private CmcClientSableTracking()
	{
	}

	/**
	 * Runs on the client. Does nothing until both the client player and level exist.
	 */
	public static void applyTeleportState(MekanismTeleportSableStatePayload payload)
	{
		Entity player = Minecraft.getInstance().player;
		Level level = Minecraft.getInstance().level;
		if (player == null || level == null)
		{
			return;
		}
		SubLevelContainer container = SubLevelContainer.getContainer(level);
		// An id the client level does not know leaves the player untracked, as a clear does.
		SubLevel subLevel = payload.subLevelId() == null || container == null ? null : container.getSubLevel(payload.subLevelId());
		// Called even when no sub-level was found, so the player's old tracking is replaced.
		SubLevelTeleportTracking.afterTeleport(player, subLevel);
		// The plot position is set only when the sub-level is known. The payload's coordinates are
		// local to that sub-level.
		if (subLevel != null && player instanceof EntityStickExtension stick)
		{
			stick.sable$setPlotPosition(new Vec3(payload.x(), payload.y(), payload.z()));
		}
	}
}
