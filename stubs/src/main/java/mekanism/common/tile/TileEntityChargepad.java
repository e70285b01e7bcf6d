// Stand-in for Mekanism's chargepad.
package mekanism.common.tile;

import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.BlockPos;

public class TileEntityChargepad extends TileEntityMekanism {
	public TileEntityChargepad(BlockPos pos) { super(pos); }
}
