// Stand-in for Mekanism Generators' solar generator: checks the sun when its settings are
// rechecked, and produces while it sees it.
package mekanism.generators.common.tile;

import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.util.WorldUtils;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class TileEntitySolarGenerator extends TileEntityMekanism {
	public static final long GENERATION = 50;
	public long energy;
	protected boolean seesSun;
	public TileEntitySolarGenerator(BlockPos pos) { super(pos); }

	@Override
	public void setLevel(Level level) {
		super.setLevel(level);
		recheckSettings();
	}

	protected void recheckSettings() { seesSun = checkSun(); }
	protected boolean checkSun() { return WorldUtils.canSeeSun(level, worldPosition); }

	@Override
	protected boolean onUpdateServer() {
		if (seesSun) { energy += GENERATION; }
		return seesSun;
	}
}
