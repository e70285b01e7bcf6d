/*
 * Checks the mod constructor's effects once the host has started. The common spec must be
 * registered and loaded so switches read true, and the payload codec must be registered under its
 * type id. The level-tick listener must also remove a sub-level ticket that has no loader behind
 * it.
 */
package com.selnenia.camc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnenia.camc.config.CmcConfig;
import com.selnenia.camc.mounted.MountedChunkLoaderSubLevelTickets;
import com.selnenia.camc.network.MekanismTeleportSableStatePayload;

import java.util.Set;

import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class HostStartTest
{
	@Test
	void modRegistersItsConfigPayloadAndLevelTickListener()
	{
		assertSame(CmcConfig.SPEC, ModLoader.container.configs.get(ModConfig.Type.COMMON));
		// Reading true shows the spec reports loaded, since enabled returns false otherwise.
		assertTrue(CmcConfig.enabled(CmcConfig.ENABLE_MOUNTED_RADIATION));
		assertSame(MekanismTeleportSableStatePayload.STREAM_CODEC,
			PacketDistributor.REGISTERED.get(MekanismTeleportSableStatePayload.TYPE.id()).codec());

		// A ticket whose loader is missing is dropped by the level-tick sweep.
		Ship ship = new Ship();
		assertTrue(Ship.CONTAINER.addForceLoadTicket(ship.subLevel, MountedChunkLoaderSubLevelTickets.TICKET_TYPE, ship.plot));
		Ship.tick(200);
		assertFalse(Ship.CONTAINER.collectForceLoadTickets().getOrDefault(ship.subLevel, Set.of()).stream()
			.anyMatch(ticket -> ticket.key().equals(ship.plot)));
	}
}
