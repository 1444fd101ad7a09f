/*
 * Records blocks broken by environmental damage and, in restore mode, puts them back later.
 * handleBlockBreak saves the block state and any block entity data into a RestoreTask due 200
 * server ticks ahead. At the end of each server tick, onServerTick places every task that is due
 * and removes it from the shared static queue.
 */
package com.vallaro.vallaro_enchantments.events;

import com.vallaro.vallaro_enchantments.config.VallaroConfig;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlockRestoreManager {

    /**
     * Holds the saved data for one broken block. blockEntityData is null when there was no block
     * entity.
     */
    public static class RestoreTask {
        public final ServerLevel level;
        public final BlockPos pos;
        public final BlockState state;
        public final CompoundTag blockEntityData;
        public final long restoreTime;

        public RestoreTask(ServerLevel level, BlockPos pos, BlockState state, CompoundTag blockEntityData, long restoreTime) {
            this.level = level;
            this.pos = pos;
            this.state = state;
            this.blockEntityData = blockEntityData;
            this.restoreTime = restoreTime;
        }
    }

    /**
     * One queue is shared by all levels, and each task carries its own level.
     */
    private static final Queue<RestoreTask> RESTORE_QUEUE = new LinkedList<>();

    // Rückgabewert true = Abbau wird konsumiert, false = Umweltschaden ist aus
    public static boolean handleBlockBreak(ServerLevel level, BlockPos pos) {
        // This method only reads and queues; it does not remove the block. Any mode other than OFF
        // returns true, but only RESTORE queues anything.
        VallaroConfig.EnvDamageMode mode = VallaroConfig.ENV_DAMAGE_MODE.get();
        if (mode == VallaroConfig.EnvDamageMode.OFF) return false;

        if (mode == VallaroConfig.EnvDamageMode.RESTORE) {
            // The state must be read before the block is removed, or air would be restored.
            BlockState state = level.m_8055_(pos);
            BlockEntity be = level.m_7702_(pos);

            CompoundTag tag = null;
            if (be != null) {
                tag = be.m_187480_();
            }

            // 10 Sekunden = 200 Ticks
            long time = level.m_7654_().m_129921_() + 200;
            // The due time uses the server tick counter, the same counter onServerTick compares
            // against.
            RESTORE_QUEUE.add(new RestoreTask(level, pos, state, tag, time));
        }

        return true; // In allen Fällen (Save oder Destroy) konsumieren wir den Abbau
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            if (RESTORE_QUEUE.isEmpty()) return;
            long currentTick = ServerLifecycleHooks.getCurrentServer().m_129921_();
            // The whole queue is scanned each tick, not just its head. Due tasks are removed
            // through the iterator before their block is placed.
            Iterator<RestoreTask> iterator = RESTORE_QUEUE.iterator();
            while (iterator.hasNext()) {
                RestoreTask task = iterator.next();
                if (currentTick >= task.restoreTime) {
                    iterator.remove();
                    // Flag 3 notifies neighbours and sends the change to clients. Saved block
                    // entity data is loaded into whatever block entity the restored state creates,
                    // and is skipped if there is none.
                    task.level.m_7731_(task.pos, task.state, 3);
                    if (task.blockEntityData != null) {
                        BlockEntity be = task.level.m_7702_(task.pos);
                        if (be != null) be.m_142466_(task.blockEntityData);
                    }
                    task.level.m_8767_(ParticleTypes.f_123810_, task.pos.m_123341_() + 0.5, task.pos.m_123342_() + 0.5, task.pos.m_123343_() + 0.5, 5, 0.2, 0.2, 0.2, 0.02);
                }
            }
        }
    }
}
