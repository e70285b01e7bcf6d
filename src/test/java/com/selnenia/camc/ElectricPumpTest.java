/*
 * Checks that an electric pump on a ship draws water from the world blocks under the ship's world
 * position. It acts on its plot neighbour instead when a plot block sits beneath it or when the
 * fluid-machines switch is off.
 */
package com.selnenia.camc;

import static com.selnenia.camc.Ship.LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.selnenia.camc.config.CmcConfig;

import mekanism.common.tile.machine.TileEntityElectricPump;

import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ElectricPumpTest
{
	private static TileEntityElectricPump pumpOverWater(Ship ship)
	{
		// The water goes directly beneath the world position, the block under where the pump
		// appears in the world.
		LEVEL.setBlock(ship.world.below(), Blocks.WATER.defaultBlockState());
		TileEntityElectricPump pump = new TileEntityElectricPump(ship.plot);
		LEVEL.setBlockEntity(pump);
		return pump;
	}

	@Test
	void pumpOnAShipDrainsTheWaterUnderTheShip()
	{
		Ship ship = new Ship();
		LEVEL.setBlock(ship.world.offset(1, -1, 0), Blocks.WATER.defaultBlockState());
		TileEntityElectricPump pump = pumpOverWater(ship);
		Ship.tick(2);
		// Two ticks and two connected world water blocks give two buckets, one per tick, and both
		// blocks turn to air.
		assertEquals(2 * TileEntityElectricPump.BUCKET, pump.fluidStored);
		assertSame(Blocks.AIR, LEVEL.getBlockState(ship.world.below()).getBlock());
		assertSame(Blocks.AIR, LEVEL.getBlockState(ship.world.offset(1, -1, 0)).getBlock());
		LEVEL.removeBlockEntity(ship.plot);
	}

	@Test
	void pumpActsOnItsPlotNeighbourWhenAPlotBlockIsUnderItOrTheOptionIsOff()
	{
		Ship covered = new Ship();
		LEVEL.setBlock(covered.plot.below(), Blocks.WATER.defaultBlockState());
		TileEntityElectricPump pump = pumpOverWater(covered);
		Ship.tick(1);
		// Plot water under the pump takes precedence: one bucket comes from it and the world water
		// stays.
		assertEquals(TileEntityElectricPump.BUCKET, pump.fluidStored);
		assertSame(Blocks.WATER, LEVEL.getBlockState(covered.world.below()).getBlock());
		LEVEL.removeBlockEntity(covered.plot);

		Ship off = new Ship();
		TileEntityElectricPump offPump = pumpOverWater(off);
		Ship.off(CmcConfig.ENABLE_MOUNTED_FLUID_MACHINES, () -> {
			Ship.tick(1);
			return null;
		});
		// With the switch off, the pump looks only at its plot neighbour, which holds no water
		// here, so nothing is stored.
		assertEquals(0, offPump.fluidStored);
		assertSame(Blocks.WATER, LEVEL.getBlockState(off.world.below()).getBlock());
		LEVEL.removeBlockEntity(off.plot);
	}
}
