package com.vallaro.vallaro_enchantments.events;

import com.vallaro.vallaro_enchantments.config.VallaroConfig;
import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge event bus, so the damage and level tick handlers below run for all
 * entities and levels.
 */
@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SchattenReisserEventHandler {

    // Holds the state of an active ripping attack
    public static class RavineAttackInstance {
        /**
         * Ticks 1 to 70 hold the target and break blocks, tick 70 releases it, and tick 95 spawns
         * the fangs and removes the entry.
         */
        public final LivingEntity target;
        public final BlockPos ravineCenter;
        /**
         * This is a plain list that the tick handler drains from the front, so it must already be
         * sorted top to bottom.
         */
        public final List<BlockPos> blocksToBreak;
        public final Level level;
        public int ticks = 0;

        public RavineAttackInstance(LivingEntity target, BlockPos ravineCenter, List<BlockPos> blocksToBreak, Level level) {
            this.target = target;
            this.ravineCenter = ravineCenter;
            this.blocksToBreak = blocksToBreak;
            this.level = level;
        }
    }

    // Keeps track of all active ripping attacks in the world
    public static final List<RavineAttackInstance> ACTIVE_RAVINES = new CopyOnWriteArrayList<>();

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        // The causing entity is used, so a projectile fired by a holder of the enchanted item can
        // also trigger the effect.
        Entity attackerSource = event.getSource().m_7639_();
        if (attackerSource instanceof LivingEntity attacker && event.getEntity().m_6084_()) {

            // Prevent infinite loops by ignoring Evoker Fangs
            if (event.getSource().m_7640_() instanceof EvokerFangs) {
                // The fangs spawned in phase 4 deal damage too; without this check they would
                // start a new ravine under the same target.
                return;
            }

            // Only the main-hand item counts.
            int ripperLevel = Math.max(attacker.m_21205_().getEnchantmentLevel(ModEnchantments.SHADOW_RIPPER.get()),
                    attacker.m_21205_().getEnchantmentLevel(ModEnchantments.SCHATTEN_REISSER.get()));

            if (ripperLevel > 0 && !attacker.m_9236_().m_5776_()) {
                LivingEntity target = event.getEntity();
                Level world = attacker.m_9236_();
                BlockPos centerPos = target.m_20183_();

                // --- COOLDOWN CHECK ---
                long currentTime = world.m_46467_();
                // A missing tag reads as 0, so the first use is never blocked by the cooldown.
                long lastUsedTime = attacker.getPersistentData().m_128454_("VallaroReisserCooldown");

                if (currentTime - lastUsedTime < VallaroConfig.SCHATTEN_REISSER_COOLDOWN_TICKS.get()) {
                    return; // On cooldown, skip trigger
                }
                // The cooldown is stored before the duplicate-target check, so a blocked duplicate
                // still uses up the cooldown.
                attacker.getPersistentData().m_128356_("VallaroReisserCooldown", currentTime);

                // Prevent starting two ravines on the same target simultaneously
                for (RavineAttackInstance r : ACTIVE_RAVINES) {
                    if (r.target == target) return;
                }

                // Center target on its block without knockback
                target.m_6034_(centerPos.m_123341_() + 0.5, target.m_20186_(), centerPos.m_123343_() + 0.5);
                // Gravity is turned off here and turned back on only at tick 70; if the target
                // dies first, its gravity flag is left off.
                target.m_20242_(true);
                target.m_20334_(0.0, 0.0, 0.0);

                // 1. Identify ALL blocks to break in a fixed 7x7 (radius 3) hole
                int depth = 23;
                // Example: a radius of 3 gives 29 columns across 23 layers, about 667 candidate
                // blocks before the ragged edges and skips.
                int radius = 3;
                List<BlockPos> fullBlockList = new ArrayList<>();

                for (int y = 0; y < depth; y++) {
                    for (int x = -radius; x <= radius; x++) {
                        for (int z = -radius; z <= radius; z++) {
                            double dist = Math.sqrt(x * x + z * z);

                            if (dist <= radius) {
                                boolean shouldBreak = true;

                                // Make the edges rugged except for the bottom 3 layers
                                if (y < depth - 3 && dist > 1.5) {
                                    // Only columns more than 1.5 blocks from the centre are
                                    // ragged, so the 3x3 core always opens all the way down.
                                    shouldBreak = Math.random() > 0.2; // 80% chance to break edge blocks
                                }

                                if (shouldBreak) {
                                    // Layers run from 1 to 23 blocks below the target's block.
                                    BlockPos breakPos = centerPos.m_7918_(x, -y - 1, z);
                                    BlockState state = world.m_8055_(breakPos);

                                    // Skip air, unbreakable blocks, or tile entities (Chests, etc.) for safety
                                    if (!state.m_60795_() && state.m_60800_(world, breakPos) >= 0f && !state.m_155947_()) {
                                        fullBlockList.add(breakPos);
                                    }
                                }
                            }
                        }
                    }
                }

                // Sort from top to bottom so the hole opens like a collapsing trench
                fullBlockList.sort((p1, p2) -> Integer.compare(p2.m_123342_(), p1.m_123342_()));

                // Stun the target temporarily
                target.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0, false, false)); // Darkness
                // An amplifier of 255 makes slowness strong enough to stop movement.
                target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 255, false, false)); // Max Slowness

                // Register ripping process
                ACTIVE_RAVINES.add(new RavineAttackInstance(target, centerPos, fullBlockList, world));
            }
        }
    }

    // Tick logic for running the block breaking over time
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Only the server end phase is handled; each entry is processed only by the tick of its
        // own level.
        if (event.phase == TickEvent.Phase.END && !event.level.m_5776_()) {
            ACTIVE_RAVINES.removeIf(ravine -> {
                // Entries for other levels return false so they survive until their own level
                // ticks.
                if (ravine.level != event.level) return false;
                ravine.ticks++;

                // Phase 1: Ambient sounds every 10 ticks during the hold (up to tick 70)
                if (ravine.ticks % 10 == 0 && ravine.ticks <= 70) {
                    ravine.level.m_5594_(null, ravine.ravineCenter, SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0f, 0.5f);
                    ravine.level.m_5594_(null, ravine.ravineCenter, SoundEvents.f_215773_, SoundSource.PLAYERS, 2.0f, 0.5f);

                    // Apply dizziness effect to players in radius (15 blocks)
                    List<Player> nearbyPlayers = ravine.level.m_45976_(
                            Player.class,
                            new AABB(ravine.ravineCenter).m_82400_(15.0)
                    );
                    for (Player p : nearbyPlayers) {
                        p.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 40, 0, false, false)); // Confusion (Nausea)
                    }
                }

                // Keep target locked in the air with zero gravity during the holding phase (Ticks 0-70)
                if (ravine.target.m_6084_() && ravine.ticks <= 70) {
                    // Upward speed is reset every tick and the hurt-marked flag pushes it to the
                    // client, which keeps the target floating.
                    ravine.target.m_20334_(0.0, 0.02, 0.0); // Tiny upward drift
                    ravine.target.f_19864_ = true;
                }

                // Phase 2: Breaking blocks (Distributed over the ticks up to 70)
                int remainingBlocks = ravine.blocksToBreak.size();
                // Example: 300 blocks left at tick 10 gives 300/60 = 5 per tick. After tick 69 the
                // divisor stays at 1, so everything that is left breaks in one tick.
                int ratePerTick = Math.max(1, remainingBlocks / Math.max(1, 70 - ravine.ticks));

                for (int brokenCount = 0; brokenCount < ratePerTick && !ravine.blocksToBreak.isEmpty(); brokenCount++) {
                    BlockPos bp = ravine.blocksToBreak.remove(0);

                    // The block is removed only if the restore manager accepts it, presumably
                    // after recording it for restoration.
                    if (BlockRestoreManager.handleBlockBreak((ServerLevel) ravine.level, bp)) {
                        ravine.level.m_46961_(bp, false); // Just break and vanish without drops

                        // Particle effect for smashed blocks
                        ((ServerLevel) ravine.level).m_8767_(ParticleTypes.f_123755_, bp.m_123341_() + 0.5, bp.m_123342_() + 0.5, bp.m_123343_() + 0.5, 2, 0.2, 0.2, 0.2, 0.0);
                    }
                }

                // Phase 3: Forced release at tick 70
                if (ravine.ticks == 70) {
                    if (ravine.target.m_6084_()) {
                        ravine.target.m_20242_(false); // Drops the target straight down into the hole
                        // A zero-length levitation replaces any levitation the target had, so it
                        // falls straight into the hole.
                        ravine.target.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 0, 0, false, false)); // Zero-duration levitation
                    }
                }

                // Phase 4: 8 Evoker Fangs at the ravine floor + Reset Hurt Time
                if (ravine.ticks >= 95) {
                    // Reset Vanilla Hurt Time so the target can be damaged again immediately
                    if (ravine.target != null && ravine.target.m_6084_()) {
                        // Both timers are cleared so the fangs' damage is not ignored by
                        // invulnerability frames from the first hit.
                        ravine.target.f_19802_ = 0;
                        ravine.target.f_20916_ = 0;
                    }

                    // This must match the depth used when building the block list, so the fangs
                    // land on the floor of the hole.
                    int depth = 23;
                    BlockPos bottomPos = ravine.ravineCenter.m_7918_(0, -depth, 0);

                    for (int i = 0; i < 8; i++) {
                        double fangX = bottomPos.m_123341_() + (Math.random() - 0.5) * 4.0;
                        double fangZ = bottomPos.m_123343_() + (Math.random() - 0.5) * 4.0;

                        // Spawns Evoker Fangs on the ravine floor
                        EvokerFangs fangs = new EvokerFangs(ravine.level, fangX, bottomPos.m_123342_(), fangZ, (float) (Math.random() * 360), 0, null);
                        ravine.level.m_7967_(fangs);
                    }
                    // Returning true removes the entry from the list, so each ravine fires its
                    // fangs once.
                    return true; // Sequence finished, remove from tracker
                }

                return false;
            });
        }
    }
}
