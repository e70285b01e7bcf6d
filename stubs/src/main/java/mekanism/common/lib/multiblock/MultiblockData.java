// Stand-in for Mekanism's multiblock data: its bounds and its average ambient temperature.
package mekanism.common.lib.multiblock;

import mekanism.api.heat.HeatAPI;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class MultiblockData {
	private final BlockPos minPos;
	private final BlockPos maxPos;

	public MultiblockData(BlockPos minPos, BlockPos maxPos) {
		this.minPos = minPos;
		this.maxPos = maxPos;
	}

	public BlockPos getMinPos() { return minPos; }
	public BlockPos getMaxPos() { return maxPos; }

	public double calculateAverageAmbientTemperature(Level world) {
		return (HeatAPI.getAmbientTemp(world, minPos) + HeatAPI.getAmbientTemp(world, maxPos)) / 2;
	}
}
