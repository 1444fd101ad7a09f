/*
 * Breaks connected blocks when a sneaking player on the server breaks a log with an axe or an ore
 * with a pickaxe, while holding a tool with either vein-mining enchantment. onBlockBreak checks
 * these conditions and works out the block cap, then sets the thread-local guard around veinMine.
 * veinMine walks outward breadth-first through all 26 neighbours of each broken block and breaks
 * matching ones through the player's game mode. For logs, breakLeaves then collects leaves near
 * every broken log and destroys them with drops.
 */
package com.vallaro.vallaro_enchantments.events;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AdernhackerEventHandler {

    // Einfache Variable, um Rekursion zu verhindern
    private static final ThreadLocal<Boolean> IS_VEIN_MINING = ThreadLocal.withInitial(() -> false);

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (IS_VEIN_MINING.get()) return;
        Player player = event.getPlayer();
        if (player == null || player.m_9236_().m_5776_()) return;
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        // 1. Muss Sneaking sein
        if (!player.m_6047_()) return;

        ItemStack mainHandItem = player.m_21205_();
        // The higher of the two enchantment levels counts, so a tool with one at level 1 and the
        // other at level 3 mines as level 3.
        int enchantLevel = Math.max(mainHandItem.getEnchantmentLevel(ModEnchantments.VEIN_MINER.get()),
                mainHandItem.getEnchantmentLevel(ModEnchantments.ADERNHACKER.get()));
        if (enchantLevel <= 0) return;

        Level level = player.m_9236_();
        BlockPos startPos = event.getPos();
        BlockState targetState = level.m_8055_(startPos);
        Block targetBlock = targetState.m_60734_();

        boolean isLog = targetState.m_204336_(BlockTags.f_13106_);
        boolean isOre = targetState.m_204336_(Tags.Blocks.ORES);

        // 2. Muss Erz oder Baum sein
        if (!isLog && !isOre) return;

        // 3. Ebenen Logik
        boolean isPickaxe = mainHandItem.canPerformAction(ToolActions.PICKAXE_DIG);
        boolean isAxe = mainHandItem.canPerformAction(ToolActions.AXE_DIG);

        // A block that is in both tags must pass both tool checks.
        if (isLog && !isAxe) return;
        if (isOre && !isPickaxe) return;

        // 4. Limit berechnen: 2^(3 + Level)
        // Lvl 1 = 16, Lvl 2 = 32, Lvl 3 = 64...
        int maxBlocks = (int) Math.pow(2, 3 + enchantLevel);

        // The guard is set before any extra block is broken and reset in finally, so an exception
        // in veinMine cannot leave it on and silence this handler for the thread.
        IS_VEIN_MINING.set(true);
        try {
            veinMine(serverPlayer, (ServerLevel) level, startPos, targetBlock, maxBlocks, mainHandItem, isLog);
        } finally {
            IS_VEIN_MINING.set(false);
        }
    }

    /**
     * Searches breadth-first from startPos. visited holds every position already examined,
     * matching or not, so each one is read at most once. Only blocks that were broken successfully
     * enter the queue, so the search spreads only through the vein. The start block is broken by
     * the event itself, which is why the cap is maxBlocks - 1: at level 1, maxBlocks is 16 and at
     * most 15 more blocks go.
     */
    private static void veinMine(ServerPlayer player, ServerLevel level, BlockPos startPos, Block targetBlock, int maxBlocks, ItemStack tool, boolean isLog) {
        Queue<BlockPos> queue = new LinkedList<>();
        Set<BlockPos> visited = new HashSet<>();
        List<BlockPos> brokenLogs = new ArrayList<>();

        queue.add(startPos);
        visited.add(startPos);
        int blocksBroken = 0;

        // -1, 0, 1 für alle Richtungen
        int[] offsets = {-1, 0, 1};

        while (!queue.isEmpty() && blocksBroken < maxBlocks - 1) {
            BlockPos currentPos = queue.poll();

            // Prüfe alle 26 Nachbarn (inkl. Diagonalen)
            for (int dx : offsets) {
                for (int dy : offsets) {
                    for (int dz : offsets) {
                        if (dx == 0 && dy == 0 && dz == 0) continue; // Sich selbst überspringen

                        BlockPos neighborPos = currentPos.m_7918_(dx, dy, dz);

                        if (visited.contains(neighborPos)) continue;
                        visited.add(neighborPos);

                        BlockState neighborState = level.m_8055_(neighborPos);

                        // Blocks are matched by block rather than by tag, so the vein follows only
                        // the same block as the one first broken. The cap is checked again here
                        // because the neighbours of one position can add several blocks before the
                        // outer loop checks it.
                        if (neighborState.m_60713_(targetBlock) && blocksBroken < maxBlocks - 1) {
                            // WICHTIG: Gamemode.destroyBlock respektiert Tool-Haltbarkeit & Silk Touch
                            boolean success = player.f_8941_.m_9280_(neighborPos);

                            if (success) {
                                blocksBroken++;
                                queue.add(neighborPos);
                                if (isLog) brokenLogs.add(neighborPos);

                                // 5. Abbruchbedingung: Tool ist kaputt?
                                if (tool.m_41619_()) {
                                    breakLeaves(level, player, brokenLogs);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isLog) {
            // startPos is added only after the search, so the leaf scan also covers the first log.
            brokenLogs.add(startPos);
            breakLeaves(level, player, brokenLogs);
        }
    }

    /**
     * Gathers positions into a set first, so the overlapping 5x5x5 boxes around neighbouring logs
     * queue each leaf only once. The leaves are then destroyed with drops credited to player.
     * Leaves whose LeavesBlock.f_54419_ property is present and true are skipped, and leaves
     * without that property are taken.
     */
    private static void breakLeaves(ServerLevel level, ServerPlayer player, List<BlockPos> brokenLogs) {
        if (brokenLogs.isEmpty()) return;

        Set<BlockPos> leavesToBreak = new HashSet<>();
        for (BlockPos logPos : brokenLogs) {
            // Scanne 5x5x5 um JEDES abgebaute Log herum
            for (int x = -2; x <= 2; x++) {
                for (int y = -2; y <= 2; y++) {
                    for (int z = -2; z <= 2; z++) {
                        BlockPos leafPos = logPos.m_7918_(x, y, z);
                        if (leavesToBreak.contains(leafPos)) continue;

                        BlockState state = level.m_8055_(leafPos);
                        if (state.m_204336_(BlockTags.f_13035_) && (!state.m_61138_(LeavesBlock.f_54419_) || !state.m_61143_(LeavesBlock.f_54419_))) {
                            leavesToBreak.add(leafPos);
                        }
                    }
                }
            }
        }
        for (BlockPos leafPos : leavesToBreak) {
            level.m_46953_(leafPos, true, player);
        }
    }
}
