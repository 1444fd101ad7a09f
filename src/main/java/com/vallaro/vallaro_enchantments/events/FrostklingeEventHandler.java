/*
 * Applies frost effects when a living attacker's main-hand weapon carries either frost
 * enchantment, using the higher level. Levels 1 and 2 add slowness, and level 3 freezes the target
 * on the server for 100 ticks. A player is frozen by a packet to its client plus maximum-strength
 * effects. A mob has its AI switched off and an expiry game time stored in its persistent data,
 * which onLivingTick checks each tick to keep the mob frozen and then release it.
 */
package com.vallaro.vallaro_enchantments.events;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;
import com.vallaro.vallaro_enchantments.network.ModNetwork;
import com.vallaro.vallaro_enchantments.network.PlayerFreezePacket;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FrostklingeEventHandler {

    @SubscribeEvent
    public static void onLivingHurtFrost(LivingHurtEvent event) {
        // Only hits whose source entity is living are handled. The weapon is that entity's
        // main-hand item, whatever the damage type.
        if (!(event.getSource().m_7639_() instanceof LivingEntity livingAttacker)) return;

        ItemStack weapon = livingAttacker.m_21205_();
        int frostLevel = Math.max(weapon.getEnchantmentLevel(ModEnchantments.FROST_BLADE.get()),
                weapon.getEnchantmentLevel(ModEnchantments.FROSTKLINGE.get()));

        if (frostLevel <= 0) return;

        LivingEntity target = event.getEntity();

        // Level 1: SLOW
        if (frostLevel == 1) {
            // Applies 100 ticks of slowness at amplifier 0, and level 2 uses amplifier 1. Levels
            // above 3 match no branch and apply nothing.
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 0, false, true));
        }
        // Level 2: Slowness II
        else if (frostLevel == 2) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 1, false, true));
        }
        // Level 3: VOLLSTÄNDIGES EINFRIEREN
        else if (frostLevel == 3) {
            // Unlike levels 1 and 2, the freeze runs only on the server side.
            if (target.m_9236_().m_5776_()) return; // Nur Server-Logik

            int freezeTime = 100; // 5 Sekunden

            if (target instanceof ServerPlayer player) {
                // 1. Packet an Spieler senden (Rotation & Position sperren)
                ModNetwork.INSTANCE.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new PlayerFreezePacket(
                                freezeTime,
                                player.m_146908_(), player.m_146909_(), // Aktuelle Blickrichtung
                                player.m_20185_(), player.m_20186_(), player.m_20189_() // Aktuelle Position
                        )
                );

                // 2. Effekte auf Max setzen (nicht bewegen, nicht abbauen, nicht springen)
                // Slowness 255 = Kann sich nicht bewegen
                player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, freezeTime, 255, false, false)); // Kein Partikel!
                player.m_7292_(new MobEffectInstance(MobEffects.f_19599_, freezeTime, 255, false, false)); // Kein Abbauen
                player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, freezeTime, 250, false, false)); // Kein Sprung
            }
            else if (target instanceof Mob mobTarget) { // Für Monster
                // Switching off the AI takes effect now, and the stored expiry lets onLivingTick
                // keep it off and lift it later. A second hit during the freeze overwrites the
                // expiry, so the 100 ticks restart from that hit.
                mobTarget.m_21557_(true);

                long expiryTime = target.m_9236_().m_46467_() + freezeTime;
                mobTarget.getPersistentData().m_128356_("VallaroFreezeExpiry", expiryTime);
            }
        }
    }

    // --- MOB TICK EVENT (Eigentliche Stasis) ---
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        if (!(entity instanceof Mob mob)) return;

        // Only mobs that carry the key on the server are touched. Without the key, the mob's AI
        // flag is left as it is.
        if (!entity.m_9236_().m_5776_() && mob.getPersistentData().m_128441_("VallaroFreezeExpiry")) {

            long expiry = mob.getPersistentData().m_128454_("VallaroFreezeExpiry");
            long currentTime = mob.m_9236_().m_46467_();

            if (currentTime < expiry) {
                // The AI flag is set again on every tick until the expiry, so it stays off even if
                // something else switches it back on.
                mob.m_21557_(true);

                // Particles appear every fifth tick of the entity's tick counter, about four times
                // per second.
                if (entity.f_19797_ % 5 == 0) {
                    ((ServerLevel)entity.m_9236_()).m_8767_(ParticleTypes.f_175821_,
                            entity.m_20185_(), entity.m_20186_() + 0.5, entity.m_20189_(),
                            3, 0.3, 0.5, 0.3, 0.05);
                }
            } else {
                // Once the game time reaches the expiry, the AI is restored and the key removed,
                // so later ticks skip this mob.
                mob.m_21557_(false);
                mob.getPersistentData().m_128473_("VallaroFreezeExpiry");
            }
        }
    }
}
