/*
 * Checks that Mekanism's ambient-temperature lookups, for a single block and for a multiblock's
 * average, use the biome temperature under a block's world position when the block sits on a
 * sub-level. They fall back to Mekanism's plot-based answer when the switch is off or a plain
 * temperature reader is passed. Each test builds a ship whose plot region is cold and whose world
 * footprint is warm, so the two answers differ.
 */
package com.selnenia.camc;

import static com.selnenia.camc.Ship.LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.selnenia.camc.config.CmcConfig;

import mekanism.api.heat.HeatAPI;
import mekanism.common.lib.multiblock.MultiblockData;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class AmbientTemperatureTest
{
	/** A ship whose plot lies in a cold region and which hovers over a warm one. */
	private static Ship coldPlotWarmWorld()
	{
		Ship ship = new Ship();
		// Temperatures cover a 41 by 41 square of columns around each point, so offsets as small
		// as the multiblock corners still read 0.0 at the plot and 1.6 in the world.
		LEVEL.setBiomeTemperature(ship.plot.getX() - 20, ship.plot.getZ() - 20, ship.plot.getX() + 20, ship.plot.getZ() + 20, 0.0F);
		LEVEL.setBiomeTemperature(ship.world.getX() - 20, ship.world.getZ() - 20, ship.world.getX() + 20, ship.world.getZ() + 20, 1.6F);
		return ship;
	}

	@Test
	void blockOnAShipFeelsTheWarmthUnderTheShip()
	{
		Ship ship = coldPlotWarmWorld();
		assertEquals(HeatAPI.getAmbientTemp(LEVEL, ship.world), HeatAPI.getAmbientTemp(LEVEL, ship.plot));
		// The reader overload gets only a temperature function, so it cannot see the ship and
		// still reports the cold plot value.
		assertNotEquals(HeatAPI.getAmbientTemp(LEVEL::getBiomeTemperature, ship.plot), HeatAPI.getAmbientTemp(LEVEL, ship.plot));
	}

	@Test
	void multiblockOnAShipAveragesItsEightWorldCorners()
	{
		Ship ship = coldPlotWarmWorld();
		// Tilted, so that no two corners stand over the same world column.
		ship.subLevel.logicalPose().orientation.rotateX(0.6);
		BlockPos min = ship.plot.offset(-2, -1, -2);
		BlockPos hotCorner = ship.toWorld(min);
		LEVEL.setBiomeTemperature(hotCorner.getX(), hotCorner.getZ(), hotCorner.getX(), hotCorner.getZ(), 5.0F);
		double warm = HeatAPI.getAmbientTemp(LEVEL, ship.world);
		double hot = HeatAPI.getAmbientTemp(LEVEL, hotCorner);
		MultiblockData data = new MultiblockData(min, ship.plot.offset(2, 1, 2));
		// The mounted average samples all eight box corners in world space: seven read warm and
		// the min corner reads 5.0. Mekanism's own average uses just the min and max corners.
		assertEquals((7 * warm + hot) / 8, data.calculateAverageAmbientTemperature(LEVEL), 1e-9);
	}

	@Test
	void mekanismsOwnAnswerOffAShipWithAPlainReaderOrWithTheOptionOff()
	{
		Ship ship = coldPlotWarmWorld();
		MultiblockData data = new MultiblockData(ship.plot.offset(-2, -1, -2), ship.plot.offset(2, 1, 2));
		double plotTemperature = Ship.off(CmcConfig.ENABLE_MOUNTED_AMBIENT_TEMPERATURE, () -> HeatAPI.getAmbientTemp(LEVEL, ship.plot));
		// With the switch off, the plot reading follows AMBIENT_TEMP + 25 × (biome temperature −
		// 0.8). The plot biome is 0.0, which gives AMBIENT_TEMP − 20.
		assertEquals(HeatAPI.AMBIENT_TEMP + 25 * (0.0 - 0.8), plotTemperature, 1e-9);
		assertEquals(plotTemperature, Ship.off(CmcConfig.ENABLE_MOUNTED_AMBIENT_TEMPERATURE, () -> data.calculateAverageAmbientTemperature(LEVEL)));
		assertEquals(plotTemperature, HeatAPI.getAmbientTemp(LEVEL::getBiomeTemperature, ship.plot));

		MultiblockData onGround = new MultiblockData(ship.world.offset(-30, 0, 0), ship.world.offset(30, 0, 0));
		// Off a ship the mounted path is not taken, so the result equals Mekanism's mean of the
		// min and max corners, here 60 blocks apart along X.
		double mekanismAverage = (HeatAPI.getAmbientTemp(LEVEL, onGround.getMinPos()) + HeatAPI.getAmbientTemp(LEVEL, onGround.getMaxPos())) / 2;
		assertEquals(mekanismAverage, onGround.calculateAverageAmbientTemperature(LEVEL));
	}
}
