// Stand-in for Mekanism's teleporter, which keeps its own chunk loaded.
package mekanism.common.tile;

import java.util.Set;
import mekanism.common.lib.chunkloading.IChunkLoader;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

public class TileEntityTeleporter extends TileEntityMekanism implements IChunkLoader {
	public TileEntityTeleporter(BlockPos pos) { super(pos); }

	@Override
	public Set<ChunkPos> getChunkSet() { return Set.of(new ChunkPos(worldPosition)); }
}
