/*
 * Checks that a Mekanism solar generator standing in a ship's plot produces only when the sky is
 * open where the ship stands in the world, and only while the ship is upright. Each case builds
 * fresh ships through Ship and places a generator at the plot centre. It then ticks the server
 * past the refresh and compares stored energy across one further tick.
 */
package com.selnenia.camc;

import static com.selnenia.camc.Ship.LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selnenia.camc.config.CmcConfig;

import mekanism.generators.common.tile.TileEntityAdvancedSolarGenerator;
import mekanism.generators.common.tile.TileEntitySolarGenerator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SolarTest
{
	private static TileEntitySolarGenerator place(TileEntitySolarGenerator generator)
	{
		LEVEL.setBlockEntity(generator);
		return generator;
	}

	/** Whether the generator produces, after its refresh tick has come round. */
	private static boolean producesAfterRefresh(TileEntitySolarGenerator generator)
	{
		Ship.tick(100);
		long before = generator.energy;
		// Sampling energy across a single tick means any gain shows the generator is producing
		// now, not that it produced earlier.
		Ship.tick(1);
		return generator.energy > before;
	}

	private static void cover(BlockPos pos)
	{
		// Stone three blocks up leaves the block directly above the generator free while still
		// closing its column to the sky.
		LEVEL.setBlock(pos.offset(0, 3, 0), Blocks.STONE.defaultBlockState());
	}

	@Test
	void generatorOnAShipStopsWhenTheWorldAboveIsCoveredOrTheShipTurnsOver()
	{
		Ship ship = new Ship();
		TileEntitySolarGenerator generator = place(new TileEntitySolarGenerator(ship.plot));
		assertEquals(true, producesAfterRefresh(generator));
		// Only ship.world is covered, and the plot's own sky stays open, so the stop can come only
		// from the world position.
		cover(ship.world);
		assertEquals(false, producesAfterRefresh(generator));

		Ship turned = new Ship();
		TileEntitySolarGenerator upsideDown = place(new TileEntitySolarGenerator(turned.plot));
		// rotateX changes the pose the sub-level holds, so the half turn flips the ship without
		// allocating a new one.
		turned.subLevel.logicalPose().orientation.rotateX(Math.PI);
		assertEquals(false, producesAfterRefresh(upsideDown));
	}

	@Test
	void advancedGeneratorNeedsBothPlotAndWorldSky()
	{
		Ship plotCovered = new Ship();
		cover(plotCovered.plot);
		assertEquals(false, producesAfterRefresh(place(new TileEntityAdvancedSolarGenerator(plotCovered.plot))));
		Ship worldCovered = new Ship();
		cover(worldCovered.world);
		assertEquals(false, producesAfterRefresh(place(new TileEntityAdvancedSolarGenerator(worldCovered.plot))));
		// A third, uncovered ship shows that the advanced generator does produce when both skies
		// are open, so the two false results are not a blanket failure.
		assertEquals(true, producesAfterRefresh(place(new TileEntityAdvancedSolarGenerator(new Ship().plot))));
	}

	@Test
	void withTheOptionOffThePlotSkyDecides()
	{
		Ship ship = new Ship();
		cover(ship.world);
		assertEquals(true, Ship.off(CmcConfig.ENABLE_MOUNTED_SOLAR, () -> producesAfterRefresh(place(new TileEntitySolarGenerator(ship.plot)))));
	}
}
