/*
 * Checks a quantum entangloporter placed on a ship. It must force-load the world chunk under the
 * ship rather than its plot chunk, move that forced chunk as the ship moves, and hold a sub-level
 * force-load ticket keyed by its plot position while it operates. The ticket is released when the
 * loader is removed, or once ticks have passed after a redstone stop. With the keep switch off the
 * hold drops, but a teleporter's own chunk is still forced.
 */
package com.selnenia.camc;

import static com.selnenia.camc.Ship.CONTAINER;
import static com.selnenia.camc.Ship.LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenia.camc.config.CmcConfig;

import dev.ryanhcode.sable.api.sublevel.ticket.SubLevelLoadingTicket;

import java.util.Set;

import mekanism.common.tile.TileEntityQuantumEntangloporter;
import mekanism.common.tile.TileEntityTeleporter;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;

class ChunkLoaderTest
{
	private static TileEntityQuantumEntangloporter loader(Ship ship)
	{
		TileEntityQuantumEntangloporter loader = new TileEntityQuantumEntangloporter(ship.plot);
		LEVEL.setBlockEntity(loader);
		return loader;
	}

	private static boolean holdsTicket(Ship ship)
	{
		// A ship counts as held only when one of its sub-level's tickets is keyed by the loader's
		// plot position; a sub-level with no tickets maps to the empty set.
		return CONTAINER.collectForceLoadTickets().getOrDefault(ship.subLevel, Set.of()).stream()
			.map(SubLevelLoadingTicket::key).anyMatch(ship.plot::equals);
	}

	@Test
	void loaderOnAShipForcesTheWorldChunksAndFollowsTheShip()
	{
		Ship ship = new Ship();
		loader(ship);
		Ship.tick(5);
		Set<ChunkPos> forced = LEVEL.getForcedChunks();
		assertTrue(forced.contains(new ChunkPos(ship.world)));
		assertFalse(forced.contains(new ChunkPos(ship.plot)));

		// Moving the pose 64 blocks along X shifts the world position by four chunks, so the next
		// ticks must release the old forced chunk.
		ship.subLevel.logicalPose().position.add(64, 0, 0);
		Ship.tick(5);
		assertTrue(forced.contains(new ChunkPos(ship.world.offset(64, 0, 0))));
		assertFalse(forced.contains(new ChunkPos(ship.world)));
		LEVEL.removeBlockEntity(ship.plot);
		// Removing the loader releases the forced chunk with no ticks in between.
		assertFalse(forced.contains(new ChunkPos(ship.world.offset(64, 0, 0))));
	}

	@Test
	void shipIsHeldWhileTheLoaderOperates()
	{
		Ship stopped = new Ship();
		loader(stopped);
		Ship removed = new Ship();
		loader(removed);
		Ship.tick(20);
		assertTrue(holdsTicket(stopped));
		assertTrue(holdsTicket(removed));

		LEVEL.removeBlockEntity(removed.plot);
		// Removal drops the ticket at once, whereas the redstone-stopped loader is checked only
		// after 200 ticks have run.
		assertFalse(holdsTicket(removed));
		((TileEntityQuantumEntangloporter) LEVEL.getBlockEntity(stopped.plot)).setRedstoneStopped(true);
		Ship.tick(200);
		assertFalse(holdsTicket(stopped));
		LEVEL.removeBlockEntity(stopped.plot);
	}

	@Test
	void keepOptionOffDropsTheHoldAndTeleportersKeepTheirOwnChunk()
	{
		Ship ship = new Ship();
		loader(ship);
		Ship.tick(20);
		assertTrue(holdsTicket(ship));
		Ship.off(CmcConfig.KEEP_MOUNTED_CHUNK_LOADERS_LOADED, () -> {
			Ship.tick(200);
			return null;
		});
		assertEquals(false, holdsTicket(ship));
		LEVEL.removeBlockEntity(ship.plot);

		BlockPos teleporter = ship.plot.offset(3, 0, 0);
		// Force-loading its own plot chunk is the teleporter's behaviour, unaffected by the
		// sub-level ticket logic above.
		LEVEL.setBlockEntity(new TileEntityTeleporter(teleporter));
		Ship.tick(1);
		assertTrue(LEVEL.getForcedChunks().contains(new ChunkPos(teleporter)));
		LEVEL.removeBlockEntity(teleporter);
	}
}
