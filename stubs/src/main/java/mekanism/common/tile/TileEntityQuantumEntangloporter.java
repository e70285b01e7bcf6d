// Stand-in for Mekanism's Quantum Entangloporter, a chunk loader (with its anchor upgrade) for its own chunk.
package mekanism.common.tile;

import java.util.Set;
import mekanism.common.lib.chunkloading.IChunkLoader;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

public class TileEntityQuantumEntangloporter extends TileEntityMekanism implements IChunkLoader {
	public TileEntityQuantumEntangloporter(BlockPos pos) { super(pos); }

	@Override
	public Set<ChunkPos> getChunkSet() { return Set.of(new ChunkPos(worldPosition)); }
}
