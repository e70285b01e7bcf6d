// Stand-in for Mekanism's chunk loader component: forces the tile's chunk set while it can operate.
package mekanism.common.tile.component;

import java.util.HashSet;
import java.util.Set;
import mekanism.common.lib.chunkloading.IChunkLoader;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

public class TileComponentChunkLoader {
	private final TileEntityMekanism tile;
	private final Set<ChunkPos> chunkSet = new HashSet<>();
	private boolean hasRegistered;
	public TileComponentChunkLoader(TileEntityMekanism tile) { this.tile = tile; }
	public boolean canOperate() { return tile.getLevel() instanceof ServerLevel && tile.canFunction(); }

	public void tickServer() {
		if (canOperate() != hasRegistered) { refreshChunkTickets(); }
	}

	public void refreshChunkTickets() {
		if (tile.getLevel() instanceof ServerLevel level) {
			releaseChunkTickets(level);
			if (canOperate()) { registerChunkTickets(level); }
		}
	}

	public void removed() {
		if (tile.getLevel() instanceof ServerLevel level) { releaseChunkTickets(level); }
	}

	public Set<ChunkPos> getTileChunks() { return ((IChunkLoader) tile).getChunkSet(); }

	private void registerChunkTickets(ServerLevel level) {
		for (ChunkPos chunk : ((IChunkLoader) tile).getChunkSet()) {
			// Forces chunks directly here, unlike Mekanism, which holds tickets through a ticket
			// controller.
			level.setChunkForced(chunk.x, chunk.z, true);
			chunkSet.add(chunk);
		}
		hasRegistered = true;
	}

	private void releaseChunkTickets(ServerLevel level) {
		for (ChunkPos chunk : chunkSet) { level.setChunkForced(chunk.x, chunk.z, false); }
		chunkSet.clear();
		hasRegistered = false;
	}
}
