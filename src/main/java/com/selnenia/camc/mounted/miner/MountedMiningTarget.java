package com.selnenia.camc.mounted.miner;

import mekanism.common.content.miner.MinerFilter;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A block the Digital Miner could break. {@link #matchingFilter} is null when no filter accepts it.
 */
public record MountedMiningTarget(BlockPos pos, BlockState state, @Nullable MinerFilter<?> matchingFilter)
{
}
