// Stand-in for Minecraft's ServerLevel: players, who tracks which chunk, and forced chunks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

public class ServerLevel extends Level {
	public static final int VIEW_DISTANCE = 8;
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Set<ChunkPos> forcedChunks = new HashSet<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType dimensionType) {
		super(dimension, dimensionType);
		this.server = server;
	}

	@Override
	public boolean isClientSide() { return false; }
	public MinecraftServer getServer() { return server; }
	public List<ServerPlayer> players() { return players; }

	/** The players whose view distance covers the chunk. */
	public List<ServerPlayer> getPlayersTracking(ChunkPos chunk) {
		List<ServerPlayer> tracking = new ArrayList<>();
		for (ServerPlayer player : players) {
			ChunkPos at = new ChunkPos(player.blockPosition());
			// The range is a fixed square of VIEW_DISTANCE chunks around each player's chunk,
			// while Minecraft's follows the server's view distance setting.
			if (Math.max(Math.abs(at.x - chunk.x), Math.abs(at.z - chunk.z)) <= VIEW_DISTANCE) { tracking.add(player); }
		}
		return tracking;
	}

	public boolean setChunkForced(int x, int z, boolean forced) {
		return forced ? forcedChunks.add(new ChunkPos(x, z)) : forcedChunks.remove(new ChunkPos(x, z));
	}

	public Set<ChunkPos> getForcedChunks() { return forcedChunks; }
}
