package com.selnenia.camc;

import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.companion.math.BoundingBox3ic;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Test fixture: a fresh ship in the stand-in overworld. Its plot lies far out in plot space; its
 * pose turns it a quarter turn about y and puts its centre block {@link #plot} at {@link #world}.
 */
public final class Ship
{
	public static final ServerLevel LEVEL = ModLoader.server.overworld();
	public static final ServerSubLevelContainer CONTAINER = SubLevelContainer.getContainer(LEVEL);
	/**
	 * Never reset, so ships made by all tests in a run stay apart.
	 */
	private static int count;

	public final ServerSubLevel subLevel;
	public final BlockPos plot;
	public final BlockPos world;

	public Ship()
	{
		int n = ++count;
		// Each ship takes its own 8-chunk strip in x, and its 32-block box fits in the first two
		// chunks, so plots never overlap; ship 1 starts at x = (4096 + 8) * 16 = 65664.
		int plotX = (SubLevelContainer.PLOT_MIN_CHUNK + 8 * n) * 16;
		int plotZ = SubLevelContainer.PLOT_MIN_CHUNK * 16;
		plot = new BlockPos(plotX + 16, 64, plotZ + 16);
		world = new BlockPos(1000 * n, 80, 200);
		Pose3d pose = new Pose3d();
		// Turning about this block centre and moving it to the world block's centre makes the plot
		// block map onto the world block exactly.
		pose.rotationPoint.set(plot.getX() + 0.5, plot.getY() + 0.5, plot.getZ() + 0.5);
		pose.orientation.rotateY(Math.PI / 2);
		pose.position.set(world.getX() + 0.5, world.getY() + 0.5, world.getZ() + 0.5);
		subLevel = CONTAINER.allocate(new BoundingBox3ic(plotX, 0, plotZ, plotX + 31, 127, plotZ + 31), pose);
	}

	/** Where the pose puts a plot position. */
	public Vec3 toWorld(Vec3 plotPos)
	{
		return subLevel.logicalPose().transformPosition(plotPos);
	}

	public BlockPos toWorld(BlockPos plotPos)
	{
		// Using the block centre keeps rotated points off block edges.
		return BlockPos.containing(toWorld(Vec3.atCenterOf(plotPos)));
	}

	public static void tick(int ticks)
	{
		for (int i = 0; i < ticks; i++)
		{
			ModLoader.server.tickServer();
		}
	}

	/** Runs the action with the option off, then turns it back on. */
	public static <T> T off(ModConfigSpec.BooleanValue option, java.util.function.Supplier<T> action)
	{
		option.set(false);
		try
		{
			return action.get();
		}
		finally
		{
			option.set(true);
		}
	}
}
