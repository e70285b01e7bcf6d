package com.selnenia.camc.mounted;

import com.selnenia.camc.CreateMekanismCompat;
import com.selnenia.camc.config.CmcConfig;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.api.sublevel.ServerSubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.SubLevelContainer;
import dev.ryanhcode.sable.api.sublevel.ticket.SubLevelLoadingTicket;
import dev.ryanhcode.sable.api.sublevel.ticket.SubLevelLoadingTicketType;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mekanism.common.lib.chunkloading.IChunkLoader;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Holds a Sable sub-level force-loaded while a Mekanism chunk loader is mounted on it. Tickets are keyed
 * by the loader's position; they are dropped when the tile is released and by a periodic sweep that
 * removes tickets whose loader is gone or no longer operating.
 */
public final class MountedChunkLoaderSubLevelTickets {
    /**
     * The ticket key is the loader's plot position, so one loader holds at most one ticket per
     * sub-level and re-adding the same key is reported as not new.
     */
    public static final SubLevelLoadingTicketType<BlockPos> TICKET_TYPE = SubLevelLoadingTicketType.create(
            ResourceLocation.fromNamespaceAndPath(CreateMekanismCompat.MOD_ID, "mekanism_chunk_loader"),
            BlockPos.CODEC);

    /**
     * A hold refreshes once per second per tile; the sweep runs every ten seconds, so a live
     * loader re-adds a swept ticket within a second.
     */
    private static final int HOLD_INTERVAL_TICKS = 20;
    private static final int SWEEP_INTERVAL_TICKS = 200;

    private MountedChunkLoaderSubLevelTickets() {
    }

    public static void init() {
        // Touches the ticket type so it is created at startup and logs its name.
        CreateMekanismCompat.LOGGER.debug("Registered Sable sub-level ticket type {}", TICKET_TYPE.name());
    }

    /**
     * True on one server tick per hold interval, staggered per tile by its position.
     */
    public static boolean isHoldTick(BlockEntity tile) {
        if (tile.getLevel() instanceof ServerLevel level) {
            // floorMod keeps the result in 0..19 even when the position hash is negative; adding
            // the hash spreads tiles across different ticks.
            return Math.floorMod(level.getGameTime() + tile.getBlockPos().hashCode(), HOLD_INTERVAL_TICKS) == 0;
        }
        return false;
    }

    /**
     * Adds a force-load ticket for the loader's position on the sub-level containing it, if any.
     */
    public static void hold(BlockEntity tile) {
        // When keeping loaded is disabled no new tickets are made; existing ones are dropped by
        // the next sweep.
        if (!CmcConfig.KEEP_MOUNTED_CHUNK_LOADERS_LOADED.get()) {
            return;
        }
        if (!(tile.getLevel() instanceof ServerLevel level)) {
            return;
        }
        ServerSubLevel subLevel = containingSubLevel(tile);
        ServerSubLevelContainer container = SubLevelContainer.getContainer(level);
        if (subLevel == null || container == null) {
            return;
        }
        // The position is made immutable because it is stored as the ticket key and must not
        // change afterwards.
        BlockPos pos = tile.getBlockPos().immutable();
        if (container.addForceLoadTicket(subLevel, TICKET_TYPE, pos)) {
            CreateMekanismCompat.LOGGER.debug("Force-loading sub-level {} for the Mekanism chunk loader at {}",
                    subLevel.getUniqueId(), pos);
        }
    }

    /**
     * Drops the force-load ticket held for the loader's position on the sub-level containing it, if any.
     */
    public static void release(BlockEntity tile) {
        if (!(tile.getLevel() instanceof ServerLevel level)) {
            return;
        }
        ServerSubLevel subLevel = containingSubLevel(tile);
        ServerSubLevelContainer container = SubLevelContainer.getContainer(level);
        if (subLevel == null || container == null) {
            return;
        }
        // The key must equal the one used in hold, so the same immutable plot position is used.
        BlockPos pos = tile.getBlockPos().immutable();
        if (container.removeForceLoadTicket(subLevel, TICKET_TYPE, pos)) {
            CreateMekanismCompat.LOGGER.debug(
                    "Released sub-level {} force-load for the removed Mekanism chunk loader at {}",
                    subLevel.getUniqueId(), pos);
        }
    }

    /**
     * Periodically drops this mod's tickets whose loader is gone or no longer operating, or all of them
     * when keeping mounted chunk loaders loaded is disabled.
     */
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (level.getGameTime() % SWEEP_INTERVAL_TICKS != 0) {
            return;
        }
        ServerSubLevelContainer container = SubLevelContainer.getContainer(level);
        if (container == null) {
            return;
        }
        boolean enabled = CmcConfig.KEEP_MOUNTED_CHUNK_LOADERS_LOADED.get();
        // Stale tickets are collected first and removed afterwards so the ticket map is not
        // changed while it is iterated.
        List<HeldTicket> staleTickets = new ArrayList<>();
        for (Map.Entry<ServerSubLevel, Set<SubLevelLoadingTicket<?>>> entry : container.collectForceLoadTickets()
                .entrySet()) {
            ServerSubLevel subLevel = entry.getKey();
            for (SubLevelLoadingTicket<?> ticket : entry.getValue()) {
                // Only this mod's tickets are touched; tickets of other types on the same
                // sub-level are left alone.
                if (ticket.type() == TICKET_TYPE && ticket.key() instanceof BlockPos pos
                        && (!enabled || !isOperatingChunkLoader(level, subLevel, pos))) {
                    staleTickets.add(new HeldTicket(subLevel, pos));
                }
            }
        }
        for (HeldTicket ticket : staleTickets) {
            container.removeForceLoadTicket(ticket.subLevel(), TICKET_TYPE, ticket.pos());
            CreateMekanismCompat.LOGGER.debug(
                    "Released sub-level {} force-load for inactive Mekanism chunk loader at {}",
                    ticket.subLevel().getUniqueId(), ticket.pos());
        }
    }

    private static boolean isOperatingChunkLoader(ServerLevel level, ServerSubLevel subLevel, BlockPos pos) {
        // A loader that moved to another sub-level, or whose sub-level was removed, counts as gone
        // even if a block entity still sits at the position.
        return !subLevel.isRemoved()
                && Sable.HELPER.getContaining(level, pos) == subLevel
                && level.getBlockEntity(pos) instanceof IChunkLoader chunkLoader
                && chunkLoader.getChunkLoader().canOperate();
    }

    /** Reads the loader's containing sub-level, or null when it is not mounted or the sub-level was removed. */
    @Nullable
    private static ServerSubLevel containingSubLevel(BlockEntity tile) {
        SubLevel subLevel = Sable.HELPER.getContaining(tile);
        return subLevel instanceof ServerSubLevel serverSubLevel && !serverSubLevel.isRemoved()
                ? serverSubLevel
                : null;
    }

    private record HeldTicket(ServerSubLevel subLevel, BlockPos pos) {
    }
}
