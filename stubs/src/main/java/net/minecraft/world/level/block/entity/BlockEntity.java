// Stand-in for Minecraft's BlockEntity; tick() stands in for its BlockEntityTicker.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class BlockEntity {
	protected final BlockPos worldPosition;
	protected Level level;
	public BlockEntity(BlockPos pos) { this.worldPosition = pos.immutable(); }
	public Level getLevel() { return level; }
	public void setLevel(Level level) { this.level = level; }
	public BlockPos getBlockPos() { return worldPosition; }

	/**
	 * This does nothing here, while Minecraft's marks the block entity as removed.
	 */
	public void setRemoved() {
	}

	public void tick() {
	}
}
