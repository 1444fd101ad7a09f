/*
 * Gives chest armor with the Glitch enchantment a last-chance escape. When a hit would leave the
 * wearer at 4 health or less, the hurt event is cancelled and the wearer is moved to a random spot
 * 10 to 16 blocks away. Higher levels add effects and healing. A cooldown time is stored in the
 * entity's persistent data before any effect runs, so each trigger blocks the next until the
 * configured number of ticks has passed.
 */
package com.vallaro.vallaro_enchantments.events;

import com.vallaro.vallaro_enchantments.config.VallaroConfig;
import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GlitchEventHandler {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        // Only the item in the chest slot is checked, so the enchantment on any other armor piece
        // does nothing here.
        int glitchLevel = entity.m_6844_(EquipmentSlot.CHEST).getEnchantmentLevel(ModEnchantments.GLITCH.get());

        if (glitchLevel > 0 && !entity.m_9236_().m_5776_()) {
            // Check if this damage would drop health to 4 or below
            if (entity.m_21223_() - event.getAmount() <= 4.0f) {

                // 1. COOLDOWN LOGIC (Using Persistent Data)
                long currentTime = entity.m_9236_().m_46467_();
                // Worked example with a cooldown of 600 ticks: stored time 1000 and current time
                // 1400 give 400 < 600, so the hit lands in full. At 1600 the difference reaches
                // 600 and the escape fires again.
                long lastUsedTime = entity.getPersistentData().m_128454_("VallaroGlitchCooldown");

                if (currentTime - lastUsedTime < VallaroConfig.GLITCH_COOLDOWN_TICKS.get()) {
                    return; // Still on cooldown, take full damage
                }

                // 2. REGISTER COOLDOWN
                entity.getPersistentData().m_128356_("VallaroGlitchCooldown", currentTime);

                // 3. CANCEL DAMAGE & PLAY EFFECTS
                event.setCanceled(true);

                Level world = entity.m_9236_();

                // Play teleport sound
                world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 0.5f);

                // 4. TELEPORT ATTEMPT (Up to 64 tries)
                for (int i = 0; i < 64; ++i) {
                    // (r - 0.5) * 30 spreads each axis over about ±15 blocks, so a candidate can
                    // lie up to roughly 21 blocks away diagonally. The ring check below drops
                    // candidates outside 10..16, and each dropped candidate still uses up one of
                    // the 64 tries.
                    double targetX = entity.m_20185_() + (entity.m_217043_().m_188500_() - 0.5) * 30.0;
                    double targetY = Mth.m_14008_(entity.m_20186_() + (entity.m_217043_().m_188503_(8) - 4), world.m_141937_(), world.m_141937_() + ((ServerLevel) world).m_143344_() - 1);
                    double targetZ = entity.m_20189_() + (entity.m_217043_().m_188500_() - 0.5) * 30.0;

                    // Restrict horizontal teleport distance to 10-16 blocks only
                    double dist = Math.sqrt(Math.pow(targetX - entity.m_20185_(), 2) + Math.pow(targetZ - entity.m_20189_(), 2));

                    if (dist >= 10.0 && dist <= 16.0) {
                        // A true result ends the search, and the particles then appear at the new
                        // position. If every try fails, the damage stays cancelled and the
                        // cooldown stays spent, with no move.
                        if (entity.m_20984_(targetX, targetY, targetZ, true)) {
                            // Spawn Portal Particles
                            ((ServerLevel) world).m_8767_(ParticleTypes.f_123760_, entity.m_20185_(), entity.m_20186_() + 1.0, entity.m_20189_(), 30, 0.2, 0.5, 0.2, 0.1);
                            break;
                        }
                    }
                }

                // 5. TIER 2 & 3 EFFECTS (Levels II & III)
                if (glitchLevel >= 2) {
                    // Invisibility for 5 seconds (100 ticks)
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 100, 0, false, false));
                }

                // The tiers stack: level 3 also passes the level 2 check, so it gets invisibility
                // as well as speed, regeneration and the heal.
                if (glitchLevel >= 3) {
                    // Speed (Amplifier 2) & Regeneration (Amplifier 2)
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2, false, false));
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 2, false, false));

                    // Instantly heal 4 health points
                    entity.m_5634_(4.0f);
                }
            }
        }
    }
}
