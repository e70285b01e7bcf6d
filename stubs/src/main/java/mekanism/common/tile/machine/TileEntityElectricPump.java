// Stand-in for Mekanism's Electric Pump: each tick it drains one fluid source beside it, or beside a
// source it drained before (within its range), into its tank.
package mekanism.common.tile.machine;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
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
	private final Set<BlockPos> recurringNodes = new LinkedHashSet<>();
	public TileEntityElectricPump(BlockPos pos) { super(pos); }

	@Override
	protected boolean onUpdateServer() { return suck(); }

	private boolean suck() {
		for (Direction direction : Direction.values()) {
			if (suck(getBlockPos().relative(direction))) { return true; }
		}
		for (BlockPos node : List.copyOf(recurringNodes)) {
			for (Direction direction : Direction.values()) {
				BlockPos side = node.relative(direction);
				if (WorldUtils.distanceBetween(getBlockPos(), side) <= MAX_RANGE && suck(side)) { return true; }
			}
			recurringNodes.remove(node);
		}
		return false;
	}

	private boolean suck(BlockPos pos) {
		if (!(level.getBlockState(pos).getBlock() instanceof LiquidBlock)) { return false; }
		level.setBlock(pos, Blocks.AIR.defaultBlockState());
		// No tank limit or energy cost here, unlike Mekanism's pump, which stops when its tank is
		// full or it lacks energy.
		fluidStored += BUCKET;
		recurringNodes.add(pos);
		return true;
	}
}
