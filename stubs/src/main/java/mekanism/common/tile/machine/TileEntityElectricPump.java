// Stand-in for Mekanism's Electric Pump: each tick it drains a fluid source below it into its tank.
package mekanism.common.tile.machine;

import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.util.WorldUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;

public class TileEntityElectricPump extends TileEntityMekanism {
	public static final int MAX_RANGE = 80;
	public static final int BUCKET = 1_000;
	public int fluidStored;
	public TileEntityElectricPump(BlockPos pos) { super(pos); }

	@Override
	protected boolean onUpdateServer() { return suck(); }

	private boolean suck() {
		BlockPos target = getBlockPos().relative(Direction.DOWN);
		if (WorldUtils.distanceBetween(getBlockPos(), target) > MAX_RANGE
				|| !(level.getBlockState(target).getBlock() instanceof LiquidBlock)) {
			return false;
		}
		level.setBlock(target, Blocks.AIR.defaultBlockState());
		fluidStored += BUCKET;
		return true;
	}
}
