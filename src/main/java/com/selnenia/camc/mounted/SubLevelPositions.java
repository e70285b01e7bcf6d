package com.selnenia.camc.mounted;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** Sable plot/world position helpers. */
public final class SubLevelPositions
{
	private static final Vec3 UP = new Vec3(0.0D, 1.0D, 0.0D);

	private SubLevelPositions()
	{
	}

	/** The live sub-level covering a plot block position, or null. */
	@Nullable
	public static SubLevel containing(@Nullable Level level, BlockPos plotPos)
	{
		if (level == null)
		{
			return null;
		}
		SubLevel sub = Sable.HELPER.getContaining(level, plotPos);
		// Removed sub-levels count as absent, so callers never project through a stale pose.
		return sub == null || sub.isRemoved() ? null : sub;
	}

	public static Vec3 toWorld(SubLevel sub, Vec3 plotPos)
	{
		return sub.logicalPose().transformPosition(plotPos);
	}

	/** The world block containing a plot block's projected position. */
	public static BlockPos toWorld(SubLevel sub, BlockPos plotPos)
	{
		// Projects the block centre, not its corner, so rotation cannot push the result into a
		// neighbouring block.
		return BlockPos.containing(toWorld(sub, Vec3.atCenterOf(plotPos)));
	}

	/** World-space position for a plot block inside a live sub-level, otherwise the plot coordinate. */
	public static BlockPos toWorldIfMounted(@Nullable Level level, BlockPos plotPos)
	{
		SubLevel sub = containing(level, plotPos);
		return sub == null ? plotPos : toWorld(sub, plotPos);
	}

	/** True when the sub-level's top face currently points up in world space. */
	public static boolean facesSky(SubLevel sub)
	{
		// Rotates the unit up vector by the pose; any positive y counts, so a tilt just under 90
		// degrees still faces sky.
		return sub.logicalPose().transformNormal(UP).y > 0.0D;
	}
}
