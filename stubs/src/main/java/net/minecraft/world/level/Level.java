// Stand-in for Minecraft's Level: blocks, block entities, time, sky and biome temperature, in memory.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;

public class Level implements LevelReader {
	public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
	public static final ResourceKey<Level> NETHER = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether"));
	public static final int MAX_BUILD_HEIGHT = 320;
	public static final float DEFAULT_BIOME_TEMPERATURE = 0.8F;
	public final List<SoundEvent> playedSounds = new ArrayList<>();
	private final ResourceKey<Level> dimension;
	private final DimensionType dimensionType;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final List<float[]> biomeRegions = new ArrayList<>();
	protected long gameTime;

	public Level(ResourceKey<Level> dimension, DimensionType dimensionType) {
		this.dimension = dimension;
		this.dimensionType = dimensionType;
	}

	/** A plain Level is the client's view; ServerLevel is the server's. */
	public boolean isClientSide() { return true; }
	public ResourceKey<Level> dimension() { return dimension; }
	public DimensionType dimensionType() { return dimensionType; }
	public long getGameTime() { return gameTime; }

	/** Night, from tick 13000 to 23000 of each day, darkens the sky. */
	public int getSkyDarken() {
		// The sky darkness jumps between 0 and 11, while Minecraft's changes gradually with the
		// sun angle and also with rain and thunder.
		long dayTime = gameTime % 24000;
		return dayTime >= 13000 && dayTime < 23000 ? 11 : 0;
	}

	public boolean canSeeSky(BlockPos pos) {
		for (int y = pos.getY() + 1; y < MAX_BUILD_HEIGHT; y++) {
			if (!getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isAir()) {
				return false;
			}
		}
		return true;
	}

	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

	public void setBlock(BlockPos pos, BlockState state) {
		if (state.isAir()) {
			blocks.remove(pos);
		} else {
			blocks.put(pos.immutable(), state);
		}
	}

	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	public void setBlockEntity(BlockEntity blockEntity) {
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
		blockEntity.setLevel(this);
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity removed = blockEntities.remove(pos);
		if (removed != null) { removed.setRemoved(); }
	}

	/**
	 * The sound is only recorded, and the player, position and source are ignored; Minecraft's
	 * sends it to nearby players other than the one passed.
	 */
	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source) {
		playedSounds.add(sound);
	}

	/** Sets the biome temperature of the columns from (minX, minZ) to (maxX, maxZ); later regions win. */
	public void setBiomeTemperature(int minX, int minZ, int maxX, int maxZ, float temperature) {
		biomeRegions.add(new float[] {minX, minZ, maxX, maxZ, temperature});
	}

	@Override
	public float getBiomeTemperature(BlockPos pos) {
		float temperature = DEFAULT_BIOME_TEMPERATURE;
		for (float[] region : biomeRegions) {
			if (pos.getX() >= region[0] && pos.getZ() >= region[1] && pos.getX() <= region[2] && pos.getZ() <= region[3]) {
				temperature = region[4];
			}
		}
		return temperature;
	}

	public void tick() {
		gameTime++;
		for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
			blockEntity.tick();
		}
	}
}
