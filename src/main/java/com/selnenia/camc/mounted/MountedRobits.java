/*
 * Adapts Robit behaviour to homes inside Sable sub-levels, each public method doing nothing unless
 * the mounted-Robits config switch is on. homeSubLevel resolves the home to a live sub-level.
 * projectHomeTeleport rewrites a Robit teleport target into world space, afterHomeTeleport updates
 * the Robit's Sable tracking toward that sub-level, and isOnMountedChargepad maps the Robit's
 * position back into plot coordinates to find a chargepad.
 */
package com.selnenia.camc.mounted;

import com.selnenia.camc.config.CmcConfig;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import mekanism.api.event.MekanismTeleportEvent;
import mekanism.common.entity.EntityRobit;
import mekanism.common.tile.TileEntityChargepad;
import mekanism.common.util.WorldUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;

import org.jetbrains.annotations.Nullable;

/** Robit home-teleport and chargepad interactions for mounted sub-levels. */
public final class MountedRobits
{
	private MountedRobits()
	{
	}

	/** Convert a Robit home teleport target to the mounted home sub-level's world position. */
	public static void projectHomeTeleport(EntityRobit robit, Event event)
	{
		if (event instanceof MekanismTeleportEvent.Robit tele && CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_ROBITS))
		{
			SubLevel sub = homeSubLevel(robit);
			if (sub == null)
			{
				return;
			}
			BlockPos pos = robit.getHome().pos();
			// The home block's plot point, centred in x and z and 0.3 above its floor, e.g. home
			// (10, 64, -3) gives (10.5, 64.3, -2.5), is moved by the sub-level's current pose.
			Vec3 worldTarget = SubLevelPositions.toWorld(sub, new Vec3(pos.getX() + 0.5D, pos.getY() + 0.3D, pos.getZ() + 0.5D));
			tele.setTargetX(worldTarget.x);
			tele.setTargetY(worldTarget.y);
			tele.setTargetZ(worldTarget.z);
		}
	}

	/** Keep Sable's tracking caches coherent after a Robit home teleport. */
	public static void afterHomeTeleport(EntityRobit robit)
	{
		if (!CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_ROBITS))
		{
			return;
		}
		SubLevel sub = homeSubLevel(robit);
		// Tracking is updated only when the home sub-level is in the Robit's own level.
		if (sub != null && sub.getLevel() == robit.level())
		{
			SubLevelTeleportTracking.afterTeleport(robit, sub);
		}
	}

	/** Project Robit's chargepad check into the tracking (or else home) sub-level's pose. */
	public static boolean isOnMountedChargepad(EntityRobit robit)
	{
		if (!CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_ROBITS))
		{
			return false;
		}
		SubLevel sub = Sable.HELPER.getTrackingSubLevel(robit);
		if (sub == null || sub.isRemoved())
		{
			// A missing or removed tracking sub-level falls back to the home's sub-level.
			sub = homeSubLevel(robit);
		}
		if (sub == null || sub.getLevel() != robit.level())
		{
			return false;
		}

		// The point 0.05 above the feet is mapped back into plot coordinates, where the
		// chargepad's tile entity sits in the same level, as checked above.
		Vec3 localSample = sub.logicalPose().transformPositionInverse(robit.position().add(0.0D, 0.05D, 0.0D));
		return WorldUtils.getTileEntity(TileEntityChargepad.class, robit.level(), BlockPos.containing(localSample)) != null;
	}

	@Nullable
	private static SubLevel homeSubLevel(EntityRobit robit)
	{
		GlobalPos home = robit.getHome();
		MinecraftServer server = robit.getServer();
		// Null when there is no home, no server, or the home block lies in no live sub-level.
		return home == null || server == null ? null : SubLevelPositions.containing(server.getLevel(home.dimension()), home.pos());
	}
}
