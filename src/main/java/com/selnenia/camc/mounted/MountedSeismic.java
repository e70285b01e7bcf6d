package com.selnenia.camc.mounted;

import com.selnenia.camc.config.CmcConfig;

import dev.ryanhcode.sable.sublevel.SubLevel;

import mekanism.common.Mekanism;
import mekanism.common.tile.machine.TileEntitySeismicVibrator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Seismic Vibrator helpers for vibrators mounted on sub-levels. */
public final class MountedSeismic
{
	private MountedSeismic()
	{
	}

	/** True when an active vibrator mounted on a sub-level lies in this chunk in world space. */
	public static boolean isVibratedByMountedVibrator(ChunkPos chunk, @Nullable Level level)
	{
		if (level == null || !CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_SEISMIC_VIBRATOR))
		{
			return false;
		}
		for (GlobalPos vibrating : Mekanism.activeVibrators)
		{
			// Vibrators in other dimensions are skipped before any sub-level lookup.
			if (vibrating.dimension() != level.dimension())
			{
				continue;
			}
			// Vibrators not on a live sub-level never match here, even when their plot chunk is
			// this chunk.
			SubLevel sub = SubLevelPositions.containing(level, vibrating.pos());
			// The vibrator's block centre is mapped to world space and its chunk compared with the
			// queried one.
			if (sub != null && new ChunkPos(SubLevelPositions.toWorld(sub, vibrating.pos())).equals(chunk))
			{
				return true;
			}
		}
		return false;
	}

	/** World-space position of a vibrator if its block is mounted (otherwise its plot position). */
	public static BlockPos vibratorPosition(TileEntitySeismicVibrator tile)
	{
		// With the option off, the raw plot position is returned even when the block is mounted.
		return !CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_SEISMIC_VIBRATOR)
			? tile.getBlockPos()
			: SubLevelPositions.toWorldIfMounted(tile.getLevel(), tile.getBlockPos());
	}
}
