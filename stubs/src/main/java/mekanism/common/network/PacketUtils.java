// Stand-in for Mekanism's PacketUtils: sends to the players tracking the chunks concerned.
package mekanism.common.network;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import mekanism.common.lib.math.Range3D;
import mekanism.common.lib.transmitter.DynamicBufferedNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketUtils {
	public static void sendToAllTracking(DynamicBufferedNetwork<?, ?, ?, ?> network, CustomPacketPayload... packets) {
		Range3D range = network.getPacketRange();
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		ServerLevel level = range == null || server == null ? null : server.getLevel(range.dimension());
		if (level == null || packets.length == 0) { return; }
		Set<ServerPlayer> players = new LinkedHashSet<>();
		for (int x = SectionPos.blockToSectionCoord(range.xMin()); x <= SectionPos.blockToSectionCoord(range.xMax()); x++) {
			for (int z = SectionPos.blockToSectionCoord(range.zMin()); z <= SectionPos.blockToSectionCoord(range.zMax()); z++) {
				players.addAll(level.getPlayersTracking(new ChunkPos(x, z)));
			}
		}
		for (ServerPlayer player : players) {
			PacketDistributor.sendToPlayer(player, packets[0], Arrays.copyOfRange(packets, 1, packets.length));
		}
	}

	public static void sendToAllTracking(CustomPacketPayload packet, Level level, BlockPos pos) {
		if (level instanceof ServerLevel serverLevel) {
			for (ServerPlayer player : serverLevel.getPlayersTracking(new ChunkPos(pos))) {
				PacketDistributor.sendToPlayer(player, packet);
			}
		}
	}
}
