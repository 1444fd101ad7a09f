/*
 * Changes the flight of arrows fired on the server by a living shooter whose main-hand item
 * carries the aiming or fast-arrow enchantment; the off-hand item is used when the main hand has
 * none. Fast arrow scales the arrow's speed. Aimbot searches a box around the shooter for the
 * living entity closest to the shooter's line of sight and points the arrow at that entity's
 * mid-height. When no target qualifies, a fast arrow keeps its direction and only its speed
 * changes.
 */
package com.vallaro.vallaro_enchantments.events;

import com.vallaro.vallaro_enchantments.config.VallaroConfig;
import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AimbotEventHandler {

    @SubscribeEvent
    public static void onArrowSpawn(EntityJoinLevelEvent event) {
        // Arrows loaded back with their chunk were already handled when they were shot.
        if (!(event.getEntity() instanceof AbstractArrow arrow) || event.loadedFromDisk()) return;
        if (arrow.m_9236_().m_5776_()) return;

        if (!(arrow.m_19749_() instanceof LivingEntity shooter)) return;

        // Level ermitteln
        int aimbotLevel = shooter.m_21205_().getEnchantmentLevel(ModEnchantments.AIMBOT.get());
        if (aimbotLevel == 0) {
            aimbotLevel = shooter.m_21206_().getEnchantmentLevel(ModEnchantments.AIMBOT.get());
        }

        int fastArrowLevel = shooter.m_21205_().getEnchantmentLevel(ModEnchantments.FAST_ARROW.get());
        if (fastArrowLevel == 0) {
            fastArrowLevel = shooter.m_21206_().getEnchantmentLevel(ModEnchantments.FAST_ARROW.get());
        }

        if (aimbotLevel == 0 && fastArrowLevel == 0) return;

        // Basisgeschwindigkeit ermitteln
        double baseSpeed = arrow.m_20184_().m_82553_();
        // An arrow with almost no motion gets 3.0 as its base, so the multipliers still give a
        // usable speed.
        if (baseSpeed < 0.1) baseSpeed = 3.0;

        // Finale Geschwindigkeit berechnen
        double finalSpeed = baseSpeed;

        // For example, base 3.0 at level 2 gives 6.0. Any level outside 1 to 3 keeps the base
        // speed.
        if (fastArrowLevel == 1) finalSpeed = baseSpeed * 1.5;
        else if (fastArrowLevel == 2) finalSpeed = baseSpeed * 2.0;
        else if (fastArrowLevel == 3) finalSpeed = baseSpeed * 2.5;

        // --- AIMBOT LOGIK ---
        // Wenn Aimbot Level > 0 ist
        if (aimbotLevel > 0) {
            // Reichweite basiert auf dem Aimbot-Level
            double range = 15.0; // Fallback

            if (aimbotLevel == 1) range = 10.0;      // Kurztreffer (nur Nahbereich)
            else if (aimbotLevel == 2) range = 25.0; // Normal
            else if (aimbotLevel == 3) range = 60.0; // Sniper (Weit)
            else if (aimbotLevel >= 4) {
                // Level 4 (und höher): Todesstrahl
                // Hier nutzen wir den Config-Wert
                range = VallaroConfig.AIMBOT_MAX_RANGE.get();
            }
            // Suche Ziel im Radius
            AABB searchBox = shooter.m_20191_().m_82400_(range);
            // The search area is the shooter's bounding box grown by range on every side, so it is
            // a box rather than a sphere. The filter leaves out the shooter itself.
            List<LivingEntity> targets = shooter.m_9236_().m_6443_(LivingEntity.class, searchBox, entity ->
                    entity != shooter && entity.m_6084_() && !entity.m_5833_()
            );

            if (!targets.isEmpty()) {
                Vec3 lookVec = shooter.m_20154_();
                Vec3 eyePos = shooter.m_146892_();

                LivingEntity bestTarget = null;
                // Only entities with a dot product above 0.5 qualify. With the unit look vector
                // this value is the cosine of the angle to the target, so a target must lie within
                // 60 degrees of where the shooter looks. The entity closest to that line wins.
                double bestAccuracy = 0.5;

                for (LivingEntity possibleTarget : targets) {
                    Vec3 targetPos = new Vec3(possibleTarget.m_20185_(), possibleTarget.m_20186_() + possibleTarget.m_20206_() / 2.0, possibleTarget.m_20189_());
                    Vec3 dirToTarget = targetPos.m_82546_(eyePos).m_82541_();
                    double accuracy = lookVec.m_82526_(dirToTarget);

                    if (accuracy > bestAccuracy) {
                        bestAccuracy = accuracy;
                        bestTarget = possibleTarget;
                    }
                }

                if (bestTarget != null) {
                    Vec3 targetPos = new Vec3(bestTarget.m_20185_(), bestTarget.m_20186_() + bestTarget.m_20206_() / 2.0, bestTarget.m_20189_());
                    Vec3 arrowPos = arrow.m_20182_();
                    // The direction is taken from the arrow's current position rather than the
                    // shooter's eyes, so the arrow heads straight at the target's mid-height.
                    Vec3 direction = targetPos.m_82546_(arrowPos).m_82541_();

                    // Der "Todesstrahl" Effekt ab Level 4
                    if (aimbotLevel >= 4) {
                        // Schwerkraft ausschalten für "Strahl"-Effekt
                        arrow.m_20242_(true);
                        // Pfeil beschleunigen
                        finalSpeed = Math.max(finalSpeed, 4.0);
                    }

                    // The velocity is replaced, not added to, so the arrow's speed becomes exactly
                    // finalSpeed. At level 4 or above with no fast arrow, a 3.0 base is raised to
                    // 4.0. With fast arrow level 3 the speed stays at 7.5.
                    arrow.m_20256_(direction.m_82490_(finalSpeed));
                    arrow.f_19812_ = true;

                    // Returning here stops the fallback below from rescaling the aimed velocity.
                    return;
                }
            }
        }

        // Fallback
        if (fastArrowLevel > 0) {
            // This runs when aimbot is absent or found no target. The current direction is kept
            // and its length is set to finalSpeed.
            arrow.m_20256_(arrow.m_20184_().m_82541_().m_82490_(finalSpeed));
            arrow.f_19812_ = true;
        }
    }
}
