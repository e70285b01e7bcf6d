/*
 * Checks how Mekanism transmitter networks behave around ships. One case sees which players
 * receive packets sent for a network whose cables lie in a ship's plot; another sees which client
 * network a transmitter joins from its update tag. playerAt puts a ServerPlayer into the
 * overworld's player list, and cableFrom builds a two-cable EnergyNetwork. The tests compare each
 * player's connection with the payloads it should have been sent.
 */
package com.selnenia.camc;

import static com.selnenia.camc.Ship.LEVEL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import mekanism.common.content.network.EnergyNetwork;
import mekanism.common.content.network.transmitter.MechanicalPipe;
import mekanism.common.content.network.transmitter.UniversalCable;
import mekanism.common.network.PacketUtils;
import mekanism.common.network.to_client.PacketPortalFX;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.Test;

class TransmitterTest
{
	private static final PacketPortalFX FIRST = new PacketPortalFX(new BlockPos(1, 2, 3));
	private static final PacketPortalFX SECOND = new PacketPortalFX(new BlockPos(4, 5, 6));

	private static ServerPlayer playerAt(BlockPos pos)
	{
		ServerPlayer player = new ServerPlayer(LEVEL);
		player.setPos(pos.getX(), pos.getY(), pos.getZ());
		LEVEL.players().add(player);
		return player;
	}

	private static EnergyNetwork cableFrom(BlockPos from, BlockPos to)
	{
		EnergyNetwork network = new EnergyNetwork(UUID.randomUUID());
		network.addTransmitter(new UniversalCable(LEVEL, from));
		network.addTransmitter(new UniversalCable(LEVEL, to));
		return network;
	}

	@Test
	void cableNetworkOnAShipUpdatesThePlayersNearTheShipOnce()
	{
		Ship ship = new Ship();
		ServerPlayer nearShip = playerAt(ship.world);
		ServerPlayer nearPlot = playerAt(ship.plot);
		// The network spans 20 blocks of plot, yet nearShip should get both payloads exactly once
		// and in order. nearPlot stands at the raw plot position and should get nothing.
		PacketUtils.sendToAllTracking(cableFrom(ship.plot, ship.plot.offset(20, 0, 0)), FIRST, SECOND);
		assertEquals(List.of(FIRST, SECOND), nearShip.connection);
		assertTrue(nearPlot.connection.isEmpty());
	}

	@Test
	void groundNetworksEmptySendsAndNoServerGoMekanismsWay()
	{
		Ship ship = new Ship();
		// 300 blocks along x keeps this network off the ship, so it takes the plain ground path.
		BlockPos ground = ship.world.offset(300, 0, 0);
		ServerPlayer player = playerAt(ground);
		PacketUtils.sendToAllTracking(cableFrom(ground, ground.offset(20, 0, 0)), FIRST);
		assertEquals(List.of(FIRST), player.connection);

		ServerPlayer nearShip = playerAt(ship.world);
		PacketUtils.sendToAllTracking(cableFrom(ship.plot, ship.plot), new CustomPacketPayload[0]);
		MinecraftServer server = ServerLifecycleHooks.currentServer;
		// Clearing currentServer covers a send with no running server. The finally block restores
		// it so later tests still see the server.
		ServerLifecycleHooks.currentServer = null;
		try
		{
			PacketUtils.sendToAllTracking(cableFrom(ship.plot, ship.plot), FIRST);
		}
		finally
		{
			ServerLifecycleHooks.currentServer = server;
		}
		// Neither the empty send nor the serverless one may reach nearShip.
		assertTrue(nearShip.connection.isEmpty());
	}

	@Test
	void transmitterJoinsOnlyAClientNetworkOfItsOwnType()
	{
		UUID id = UUID.randomUUID();
		MechanicalPipe pipe = new MechanicalPipe(LEVEL, new BlockPos(0, 64, 0));
		// Pipe and cable are handed the same id, yet the assertions expect separate networks, with
		// the cable's an EnergyNetwork.
		pipe.handleUpdateTag(id);
		UniversalCable cable = new UniversalCable(LEVEL, new BlockPos(1, 64, 0));
		cable.handleUpdateTag(id);
		assertNotSame(pipe.getTransmitterNetwork(), cable.getTransmitterNetwork());
		assertEquals(EnergyNetwork.class, cable.getTransmitterNetwork().getClass());

		UniversalCable neighbour = new UniversalCable(LEVEL, new BlockPos(2, 64, 0));
		neighbour.handleUpdateTag(id);
		// A second cable with that id must join the first cable's network, so same-type
		// transmitters still share.
		assertSame(cable.getTransmitterNetwork(), neighbour.getTransmitterNetwork());
	}
}
