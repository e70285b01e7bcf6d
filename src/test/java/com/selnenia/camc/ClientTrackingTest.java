/*
 * Checks the client half of a teleport. SubLevelTeleportTracking.beforeTeleport for a server
 * player makes the client player track that sub-level, with the destination stored in plot
 * coordinates, and a null sub-level clears tracking. It also checks that a payload naming an
 * unknown sub-level leaves the client untracked. Likewise, handling the payload through a handler
 * registered while the dist reads dedicated server leaves tracking empty.
 */
package com.selnenia.camc;

import static com.selnenia.camc.Ship.LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.selnenia.camc.mounted.SubLevelTeleportTracking;
import com.selnenia.camc.network.CmcNetwork;
import com.selnenia.camc.network.MekanismTeleportSableStatePayload;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class ClientTrackingTest
{
	/**
	 * Taken once at class load, so every assertion reads the same client player object that the
	 * payload handling updates.
	 */
	private static final Player CLIENT_PLAYER = Minecraft.getInstance().player;

	@Test
	void clientPlayerTracksTheShipItIsTeleportedInto()
	{
		Ship ship = new Ship();
		ServerPlayer player = new ServerPlayer(LEVEL);
		Vec3 destination = ship.toWorld(new Vec3(ship.plot.getX() + 0.5, ship.plot.getY() + 1, ship.plot.getZ() + 0.5));
		SubLevelTeleportTracking.beforeTeleport(player, ship.subLevel, destination);
		assertSame(ship.subLevel, CLIENT_PLAYER.sable$getTrackingSubLevel());
		// Mapping the world destination back through the inverse pose must give the plot position
		// the client stored, within 1e-9 squared distance.
		assertEquals(0, ship.subLevel.logicalPose().transformPositionInverse(destination)
			.distanceToSqr(CLIENT_PLAYER.sable$getPlotPosition()), 1e-9);

		SubLevelTeleportTracking.beforeTeleport(player, null, destination);
		assertNull(CLIENT_PLAYER.sable$getTrackingSubLevel());
	}

	@Test
	void anUnknownShipOrADedicatedServerLeavesTheClientUntracked()
	{
		Ship ship = new Ship();
		// A random UUID matches no sub-level in the client container, so applyTeleportState passes
		// null and tracking stays cleared.
		PacketDistributor.sendToPlayer(new ServerPlayer(LEVEL), MekanismTeleportSableStatePayload.inside(UUID.randomUUID(), 1, 2, 3));
		assertNull(CLIENT_PLAYER.sable$getTrackingSubLevel());

		RegisterPayloadHandlersEvent event = new RegisterPayloadHandlersEvent();
		// The dist is switched only around registration so the handler is built as on a dedicated
		// server; finally restores CLIENT so later tests are unaffected.
		FMLEnvironment.dist = Dist.DEDICATED_SERVER;
		try
		{
			CmcNetwork.registerPayloads(event);
		}
		finally
		{
			FMLEnvironment.dist = Dist.CLIENT;
		}
		// The payload is expected to be the first registration of the first registrar.
		PayloadRegistrar.Registration<?> registration = event.registrars.get(0).registrations.get(0);
		assertSame(MekanismTeleportSableStatePayload.TYPE, registration.type());
		((PayloadRegistrar.Registration<MekanismTeleportSableStatePayload>) registration).handler()
			.handle(MekanismTeleportSableStatePayload.inside(ship.subLevel.getUniqueId(), 1, 2, 3), () -> CLIENT_PLAYER);
		assertNull(CLIENT_PLAYER.sable$getTrackingSubLevel());
	}
}
