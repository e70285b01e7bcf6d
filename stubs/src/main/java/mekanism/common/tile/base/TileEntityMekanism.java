// Stand-in for Mekanism's machine base: ticks its chunk loader component (when it is a chunk
// loader) and its own server update; redstone control can stop it.
package mekanism.common.tile.base;

import mekanism.common.lib.chunkloading.IChunkLoader;
import mekanism.common.tile.component.TileComponentChunkLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class TileEntityMekanism extends BlockEntity {
	private final TileComponentChunkLoader chunkLoader = this instanceof IChunkLoader ? new TileComponentChunkLoader(this) : null;
	private boolean redstoneStopped;
	public TileEntityMekanism(BlockPos pos) { super(pos); }
	public TileComponentChunkLoader getChunkLoader() { return chunkLoader; }
	public boolean canFunction() { return !redstoneStopped; }
	public void setRedstoneStopped(boolean redstoneStopped) { this.redstoneStopped = redstoneStopped; }

	@Override
	public void tick() {
		if (chunkLoader != null) { chunkLoader.tickServer(); }
		onUpdateServer();
	}

	protected boolean onUpdateServer() { return false; }

	@Override
	public void setRemoved() {
		if (chunkLoader != null) { chunkLoader.removed(); }
	}
}
