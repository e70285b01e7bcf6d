// Stand-in for Sable's per-level sub-level container: the plot area (chunks from PLOT_MIN_CHUNK on
// in x and z) and the sub-levels whose plots lie in it.
package dev.ryanhcode.sable.api.sublevel;

import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class SubLevelContainer {
	public static final int PLOT_MIN_CHUNK = 4096;
	private static final Map<Level, SubLevelContainer> CONTAINERS = new WeakHashMap<>();
	protected final Level level;
	protected final List<SubLevel> subLevels = new ArrayList<>();
	protected SubLevelContainer(Level level) { this.level = level; }

	@SuppressWarnings("unchecked")
	public static synchronized <T extends SubLevelContainer> T getContainer(Level level) {
		if (level == null) { return null; }
		return (T) CONTAINERS.computeIfAbsent(level, l -> l instanceof ServerLevel serverLevel
				? new ServerSubLevelContainer(serverLevel) : new SubLevelContainer(l));
	}

	public boolean inBounds(ChunkPos chunk) { return chunk.x >= PLOT_MIN_CHUNK && chunk.z >= PLOT_MIN_CHUNK; }
	public List<SubLevel> getAllSubLevels() { return subLevels; }

	public SubLevel getContaining(BlockPos pos) {
		for (SubLevel subLevel : subLevels) {
			if (subLevel.getPlot().getBoundingBox().contains(pos)) { return subLevel; }
		}
		return null;
	}

	public SubLevel getSubLevel(UUID id) {
		for (SubLevel subLevel : subLevels) {
			if (subLevel.getUniqueId().equals(id)) { return subLevel; }
		}
		return null;
	}
}
