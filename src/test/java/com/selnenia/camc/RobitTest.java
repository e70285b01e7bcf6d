/*
 * Checks that a robit sent home to a chargepad on a ship is placed above the pad's world position,
 * tracks the ship's sub-level, has its previous x equal to its new x, and counts as on the
 * chargepad. A pad on the ground, or the switch off, leaves Mekanism's placement in force with no
 * tracking.
 */
package com.selnenia.camc;

import static com.selnenia.camc.Ship.LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenia.camc.config.CmcConfig;

import mekanism.common.entity.EntityRobit;
import mekanism.common.tile.TileEntityChargepad;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class RobitTest
{
	private static EntityRobit robitHomeAt(BlockPos home)
	{
		LEVEL.setBlockEntity(new TileEntityChargepad(home));
		EntityRobit robit = new EntityRobit(LEVEL);
		robit.setHome(GlobalPos.of(Level.OVERWORLD, home));
		robit.goHome();
		return robit;
	}

	private static Vec3 aboveCentre(BlockPos pos)
	{
		// Centred on the pad and 0.3 above its base, which is where a robit sent home is expected
		// to stand.
		return new Vec3(pos.getX() + 0.5, pos.getY() + 0.3, pos.getZ() + 0.5);
	}

	@Test
	void robitGoesHomeToTheShipAndChargesThere()
	{
		Ship ship = new Ship();
		EntityRobit robit = robitHomeAt(ship.plot);
		assertEquals(0, ship.toWorld(aboveCentre(ship.plot)).distanceToSqr(robit.position()), 1e-9);
		assertSame(ship.subLevel, robit.sable$getTrackingSubLevel());
		// xo matching the new x shows the previous position was reset along with the move.
		assertEquals(robit.getX(), robit.xo);
		assertTrue(robit.isOnChargepad());
	}

	@Test
	void robitWithAHomeOnTheGroundOrWithTheOptionOffGoesWhereMekanismSendsIt()
	{
		Ship ship = new Ship();
		EntityRobit onGround = robitHomeAt(ship.world.offset(10, 0, 0));
		assertEquals(0, aboveCentre(ship.world.offset(10, 0, 0)).distanceToSqr(onGround.position()), 1e-9);
		assertNull(onGround.sable$getTrackingSubLevel());

		EntityRobit off = Ship.off(CmcConfig.ENABLE_MOUNTED_ROBITS, () -> robitHomeAt(ship.plot));
		assertEquals(0, aboveCentre(ship.plot).distanceToSqr(off.position()), 1e-9);
		assertNull(off.sable$getTrackingSubLevel());
	}
}
