/*
 * Checks the Meka-Tool teleportation unit against blocks on a ship. Aimed at a ship block, the
 * player lands above it in world space, pays energy by distance, and both the server and client
 * players track the ship; a later teleport to the ground clears tracking and sends a clear
 * payload. Too little energy, a blocked landing spot or a cancelled event move nothing. A miss, a
 * missing module, a separate level or the switch off fall through to Mekanism. A static bus
 * listener cancels Meka-Tool teleport events while cancel is true.
 */
package com.selnenia.camc;

import static com.selnenia.camc.Ship.LEVEL;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.selnenia.camc.config.CmcConfig;
import com.selnenia.camc.network.MekanismTeleportSableStatePayload;

import mekanism.api.energy.IEnergyContainer;
import mekanism.api.event.MekanismTeleportEvent;
import mekanism.common.capabilities.energy.BasicEnergyContainer;
import mekanism.common.content.gear.mekatool.ModuleTeleportationUnit;
import mekanism.common.item.gear.ItemMekaTool;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.Test;

class MekaToolTest
{
	/**
	 * Shared with the listener registered below. A test that sets it must reset it in finally so
	 * later teleports are not cancelled.
	 */
	private static boolean cancel;

	static
	{
		// Registered once per class load, so the listener lives for the whole run and reads cancel
		// on each event.
		NeoForge.EVENT_BUS.addListener(MekanismTeleportEvent.MekaTool.class, event -> event.setCanceled(cancel));
	}

	private final ItemMekaTool tool = new ItemMekaTool();

	/** A player six blocks from the ship's block, eyes level with it, looking at it with a Meka-Tool. */
	private ServerPlayer aimingAt(Ship ship, long energy)
	{
		LEVEL.setBlock(ship.plot, Blocks.STONE.defaultBlockState());
		ServerPlayer player = new ServerPlayer(LEVEL);
		LEVEL.players().add(player);
		// x is centred on the block, the feet sit 1.62 below the block's centre height so the eyes
		// are level with it, and z is 5.5 before the block's lower corner. That puts the player
		// six blocks from the block's centre along the +Z look direction.
		player.setPos(ship.world.getX() + 0.5, ship.world.getY() + 0.5 - 1.62, ship.world.getZ() - 5.5);
		ItemStack stack = new ItemStack(tool);
		stack.set(ModuleTeleportationUnit.class, new ModuleTeleportationUnit());
		stack.set(IEnergyContainer.class, new BasicEnergyContainer(energy));
		player.setItemInHand(MAIN_HAND, stack);
		return player;
	}

	private InteractionResult use(Level level, ServerPlayer player)
	{
		return tool.use(level, player, MAIN_HAND).getResult();
	}

	private static long energy(ServerPlayer player)
	{
		return player.getItemInHand(MAIN_HAND).get(IEnergyContainer.class).getEnergy();
	}

	private static Vec3 aboveCentre(BlockPos pos)
	{
		return new Vec3(pos.getX() + 0.5, pos.getY() + 1.5, pos.getZ() + 0.5);
	}

	@Test
	void teleportsOntoTheShipAndThenOffIt()
	{
		Ship ship = new Ship();
		ServerPlayer player = aimingAt(ship, 100_000);
		// This is a squared distance, and the expected cost is ceil(1000 × it / 10). If the lower
		// corner maps to ship.world, the offsets are 0.5, −1.12 and −5.5, giving 31.7544 and a
		// cost of 3176.
		double distance = player.distanceToSqr(ship.toWorld(Vec3.atLowerCornerOf(ship.plot)));
		assertEquals(InteractionResult.SUCCESS, use(LEVEL, player));
		// The landing point is centred on the block, 1.5 above its base, and carried through the
		// ship's pose.
		assertEquals(0, ship.toWorld(aboveCentre(ship.plot)).distanceToSqr(player.position()), 1e-9);
		assertEquals(100_000 - (long) Math.ceil(1_000 * distance / 10), energy(player));
		assertSame(ship.subLevel, player.sable$getTrackingSubLevel());
		// Only the most recent sound is checked, so sounds already played in the shared level do
		// not matter.
		assertEquals(SoundEvents.PLAYER_TELEPORT, LEVEL.playedSounds.get(LEVEL.playedSounds.size() - 1));
		assertSame(ship.subLevel, Minecraft.getInstance().player.sable$getTrackingSubLevel());
		// The client stores the plot-space landing point, not the world one.
		assertEquals(0, aboveCentre(ship.plot).distanceToSqr(Minecraft.getInstance().player.sable$getPlotPosition()), 1e-9);

		// An ordinary teleport to a block on the ground leaves the ship.
		BlockPos ground = ship.world.offset(0, 3, 8);
		LEVEL.setBlock(ground, Blocks.STONE.defaultBlockState());
		assertEquals(InteractionResult.SUCCESS, use(LEVEL, player));
		assertEquals(0, aboveCentre(ground).distanceToSqr(player.position()), 1e-9);
		assertNull(player.sable$getTrackingSubLevel());
		// The last packet sent must equal clear(), which works because clears carry zeroed
		// coordinates and so compare equal.
		assertEquals(MekanismTeleportSableStatePayload.clear(), player.connection.get(player.connection.size() - 1));
		assertNull(Minecraft.getInstance().player.sable$getTrackingSubLevel());
	}

	@Test
	void tooLittleEnergyABlockedTargetOrACancelledEventMovesNothing()
	{
		Ship ship = new Ship();
		// 10 energy is far below the cost computed for this distance, so use fails before moving
		// the player.
		ServerPlayer poor = aimingAt(ship, 10);
		Vec3 start = poor.position();
		assertEquals(InteractionResult.FAIL, use(LEVEL, poor));
		assertEquals(start, poor.position());

		ServerPlayer player = aimingAt(ship, 100_000);
		start = player.position();
		// A block two above the target fills the space the player would land in, so use passes
		// without teleporting.
		LEVEL.setBlock(ship.plot.offset(0, 2, 0), Blocks.STONE.defaultBlockState());
		assertEquals(InteractionResult.PASS, use(LEVEL, player));
		LEVEL.setBlock(ship.plot.offset(0, 2, 0), Blocks.AIR.defaultBlockState());
		// A cancelled event makes use return FAIL; finally resets the flag even if the assertion
		// throws.
		cancel = true;
		try
		{
			assertEquals(InteractionResult.FAIL, use(LEVEL, player));
		}
		finally
		{
			cancel = false;
		}
		// Neither the blocked nor the cancelled attempt took any energy.
		assertEquals(100_000, energy(player));
		assertEquals(start, player.position());
	}

	@Test
	void aMissNoModuleTheClientAndTheOptionOffFallThroughToMekanism()
	{
		Ship ship = new Ship();
		// A quarter of Long.MAX_VALUE leaves ample energy for every attempt in this test.
		ServerPlayer player = aimingAt(ship, Long.MAX_VALUE / 4);
		Vec3 start = player.position();
		// Three PASS cases in turn: a separately constructed level, a look straight up so the ray
		// misses, and a stack without the module.
		assertEquals(InteractionResult.PASS, use(new Level(Level.OVERWORLD, new DimensionType(true)), player));
		player.lookAngle = new Vec3(0, 1, 0);
		assertEquals(InteractionResult.PASS, use(LEVEL, player));
		player.lookAngle = new Vec3(0, 0, 1);
		player.getItemInHand(MAIN_HAND).set(ModuleTeleportationUnit.class, null);
		assertEquals(InteractionResult.PASS, use(LEVEL, player));
		assertEquals(start, player.position());

		// Mekanism's own teleport goes to the plot coordinates.
		player.getItemInHand(MAIN_HAND).set(ModuleTeleportationUnit.class, new ModuleTeleportationUnit());
		// Ship.off runs the lambda with the switch off and returns its value, so use's result is
		// asserted directly.
		assertEquals(InteractionResult.SUCCESS, Ship.off(CmcConfig.ENABLE_MOUNTED_MEKA_TOOL_TELEPORT, () -> use(LEVEL, player)));
		assertEquals(0, aboveCentre(ship.plot).distanceToSqr(player.position()), 1e-9);
	}
}
