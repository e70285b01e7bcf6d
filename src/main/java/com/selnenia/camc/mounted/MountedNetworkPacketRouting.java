/*
 * Sends a Mekanism dynamic network's packets to the players tracking the Sable sub-level plot that
 * its packet range falls in, using the sub-level container of the range's dimension.
 * sendToSubLevelTrackers returns false without sending when there are no packets, no range, no
 * running server, no level or container, or when neither corner chunk lies inside the container's
 * bounds. Otherwise it returns true, even if no player was tracking.
 */
package com.selnenia.camc.mounted;

import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import mekanism.common.lib.math.Range3D;
import mekanism.common.lib.transmitter.DynamicBufferedNetwork;

import net.minecraft.core.SectionPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/** Route Mekanism transmitter packets for mounted dynamic networks through Sable's plot tracker. */
public final class MountedNetworkPacketRouting
{
	private MountedNetworkPacketRouting()
	{
	}

	public static boolean sendToSubLevelTrackers(DynamicBufferedNetwork<?, ?, ?, ?> network, CustomPacketPayload[] packets)
	{
		if (packets.length == 0)
		{
			return false;
		}

		Range3D packetRange = network.getPacketRange();
		if (packetRange == null)
		{
			return false;
		}

		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
		{
			return false;
		}

		ServerLevel level = server.getLevel(packetRange.dimension());
		if (level == null)
		{
			return false;
		}
		ServerSubLevelContainer container = SubLevelContainer.getContainer(level);
		if (container == null)
		{
			return false;
		}

		ChunkPos min = new ChunkPos(SectionPos.blockToSectionCoord(packetRange.xMin()), SectionPos.blockToSectionCoord(packetRange.zMin()));
		ChunkPos max = new ChunkPos(SectionPos.blockToSectionCoord(packetRange.xMax()), SectionPos.blockToSectionCoord(packetRange.zMax()));
		// Corners are converted with blockToSectionCoord, e.g. block x -1 gives chunk -1 and x 17
		// gives chunk 1; one corner inside the plot bounds is enough to route.
		if (!container.inBounds(min) && !container.inBounds(max))
		{
			return false;
		}

		// Only the two corner chunks are queried; the set keeps a player who tracks both from
		// getting the packets twice.
		Set<ServerPlayer> targets = new LinkedHashSet<>(container.getPlayersTracking(min));
		if (!max.equals(min))
		{
			targets.addAll(container.getPlayersTracking(max));
		}

		// sendToPlayer takes the first payload separately and the rest as varargs; with a single
		// packet, rest is empty.
		CustomPacketPayload[] rest = Arrays.copyOfRange(packets, 1, packets.length);
		for (ServerPlayer target : targets)
		{
			PacketDistributor.sendToPlayer(target, packets[0], rest);
		}
		return true;
	}
}
