// Stand-in for Sable's integer bounding box.
package dev.ryanhcode.sable.companion.math;

import net.minecraft.core.BlockPos;

public record BoundingBox3ic(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
	public boolean contains(BlockPos pos) {
		return pos.getX() >= minX && pos.getY() >= minY && pos.getZ() >= minZ
				&& pos.getX() <= maxX && pos.getY() <= maxY && pos.getZ() <= maxZ;
	}
}
