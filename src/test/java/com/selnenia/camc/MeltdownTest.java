/*
 * Checks where a reactor meltdown explodes. For a reactor whose bounds lie on a ship, the blast is
 * centred on the ship's world position. Off a ship, or with the switch off, it is centred on the
 * reactor's own bounds as Mekanism places it.
 */
package com.selnenia.camc;

import static com.selnenia.camc.Ship.LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selnenia.camc.config.CmcConfig;

import java.util.UUID;

import mekanism.common.lib.radiation.Meltdown;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class MeltdownTest
{
	/**
	 * With a radius of 2, a block two away from the centre is destroyed and one three away
	 * survives.
	 */
	private static final float RADIUS = 2;

	/** Stone at each position; returns which of them the explosion left standing. */
	private static String meltDown(BlockPos min, BlockPos max, BlockPos... watched)
	{
		for (BlockPos pos : watched)
		{
			LEVEL.setBlock(pos, Blocks.STONE.defaultBlockState());
		}
		new Meltdown(LEVEL, min, max, RADIUS, UUID.randomUUID()).createExplosion();
		StringBuilder standing = new StringBuilder();
		for (BlockPos pos : watched)
		{
			// '-' marks a destroyed block and '#' a standing one, in the order the positions were
			// passed.
			standing.append(LEVEL.getBlockState(pos).isAir() ? '-' : '#');
		}
		return standing.toString();
	}

	@Test
	void reactorOnAShipExplodesWhereTheShipIs()
	{
		Ship ship = new Ship();
		// The world centre and the block at the radius go; the block past it and the plot stay.
		assertEquals("--##", meltDown(ship.plot.offset(-1, -1, -1), ship.plot.offset(1, 1, 1),
			ship.world, ship.world.offset(2, 0, 0), ship.world.offset(3, 0, 0), ship.plot));
	}

	@Test
	void reactorOffAShipOrWithTheOptionOffExplodesWhereMekanismPutsIt()
	{
		Ship ship = new Ship();
		// With the switch off, the plot centre is destroyed and the world block stays, hence '#-'.
		assertEquals("#-", Ship.off(CmcConfig.ENABLE_MOUNTED_MELTDOWNS,
			() -> meltDown(ship.plot.offset(-1, -1, -1), ship.plot.offset(1, 1, 1), ship.world, ship.plot)));
		BlockPos ground = ship.world.offset(30, 0, 0);
		assertEquals("-#", meltDown(ground.offset(-1, -1, -1), ground.offset(1, 1, 1), ground, ship.world));
	}
}
