// Stand-in for Mekanism's HeatAPI: ambient temperature from the biome temperature at a position.
package mekanism.api.heat;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public final class HeatAPI {
	public static final double AMBIENT_TEMP = 300;

	public static double getAmbientTemp(LevelReader world, BlockPos pos) {
		return world == null ? AMBIENT_TEMP : AMBIENT_TEMP + 25 * (world.getBiomeTemperature(pos) - 0.8);
	}
}
