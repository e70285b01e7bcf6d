// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;

public class ChunkPos {
	public final int x;
	public final int z;

	public ChunkPos(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public ChunkPos(BlockPos pos) {
		this(SectionPos.blockToSectionCoord(pos.getX()), SectionPos.blockToSectionCoord(pos.getZ()));
	}

	@Override
	public boolean equals(Object o) { return o instanceof ChunkPos c && c.x == x && c.z == z; }

	@Override
	public int hashCode() { return 31 * x + z; }

	@Override
	public String toString() { return "[" + x + ", " + z + "]"; }
}
