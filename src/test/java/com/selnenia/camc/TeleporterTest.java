/*
 * Checks which teleporter a frequency picks as closest when some coordinates lie in a ship's plot.
 * Each case puts the asking position and the candidates into a fresh TeleporterFrequency and asks
 * from that position.
 */
package com.selnenia.camc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import mekanism.common.content.teleporter.TeleporterFrequency;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class TeleporterTest
{
	private static GlobalPos at(BlockPos pos)
	{
		return GlobalPos.of(Level.OVERWORLD, pos);
	}

	private static GlobalPos closest(GlobalPos asking, GlobalPos... active)
	{
		TeleporterFrequency frequency = new TeleporterFrequency();
		frequency.getActiveCoords().add(asking);
		frequency.getActiveCoords().addAll(List.of(active));
		return frequency.getClosestCoords(asking);
	}

	@Test
	void theTeleporterOnANearbyShipIsClosest()
	{
		Ship ship = new Ship();
		GlobalPos onShip = at(ship.plot);
		// onShip lies at the plot centre, which the pose puts at ship.world, 10 blocks from the
		// asker. The ground candidate is 40 away, so measured in the world onShip wins.
		assertEquals(onShip, closest(at(ship.world.offset(10, 0, 0)), onShip, at(ship.world.offset(50, 0, 0))));
	}

	@Test
	void askingFromAShipMeasuresFromItsWorldPositionWithinItsDimension()
	{
		Ship ship = new Ship();
		GlobalPos nearShip = at(ship.world.offset(5, 0, 0));
		GlobalPos nearPlot = at(ship.plot.offset(0, 0, 40));
		GlobalPos otherDimension = GlobalPos.of(Level.NETHER, ship.world.offset(1, 0, 0));
		// The asker sits in the plot and should measure from near ship.world, where nearShip is
		// about 5 away. nearPlot is about 40 away in plot space, and the nether candidate is
		// skipped despite its matching numbers.
		assertEquals(nearShip, closest(at(ship.plot.offset(1, 0, 0)), nearShip, nearPlot, otherDimension));


		// With no teleporter on a ship, Mekanism's own search answers.
		GlobalPos near = at(ship.world.offset(100, 0, 0));
		assertEquals(near, closest(at(ship.world.offset(90, 0, 0)), near, at(ship.world.offset(200, 0, 0))));
	}
}
