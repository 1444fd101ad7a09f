/*
 * Runs the movement enchantments (double jump, lava walker, fast arrow and aimbot) through posted
 * Forge events and client ticks, then reads back the state each one changes. Each test spawns
 * players or mobs into the level from Game.level(), gives them stacks made by Game.enchanted, and
 * posts one event. Double jump is driven from the client side: jumpKey sets the jump key and posts
 * an END client tick, and the Minecraft instance's local and server player fields link the two
 * sides. leaveTheClient undoes the client fields and the aimbot range after each test, because
 * these live outside the test instance.
 */
package com.vallaro.vallaro_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallaro.vallaro_enchantments.block.MeltingMagmaBlock;
import com.vallaro.vallaro_enchantments.config.VallaroConfig;
import com.vallaro.vallaro_enchantments.init.ModBlocks;
import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MovementTest {
    private final ServerLevel level = Game.level();
    private final Minecraft client = Minecraft.m_91087_();

    @AfterEach
    void leaveTheClient() {
        // Clears the local player and releases the key, then posts one END tick so the handler
        // sees the key up with no player; without it a pressed key could carry into the next test.
        // The range goes back to 100.0 after the level four aimbot test changes it.
        client.f_91074_ = null;
        client.f_91066_.f_92089_.down = false;
        Game.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        VallaroConfig.AIMBOT_MAX_RANGE.set(100.0);
    }

    /**
     * Each call is one client tick with the key in the given state. The tests call false and then
     * true, so each press reaches the handler as a key that has just gone down.
     */
    private void jumpKey(boolean down) {
        client.f_91066_.f_92089_.down = down;
        Game.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @Test
    void doubleJumpLaunchesInTheAirOncePerLevelAndTheServerResetsTheFall() {
        // The same boots stack goes on both the local and the server player, so both sides read
        // level 1.
        ItemStack boots = Game.enchanted(Items.IRON_BOOTS, ModEnchantments.DOUBLE_JUMP, 1);
        LocalPlayer local = new LocalPlayer(new Level(true));
        local.setItemSlot(EquipmentSlot.FEET, boots);
        ServerPlayer server = Game.spawn(new ServerPlayer(level), 0.5, 70, 0.5);
        server.setItemSlot(EquipmentSlot.FEET, boots);
        // A nonzero fall distance on the server lets the test check that the air jump resets it.
        server.f_19789_ = 4.0F;
        client.f_91074_ = local;
        client.serverPlayer = server;

        // A press while onGround is true must leave f_82480_ at 0.0, so the enchantment acts only
        // in the air.
        local.onGround = true;
        jumpKey(false);
        jumpKey(true);
        assertEquals(0.0, local.m_20184_().f_82480_);

        // In the air, a fresh press must set f_82480_ to 0.52 at level 1, zero the server's fall
        // distance of 4.0, and leave f_19812_ false.
        local.onGround = false;
        jumpKey(false);
        jumpKey(true);
        assertEquals(0.52, local.m_20184_().f_82480_, 1e-9);
        assertEquals(0.0F, server.f_19789_);
        assertFalse(server.f_19812_); // the server's stale motion is not pushed over the client's jump

        // With the one level-1 air jump spent, another press must leave the -0.3 set here
        // untouched, so the number of air jumps is tied to the level.
        local.m_20334_(0, -0.3, 0);
        jumpKey(false);
        jumpKey(true);
        assertEquals(-0.3, local.m_20184_().f_82480_);
    }

    @Test
    void doubleJumpShortensFallsByTwoBlocksPerLevel() {
        ServerPlayer player = Game.spawn(new ServerPlayer(level), 0.5, 64, 0.5);
        player.setItemSlot(EquipmentSlot.FEET, Game.enchanted(Items.IRON_BOOTS, ModEnchantments.DOUBLE_JUMP, 2));
        // At level 2, 2 blocks per level come off each fall, 4 in all: 10.0 becomes 6.0, and 3.0
        // stops at 0.0 instead of going to -1.0.
        LivingFallEvent fall = new LivingFallEvent(player, 10.0F, 1.0F);
        Game.post(fall);
        assertEquals(6.0F, fall.getDistance());
        fall = new LivingFallEvent(player, 3.0F, 1.0F);
        Game.post(fall);
        assertEquals(0.0F, fall.getDistance());
    }

    @Test
    void lavaWalkerTurnsStillLavaIntoMagmaThatMeltsBack() {
        // Fills the 11 by 11 layer at y 63, from -5 to 5, with one state object. The checks use
        // assertSame, so any cell left unchanged must still hold that exact object.
        BlockState source = Blocks.f_49991_.m_49966_();
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-5, 63, -5), new BlockPos(5, 63, 5))) level.m_46597_(pos, source);
        BlockPos flowing = new BlockPos(1, 63, 0);
        // This cell holds lava with LiquidBlock.f_54688_ set to 3, and the wearer must leave it as
        // it is.
        level.m_46597_(flowing, source.m_61124_(LiquidBlock.f_54688_, 3));
        BlockPos covered = new BlockPos(-1, 63, 0);
        // Stone is set at covered.m_7494_(), and the lava at covered itself must stay as it was.
        level.m_46597_(covered.m_7494_(), Blocks.STONE.m_49966_());
        ServerPlayer wearer = Game.spawn(new ServerPlayer(level), 0.5, 64, 0.5);
        wearer.setItemSlot(EquipmentSlot.FEET, Game.enchanted(Items.IRON_BOOTS, ModEnchantments.LAVA_WALKER, 1));

        // One living tick around the wearer at (0.5, 64, 0.5) turns (0,63,0) and (2,63,2) into
        // melting magma, while (3,63,3) stays lava.
        Game.post(new LivingEvent.LivingTickEvent(wearer));
        BlockPos under = new BlockPos(0, 63, 0);
        assertSame(ModBlocks.MELTING_MAGMA.get(), level.m_8055_(under).m_60734_());
        assertSame(ModBlocks.MELTING_MAGMA.get(), level.m_8055_(new BlockPos(2, 63, 2)).m_60734_());
        assertSame(source, level.m_8055_(new BlockPos(3, 63, 3)));
        assertEquals(3, level.m_8055_(flowing).m_61143_(LiquidBlock.f_54688_));
        assertSame(source, level.m_8055_(covered));

        boolean aged = false;
        // Each round moves game time 20 ahead and runs the scheduled ticks that are due, for up to
        // 100 rounds or until the cell under the wearer is lava again. aged records that the magma
        // was seen with AGE above 0 on the way, so it melts in steps rather than at once.
        for (int round = 0; round < 100 && level.m_8055_(under).m_60734_() != Blocks.f_49991_; round++) {
            level.gameTime += 20;
            level.runScheduledTicks();
            BlockState state = level.m_8055_(under);
            aged |= state.m_60734_() == ModBlocks.MELTING_MAGMA.get() && state.m_61143_(MeltingMagmaBlock.AGE) > 0;
        }
        assertTrue(aged);
        assertSame(source, level.m_8055_(under));
    }

    @Test
    void lavaWalkerWearerTakesNoFireHotFloorOrMagmaStepDamage() {
        // A Mob is the wearer here, so the protection is checked on a wearer that is not a player.
        Mob wearer = Game.spawn(new Mob(level), 0.5, 64, 0.5);
        wearer.setItemSlot(EquipmentSlot.FEET, Game.enchanted(Items.IRON_BOOTS, ModEnchantments.LAVA_WALKER, 1));
        // Game.post must return true for IN_FIRE and DamageTypes.f_268434_ but false for GENERIC,
        // so the effect is limited to the listed types and does not cover all damage.
        for (ResourceLocation type : new ResourceLocation[]{DamageTypes.IN_FIRE, DamageTypes.f_268434_}) {
            assertTrue(Game.post(new LivingAttackEvent(wearer, new DamageSource(type, null, null), 1.0F)));
        }
        assertFalse(Game.post(new LivingAttackEvent(wearer, new DamageSource(DamageTypes.GENERIC, null, null), 1.0F)));

        Mob other = Game.spawn(new Mob(level), 2.5, 64, 0.5);
        BlockPos magma = new BlockPos(0, 63, 0);
        for (LivingEntity entity : new LivingEntity[]{wearer, other}) {
            // m_141947_ is called directly for the wearer and for an unequipped mob. m_21223_ must
            // stay 20.0 for the wearer and drop to 19.0 for the other, so the block costs 1.0
            // unless the entity wears the enchantment.
            ModBlocks.MELTING_MAGMA.get().m_141947_(level, magma, ModBlocks.MELTING_MAGMA.get().m_49966_(), entity);
        }
        assertEquals(20.0F, wearer.m_21223_());
        assertEquals(19.0F, other.m_21223_());
    }

    /**
     * The shooter holds the bow at (0.5, 64, 0.5) and is positioned with m_6034_ but not passed to
     * Game.spawn, unlike the targets. The arrow starts at (0.5, 65.5, 0.5) with vector (0, 0, 2),
     * and posting the join event is what lets the enchantments change it.
     */
    private AbstractArrow shoot(ItemStack bow) {
        ServerPlayer shooter = new ServerPlayer(level);
        shooter.m_6034_(0.5, 64, 0.5);
        shooter.setItemSlot(EquipmentSlot.MAINHAND, bow);
        AbstractArrow arrow = new AbstractArrow(level, shooter) {
        };
        arrow.m_6034_(0.5, 65.5, 0.5);
        arrow.m_20334_(0.0, 0.0, 2.0);
        Game.post(new EntityJoinLevelEvent(arrow, level));
        return arrow;
    }

    @Test
    void fastArrowSpeedsArrowsUpByLevel() {
        for (int fastLevel = 1; fastLevel <= 3; fastLevel++) {
            Vec3 velocity = shoot(Game.enchanted(Items.BOW, ModEnchantments.FAST_ARROW, fastLevel)).m_20184_();
            // Level n multiplies the third component, 2.0 from shoot, by 1 + 0.5n, giving 3.0, 4.0
            // and 5.0 for levels 1 to 3.
            assertEquals(2.0 * (1.0 + 0.5 * fastLevel), velocity.f_82481_, 1e-9);
        }
    }

    @Test
    void aimbotTurnsArrowsToTheMostCentralTargetInRangeAndCone() {
        // Three mobs are placed: aside at x 4.5 z 6.5, one behind the arrow at z -6.5, and central
        // at x 1.0 z 8.5. The arrow heads toward +z, so central, nearer the line x 0.5, is
        // expected to win over aside.
        Mob aside = Game.spawn(new Mob(level), 4.5, 64, 6.5);
        Game.spawn(new Mob(level), 0.5, 64, -6.5);
        Mob central = Game.spawn(new Mob(level), 1.0, 64, 8.5);
        AbstractArrow arrow = shoot(Game.enchanted(Items.BOW, ModEnchantments.AIMBOT, 1));
        // The expected vector runs from the arrow at (0.5, 65.5, 0.5) to (1.0, 64.9, 8.5), a
        // difference of (0.5, -0.6, 8.0), passed through m_82541_ and m_82490_(2.0). Comparing
        // toString output demands exactly equal components.
        Vec3 toCentral = new Vec3(0.5, 64.9 - 65.5, 8.0).m_82541_().m_82490_(2.0);
        assertEquals(toCentral.toString(), arrow.m_20184_().toString());
        assertFalse(arrow.isNoGravity());

        // With aside and central marked removed, only the mob behind and a new one 12 blocks ahead
        // remain. The arrow must keep (0, 0, 2), so at level 1 neither is taken.
        aside.removed = true;
        central.removed = true;
        Game.spawn(new Mob(level), 0.5, 64, 12.5);
        assertEquals(new Vec3(0.0, 0.0, 2.0).toString(), shoot(Game.enchanted(Items.BOW, ModEnchantments.AIMBOT, 1)).m_20184_().toString());
    }

    @Test
    void aimbotLevelFourUsesTheConfiguredRangeWithoutGravity() {
        // One mob stands 60 blocks ahead. With the range at 50.0 the level 4 arrow is left as shot
        // and keeps gravity; at 70.0 it turns, m_82553_ gives 4.0 (twice the 2.0 shot), gravity is
        // off, and a third component above 3.99 keeps it pointing almost straight along +z.
        Game.spawn(new Mob(level), 0.5, 64, 60.5);
        VallaroConfig.AIMBOT_MAX_RANGE.set(50.0);
        AbstractArrow straight = shoot(Game.enchanted(Items.BOW, ModEnchantments.AIMBOT, 4));
        assertEquals(new Vec3(0.0, 0.0, 2.0).toString(), straight.m_20184_().toString());
        assertFalse(straight.isNoGravity());

        VallaroConfig.AIMBOT_MAX_RANGE.set(70.0);
        AbstractArrow beam = shoot(Game.enchanted(Items.BOW, ModEnchantments.AIMBOT, 4));
        assertEquals(4.0, beam.m_20184_().m_82553_(), 1e-9);
        assertTrue(beam.m_20184_().f_82481_ > 3.99);
        assertTrue(beam.isNoGravity());
    }
}
