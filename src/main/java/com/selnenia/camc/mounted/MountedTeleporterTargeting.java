package com.selnenia.camc.mounted;

import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/** Picks the closest active teleporter by where teleporters on sub-levels stand in the world. */
public final class MountedTeleporterTargeting
{
	private MountedTeleporterTargeting()
	{
	}

	/**
	 * The active teleporter closest to pos in world space, among those in its dimension; empty when
	 * neither pos nor any candidate is on a live sub-level, so Mekanism searches as usual.
	 */
	public static Optional<GlobalPos> closestCoords(Set<GlobalPos> activeCoords, GlobalPos pos)
	{
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		ServerLevel level = server == null ? null : server.getLevel(pos.dimension());
		if (level == null)
		{
			return Optional.empty();
		}
		BlockPos origin = SubLevelPositions.toWorldIfMounted(level, pos.pos());
		// Reference comparison. This relies on toWorldIfMounted returning the given instance
		// unchanged when the position is not on a sub-level.
		boolean mounted = origin != pos.pos();
		GlobalPos closest = null;
		double closestDistance = Double.MAX_VALUE;
		for (GlobalPos coords : activeCoords)
		{
			// Skips other dimensions and the source itself, so a lone teleporter finds no target.
			if (coords.dimension() != pos.dimension() || coords.equals(pos))
			{
				continue;
			}
			BlockPos worldPos = SubLevelPositions.toWorldIfMounted(level, coords.pos());
			mounted |= worldPos != coords.pos();
			// Squared distance is enough to order candidates. On a tie, the first one in the set's
			// iteration order is kept.
			double distance = worldPos.distSqr(origin);
			if (distance < closestDistance)
			{
				closest = coords;
				closestDistance = distance;
			}
		}
		return mounted ? Optional.ofNullable(closest) : Optional.empty();
	}
}
