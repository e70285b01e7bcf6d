// Stand-in for Mekanism Generators' advanced solar generator, with its own sky check.
package mekanism.generators.common.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class TileEntityAdvancedSolarGenerator extends TileEntitySolarGenerator {
	public TileEntityAdvancedSolarGenerator(BlockPos pos) { super(pos); }

	@Override
	protected boolean checkSun() { return new AdvancedSolarCheck(level, worldPosition).recheckCanSeeSun(); }

	static class AdvancedSolarCheck {
		private final Level level;
		private final BlockPos pos;

		AdvancedSolarCheck(Level level, BlockPos pos) {
			this.level = level;
			this.pos = pos;
		}

		boolean recheckCanSeeSun() {
			return level.dimensionType().hasSkyLight() && level.getSkyDarken() < 4 && level.canSeeSky(pos);
		}
	}
}
