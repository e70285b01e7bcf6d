/*
 * Mixin interface that opens up private digital miner internals. Casting a TileEntityDigitalMiner
 * to it gives setters for its running flag, ore map, cached count and missing stack, and a getter
 * for its overflow collector. It also allows direct calls into the miner's own mining, mine-check,
 * drop, replacement and output methods.
 */
package com.selnenia.camc.mixin;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;

import java.util.BitSet;
import java.util.List;
import java.util.function.Predicate;

import mekanism.common.content.miner.MinerFilter;
import mekanism.common.tile.machine.TileEntityDigitalMiner;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

// Accessors and invokers for digital miner internals used by the mounted miner support.
@Mixin(value = TileEntityDigitalMiner.class, remap = false)
public interface TileEntityDigitalMinerAccessor {
    /**
     * The setters write the miner's fields directly. Nothing here syncs, saves or checks the new
     * value.
     */
    @Accessor("running")
    void cmc$setRunning(boolean running);

    @Accessor("oresToMine")
    void cmc$setOresToMine(Long2ObjectMap<BitSet> oresToMine);

    @Accessor("cachedToMine")
    void cmc$setCachedToMine(int cachedToMine);

    @Accessor("missingStack")
    void cmc$setMissingStack(ItemStack missingStack);

    @Accessor("overflowCollector")
    Predicate<ItemStack> cmc$getOverflowCollector();

    /**
     * Invokers run the miner's own private methods against its own state, so they have the same
     * side effects as when Mekanism calls them.
     */
    @Invoker("tryMineBlock")
    void cmc$invokeTryMineBlock();

    @Invoker("canMine")
    boolean cmc$canMine(BlockState state, BlockPos pos);

    @Invoker("getDrops")
    List<ItemStack> cmc$getDrops(ServerLevel level, BlockState state, BlockPos pos);

    /**
     * filterToUseInstead may be null, as its annotation allows.
     */
    @Invoker("setReplace")
    boolean cmc$setReplace(BlockState state, BlockPos pos,
                           @Nullable MinerFilter<?> filterToUseInstead);

    @Invoker("add")
    void cmc$add(List<ItemStack> stacks);

    @Invoker("tryAddOverflow")
    void cmc$tryAddOverflow();
}
