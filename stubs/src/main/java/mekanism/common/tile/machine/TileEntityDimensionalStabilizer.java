// Stand-in for Mekanism's Dimensional Stabilizer.
package mekanism.common.tile.machine;

import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.BlockPos;

/**
 * Not a chunk loader here, unlike Mekanism's stabilizer.
 */
public class TileEntityDimensionalStabilizer extends TileEntityMekanism {
	public TileEntityDimensionalStabilizer(BlockPos pos) { super(pos); }
}
