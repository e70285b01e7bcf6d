/*
 * Checks that a running seismic vibrator on a ship marks both the chunk under the ship and its
 * plot chunk as vibrated, and probes the ground column under the ship. A vibrator entry from
 * another dimension, a ground vibrator elsewhere, or the switch off adds nothing for the chunk
 * under the ship.
 */
package com.selnenia.camc;

import static com.selnenia.camc.Ship.LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenia.camc.config.CmcConfig;

import mekanism.common.Mekanism;
import mekanism.common.tile.machine.TileEntitySeismicVibrator;
import mekanism.common.util.WorldUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class SeismicVibratorTest
{
	private static TileEntitySeismicVibrator runningVibrator(BlockPos pos)
	{
		TileEntitySeismicVibrator vibrator = new TileEntitySeismicVibrator(pos);
		LEVEL.setBlockEntity(vibrator);
		// Starting the vibrator registers it as active; stopping it later must clear the vibrated
		// mark.
		vibrator.setRunning(true);
		return vibrator;
	}

	@Test
	void vibratorOnAShipVibratesAndProbesTheGroundUnderTheShip()
	{
		Ship ship = new Ship();
		TileEntitySeismicVibrator vibrator = runningVibrator(ship.plot);
		assertTrue(WorldUtils.isChunkVibrated(new ChunkPos(ship.world), LEVEL));
		assertTrue(WorldUtils.isChunkVibrated(new ChunkPos(ship.plot), LEVEL));
		// getVerticalPos keeps the given y of 12 and takes x and z from the world position.
		assertEquals(new BlockPos(ship.world.getX(), 12, ship.world.getZ()), vibrator.getVerticalPos(12));
		vibrator.setRunning(false);
		assertFalse(WorldUtils.isChunkVibrated(new ChunkPos(ship.world), LEVEL));
	}

	@Test
	void otherDimensionGroundVibratorsAndTheOptionOffAddNothing()
	{
		Ship ship = new Ship();
		// The same plot position in the Nether must not mark overworld chunks. The shared list is
		// cleared afterwards so later checks start empty.
		Mekanism.activeVibrators.add(GlobalPos.of(Level.NETHER, ship.plot));
		assertFalse(WorldUtils.isChunkVibrated(new ChunkPos(ship.world), LEVEL));
		Mekanism.activeVibrators.clear();

		// 40 blocks along X is two and a half chunks away, so a ground vibrator probes under
		// itself and never marks the ship's chunk.
		TileEntitySeismicVibrator onGround = runningVibrator(ship.world.offset(40, 0, 0));
		assertEquals(new BlockPos(ship.world.getX() + 40, 12, ship.world.getZ()), onGround.getVerticalPos(12));
		assertFalse(WorldUtils.isChunkVibrated(new ChunkPos(ship.world), LEVEL));
		onGround.setRunning(false);

		TileEntitySeismicVibrator onShip = runningVibrator(ship.plot);
		Ship.off(CmcConfig.ENABLE_MOUNTED_SEISMIC_VIBRATOR, () -> {
			assertFalse(WorldUtils.isChunkVibrated(new ChunkPos(ship.world), LEVEL));
			// With the switch off, the probe column uses the plot's x and z.
			assertEquals(new BlockPos(ship.plot.getX(), 12, ship.plot.getZ()), onShip.getVerticalPos(12));
			return null;
		});
		onShip.setRunning(false);
	}
}
