/*
 * Checks that radiation released on a ship is stored at the ship's world position and read back
 * there from either the plot or the world position. It stays at the plot when the switch is off or
 * the sub-level has been removed.
 */
package com.selnenia.camc;

import static com.selnenia.camc.Ship.LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selnenia.camc.config.CmcConfig;

import mekanism.common.lib.radiation.RadiationManager;

import org.junit.jupiter.api.Test;

class RadiationTest
{
	private static final RadiationManager RADIATION = RadiationManager.INSTANCE;

	@Test
	void radiationOnAShipLandsAndIsReadWhereTheShipIs()
	{
		Ship ship = new Ship();
		RADIATION.radiate(LEVEL, ship.plot.offset(1, 0, 0), 5);
		// Both reads return the full 5 even though the source was one block off the plot, so the
		// lookup also maps plot positions into world space.
		assertEquals(5, RADIATION.getRadiationLevel(LEVEL, ship.world));
		assertEquals(5, RADIATION.getRadiationLevel(LEVEL, ship.plot));
	}

	@Test
	void radiationStaysAtThePlotWhenOffOrWhenNotOnALiveShip()
	{
		Ship ship = new Ship();
		Ship.off(CmcConfig.ENABLE_MOUNTED_RADIATION, () -> {
			RADIATION.radiate(LEVEL, ship.plot, 2);
			assertEquals(2, RADIATION.getRadiationLevel(LEVEL, ship.plot));
			return null;
		});
		assertEquals(0, RADIATION.getRadiationLevel(LEVEL, ship.world));

		// A ground source just above the world position is read there directly.
		RADIATION.radiate(LEVEL, ship.world.above(), 3);
		assertEquals(3, RADIATION.getRadiationLevel(LEVEL, ship.world));

		Ship removed = new Ship();
		// A removed sub-level no longer counts as live, so its plot is treated as a plain
		// position.
		removed.subLevel.markRemoved();
		RADIATION.radiate(LEVEL, removed.plot, 4);
		assertEquals(0, RADIATION.getRadiationLevel(LEVEL, removed.world));
		assertEquals(4, RADIATION.getRadiationLevel(LEVEL, removed.plot));
	}
}
