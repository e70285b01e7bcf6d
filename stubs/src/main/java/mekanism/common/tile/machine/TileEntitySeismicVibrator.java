// Stand-in for Mekanism's Seismic Vibrator: registers itself while running and probes its column.
package mekanism.common.tile.machine;

import mekanism.common.Mekanism;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;

public class TileEntitySeismicVibrator extends TileEntityMekanism {
	public TileEntitySeismicVibrator(BlockPos pos) { super(pos); }

	public void setRunning(boolean running) {
		GlobalPos pos = GlobalPos.of(level.dimension(), worldPosition);
		if (running) {
			Mekanism.activeVibrators.add(pos);
		} else {
			Mekanism.activeVibrators.remove(pos);
		}
	}

	public BlockPos getVerticalPos(int y) { return new BlockPos(worldPosition.getX(), y, worldPosition.getZ()); }
}
