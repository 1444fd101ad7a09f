/*
 * Tests Frost Blade and Glitch by posting hurt, tick, render and living-tick events through
 * Game.post. An armed Mob at the origin is the attacker. hitWithFrostBlade re-equips it with a
 * sword at the wanted level before each hit, and hit posts a generic hurt event with no attacker.
 * Client steps use the shared Minecraft instance with a LocalPlayer put in its f_91074_ field.
 * leaveTheClient clears that field and the ModEvents freeze after every test, so neither carries
 * into the next test.
 */
package com.vallaro.vallaro_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CombatTest {
    private final ServerLevel level = Game.level();
    private final Mob attacker = Game.spawn(new Mob(level), 0.5, 64, 0.5);
    private final Minecraft client = Minecraft.m_91087_();

    @AfterEach
    void leaveTheClient() {
        // A freeze of 0 ticks replaces whatever the level-three test set, since ModEvents is
        // reached statically by every test in the run.
        ModEvents.setFreeze(0, 0, 0, 0, 0, 0);
        client.f_91074_ = null;
    }

    private void hitWithFrostBlade(LivingEntity target, int frostLevel) {
        attacker.setItemSlot(EquipmentSlot.MAINHAND, Game.enchanted(Items.IRON_SWORD, ModEnchantments.FROST_BLADE, frostLevel));
        // The 2.0 damage is fixed; only the enchantment level changes from one call to the next.
        Game.post(new LivingHurtEvent(target, Game.hitBy(attacker), 2.0F));
    }

    private static void clientTick() {
        Game.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @Test
    void frostBladeSlowsByLevel() {
        for (int frostLevel = 1; frostLevel <= 2; frostLevel++) {
            Mob target = Game.spawn(new Mob(level), 2.5, 64, 0.5);
            hitWithFrostBlade(target, frostLevel);
            MobEffectInstance slowness = target.m_21124_(MobEffects.f_19597_);
            // The m_19564_ value must be one less than the level, 0 at level 1 and 1 at level 2,
            // with a duration of 100 either way and m_21525_ false.
            assertEquals(frostLevel - 1, slowness.m_19564_());
            assertEquals(100, slowness.getDuration());
            assertFalse(target.m_21525_());
        }
    }

    @Test
    void frostBladeLevelThreeFreezesAPlayerThroughTheClient() {
        // This position and the two angles set next are the values the client player must later be
        // held to.
        ServerPlayer target = Game.spawn(new ServerPlayer(level), 4.0, 65.0, -2.0);
        target.m_146922_(30.0F);
        target.m_146926_(10.0F);
        hitWithFrostBlade(target, 3);
        // At level 3 the value is 255 rather than one less than the level.
        assertEquals(255, target.m_21124_(MobEffects.f_19597_).m_19564_());

        LocalPlayer local = new LocalPlayer(new Level(true));
        local.m_6034_(4.0, 65.0, -2.0);
        client.f_91074_ = local;
        // Each of the 100 ticks moves the local player 1 along x, turns it to 90 and gives it
        // motion. After the client tick it must be back at x 4.0 with angles 30 and 10 and zero
        // motion.
        for (int tick = 0; tick < 100; tick++) {
            local.m_6034_(local.m_20185_() + 1.0, 65.0, -2.0);
            local.m_146922_(90.0F);
            local.m_20334_(0.3, 0.0, 0.0);
            clientTick();
            assertEquals(4.0, local.m_20185_());
            assertEquals(30.0F, local.m_146908_());
            assertEquals(10.0F, local.m_146909_());
            assertEquals(0.0, local.m_20184_().m_82553_());
        }
        // Once the 100 ticks are used up, a move to x 9.0 survives the next client tick.
        local.m_6034_(9.0, 65.0, -2.0);
        clientTick();
        assertEquals(9.0, local.m_20185_());
    }

    @Test
    void frostBladeLevelThreeStopsAMobsAiUntilItsExpiryAndItIsDrawnStill() {
        Mob target = Game.spawn(new Mob(level), 2.5, 64, 0.5);
        hitWithFrostBlade(target, 3);
        // A mob hit at level 3 gets m_21525_ set true instead of a client freeze.
        assertTrue(target.m_21525_());

        target.f_267362_.m_267771_(0.8F);
        target.f_20883_ = 40.0F;
        target.f_20885_ = 70.0F;
        target.m_146926_(15.0F);
        // Before rendering, the values set just above must be copied into f_20884_, f_20886_ and
        // f_19860_, and the speed of f_267362_ reset to 0, so the mob is drawn as it stands.
        Game.post(new RenderLivingEvent.Pre<>(target));
        assertEquals(0.0F, target.f_267362_.speed());
        assertEquals(40.0F, target.f_20884_);
        assertEquals(70.0F, target.f_20886_);
        assertEquals(15.0F, target.f_19860_);

        // The freeze lasts 100 game ticks from the hit. After 99 more ticks m_21525_ is still
        // true; after the 100th it is false and the VallaroFreezeExpiry key is gone from the
        // persistent data.
        level.gameTime += 99;
        Game.post(new LivingEvent.LivingTickEvent(target));
        assertTrue(target.m_21525_());
        level.gameTime += 1;
        Game.post(new LivingEvent.LivingTickEvent(target));
        assertFalse(target.m_21525_());
        assertFalse(target.getPersistentData().m_128441_("VallaroFreezeExpiry"));
    }

    private ServerPlayer wearer(int glitchLevel, float health) {
        ServerPlayer wearer = Game.spawn(new ServerPlayer(level), 0.0, 64.0, 0.0);
        wearer.setItemSlot(EquipmentSlot.CHEST, Game.enchanted(Items.IRON_CHESTPLATE, ModEnchantments.GLITCH, glitchLevel));
        wearer.setHealth(health);
        return wearer;
    }

    private static boolean hit(LivingEntity target, float amount) {
        return Game.post(new LivingHurtEvent(target, new DamageSource(DamageTypes.GENERIC, null, null), amount));
    }

    @Test
    void glitchDodgesALowHitByTeleportingOnceWithinItsCooldown() {
        ServerPlayer wearer = wearer(1, 6.0F);
        // A 3.0 hit on a level-1 wearer at 6.0 health is cancelled and moves the wearer to a
        // horizontal distance of 10 to 16 from the origin, without f_19609_.
        assertTrue(hit(wearer, 3.0F));
        double distance = Math.hypot(wearer.m_20185_(), wearer.m_20189_());
        assertTrue(distance >= 10.0 && distance <= 16.0, "teleported " + distance);
        assertFalse(wearer.m_21023_(MobEffects.f_19609_));

        // Only 599 ticks after the dodge a second hit goes through, so the cooldown is longer than
        // that; a fresh wearer at 20.0 health is not saved either.
        level.gameTime += 599;
        assertFalse(hit(wearer, 3.0F));
        assertFalse(hit(wearer(1, 20.0F), 3.0F));
    }

    @Test
    void glitchLevelTwoHidesTheHandAndLevelThreeAlsoSpeedsAndHeals() {
        ServerPlayer second = wearer(2, 5.0F);
        assertTrue(hit(second, 2.0F));
        assertTrue(second.m_21023_(MobEffects.f_19609_));
        assertFalse(second.m_21023_(MobEffects.f_19596_));

        LocalPlayer local = new LocalPlayer(new Level(true));
        client.f_91074_ = local;
        // While the local player wears nothing, RenderHandEvent is not cancelled. Copying the
        // level-2 chestplate and its f_19609_ effect onto the local player makes it cancelled.
        assertFalse(Game.post(new RenderHandEvent()));
        local.setItemSlot(EquipmentSlot.CHEST, second.m_6844_(EquipmentSlot.CHEST));
        local.m_7292_(second.m_21124_(MobEffects.f_19609_));
        assertTrue(Game.post(new RenderHandEvent()));

        ServerPlayer third = wearer(3, 5.0F);
        assertTrue(hit(third, 2.0F));
        // At level 3 the hit also leaves f_19596_ and f_19605_ at value 2, and health ends at 9.0,
        // up from 5.0.
        assertEquals(2, third.m_21124_(MobEffects.f_19596_).m_19564_());
        assertEquals(2, third.m_21124_(MobEffects.f_19605_).m_19564_());
        assertEquals(9.0F, third.m_21223_());
    }
}
