// Stand-in for Minecraft's LevelReader, reduced to the biome temperature lookup.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader {
	float getBiomeTemperature(BlockPos pos);
}
