// Stand-in for Mekanism's radiation manager: the level read at a position is the sum of what was
// radiated within its chunk.
package mekanism.common.lib.radiation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class RadiationManager {
	public static final RadiationManager INSTANCE = new RadiationManager();
	private final Map<List<Object>, Double> sources = new HashMap<>();

	public void radiate(Level level, BlockPos pos, double magnitude) {
		// Unlike Mekanism's radiation, these totals never decay.
		sources.merge(List.of(level.dimension(), new ChunkPos(pos)), magnitude, Double::sum);
	}

	public double getRadiationLevel(Level level, BlockPos pos) {
		return sources.getOrDefault(List.of(level.dimension(), new ChunkPos(pos)), 0.0D);
	}
}
