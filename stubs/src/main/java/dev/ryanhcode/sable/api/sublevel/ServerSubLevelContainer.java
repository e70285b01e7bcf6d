// Stand-in for Sable's server container: allocates sub-levels, answers who tracks a plot chunk
// (the players near where the sub-level stands in the world) and keeps force-load tickets.
package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.api.sublevel.ticket.SubLevelLoadingTicket;
import dev.ryanhcode.sable.api.sublevel.ticket.SubLevelLoadingTicketType;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec3;

public class ServerSubLevelContainer extends SubLevelContainer {
	private final Map<ServerSubLevel, Set<SubLevelLoadingTicket<?>>> tickets = new HashMap<>();
	ServerSubLevelContainer(ServerLevel level) { super(level); }

	public ServerSubLevel allocate(BoundingBox3ic plot, Pose3d pose) {
		ServerSubLevel subLevel = new ServerSubLevel(level, UUID.randomUUID(), plot, pose);
		subLevels.add(subLevel);
		return subLevel;
	}

	public List<ServerPlayer> getPlayersTracking(ChunkPos plotChunk) {
		for (SubLevel subLevel : subLevels) {
			BoundingBox3ic box = subLevel.getPlot().getBoundingBox();
			if (plotChunk.x >= box.minX() >> 4 && plotChunk.x <= box.maxX() >> 4
					&& plotChunk.z >= box.minZ() >> 4 && plotChunk.z <= box.maxZ() >> 4) {
				Vec3 world = subLevel.logicalPose().transformPosition(new Vec3(plotChunk.x * 16 + 8, box.minY(), plotChunk.z * 16 + 8));
				return ((ServerLevel) level).getPlayersTracking(new ChunkPos(BlockPos.containing(world)));
			}
		}
		return List.of();
	}

	public <T> boolean addForceLoadTicket(ServerSubLevel subLevel, SubLevelLoadingTicketType<T> type, T key) {
		return tickets.computeIfAbsent(subLevel, s -> new HashSet<>()).add(new SubLevelLoadingTicket<>(type, key));
	}

	public <T> boolean removeForceLoadTicket(ServerSubLevel subLevel, SubLevelLoadingTicketType<T> type, T key) {
		Set<SubLevelLoadingTicket<?>> held = tickets.get(subLevel);
		return held != null && held.remove(new SubLevelLoadingTicket<>(type, key));
	}

	public Map<ServerSubLevel, Set<SubLevelLoadingTicket<?>>> collectForceLoadTickets() {
		Map<ServerSubLevel, Set<SubLevelLoadingTicket<?>>> copy = new HashMap<>();
		tickets.forEach((subLevel, held) -> copy.put(subLevel, Set.copyOf(held)));
		return copy;
	}
}
