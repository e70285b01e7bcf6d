// Stand-in for Mekanism's Digital Miner: the fields and steps its accessor mixin names.
package mekanism.common.tile.machine;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.function.Predicate;
import mekanism.common.content.miner.MinerFilter;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityDigitalMiner extends TileEntityMekanism {
	private final List<ItemStack> inventory = new ArrayList<>();
	private final List<ItemStack> overflow = new ArrayList<>();
	private final Predicate<ItemStack> overflowCollector = overflow::add;
	private boolean running;
	private Long2ObjectMap<BitSet> oresToMine = new Long2ObjectOpenHashMap<>();
	private int cachedToMine;
	private ItemStack missingStack = ItemStack.EMPTY;
	public TileEntityDigitalMiner(BlockPos pos) { super(pos); }

	private void tryMineBlock() {
		if (running && cachedToMine > 0) { cachedToMine--; }
	}

	private boolean canMine(BlockState state, BlockPos pos) { return !state.isAir() && level.getBlockState(pos) == state; }
	/**
	 * Always empty here; Mekanism's miner collects the block's loot drops.
	 */
	private List<ItemStack> getDrops(ServerLevel level, BlockState state, BlockPos pos) { return new ArrayList<>(); }

	private boolean setReplace(BlockState state, BlockPos pos, MinerFilter<?> filterToUseInstead) {
		// Always places air, ignoring the filter's replace target that Mekanism's miner would
		// place.
		level.setBlock(pos, Blocks.AIR.defaultBlockState());
		return true;
	}

	private void add(List<ItemStack> stacks) { inventory.addAll(stacks); }

	private void tryAddOverflow() {
		inventory.addAll(overflow);
		overflow.clear();
	}
}
