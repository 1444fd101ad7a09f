/*
 * Checks the enchantments that cut terrain or hurt nearby mobs, shadow ripper and shockwave, along
 * with the config mode and the command that decide whether the blocks they break stay broken, stay
 * whole or come back. Tests build stone with fill, spawn entities into the level from
 * Game.level(), post damage, fall and tick events, and read blocks and entities back. ravinesOn
 * counts one target's entries in the static list of active ravines, and all filters the level's
 * entity list by class. backToDefaultMode sets the mode back to ON after each test, because the
 * config is static and the later tests change it.
 */
package com.vallaro.vallaro_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.vallaro.vallaro_enchantments.config.VallaroConfig;
import com.vallaro.vallaro_enchantments.config.VallaroConfig.EnvDamageMode;
import com.vallaro.vallaro_enchantments.events.BlockRestoreManager;
import com.vallaro.vallaro_enchantments.events.SchattenReisserEventHandler;
import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WorldDamageTest {
    private final ServerLevel level = Game.level();

    @AfterEach
    void backToDefaultMode() {
        VallaroConfig.ENV_DAMAGE_MODE.set(EnvDamageMode.ON);
    }

    private void fill(BlockState state, int radius, int fromY, int toY) {
        // Both corners are included, so radius 9 on one layer covers 19 by 19, or 361 cells.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-radius, fromY, -radius), new BlockPos(radius, toY, radius))) {
            level.m_46597_(pos, state);
        }
    }

    private long ravinesOn(Mob target) {
        // Compares r.target by identity, so only ravines on this exact Mob count.
        return SchattenReisserEventHandler.ACTIVE_RAVINES.stream().filter(r -> r.target == target).count();
    }

    private <T> List<T> all(Class<T> type) {
        // Reads level.entities directly, so entities that the handlers add during a test are
        // included.
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void shadowRipperOpensARavineHoldsAndDropsTheTargetThenSpawnsFangs() {
        // Stone fills a 7 by 7 column from y 30 to 63, and one bedrock block at (0,50,0) sits
        // inside the ravine cut later.
        fill(Blocks.STONE.m_49966_(), 3, 30, 63);
        BlockPos bedrock = new BlockPos(0, 50, 0);
        level.m_46597_(bedrock, Blocks.BEDROCK.m_49966_());
        ServerPlayer attacker = Game.spawn(new ServerPlayer(level), 4.5, 64, 0.5);
        attacker.setItemSlot(EquipmentSlot.MAINHAND, Game.enchanted(Items.IRON_SWORD, ModEnchantments.SHADOW_RIPPER, 1));
        Mob target = Game.spawn(new Mob(level), 0.3, 64, 0.6);

        // Damage whose direct source is EvokerFangs, even with the player as the cause, must not
        // open a ravine.
        Game.post(new LivingDamageEvent(target, new DamageSource(DamageTypes.MOB_ATTACK, Game.spawn(new EvokerFangs(level, 0, 64, 0, 0, 0, attacker), 0, 64, 0), attacker), 4.0F));
        assertEquals(0, ravinesOn(target));
        // A direct hit opens one ravine and turns on no-gravity for the target. A second hit 10
        // game ticks later keeps the count at 1, so each target holds only one ravine at a time.
        Game.post(new LivingDamageEvent(target, Game.hitBy(attacker), 4.0F));
        assertEquals(1, ravinesOn(target));
        assertTrue(target.isNoGravity());
        level.gameTime += 10;
        Game.post(new LivingDamageEvent(target, Game.hitBy(attacker), 4.0F));
        assertEquals(1, ravinesOn(target));

        // Over 95 level ticks the target floats through tick 69 and falls from tick 70. The fang
        // count stays at the 1 spawned above until tick 95, when eight more appear, 9 in all.
        for (int tick = 1; tick <= 95; tick++) {
            Game.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
            assertEquals(tick < 70, target.isNoGravity(), "tick " + tick);
            assertEquals(tick < 95 ? 1 : 9, all(EvokerFangs.class).size(), "tick " + tick);
        }
        assertEquals(0, ravinesOn(target));
        // m_60795_() must hold for every cell of the 3 by 3 column from y 41 to 63 except the
        // bedrock, which stays; (0,40,0) is still STONE, so the cut is 23 blocks deep.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-1, 41, -1), new BlockPos(1, 63, 1))) {
            assertEquals(pos.equals(bedrock), !level.m_8055_(pos).m_60795_(), pos.toString());
        }
        assertSame(Blocks.STONE, level.m_8055_(new BlockPos(0, 40, 0)).m_60734_());
    }

    private ServerPlayer wearer(int shockLevel) {
        ServerPlayer wearer = Game.spawn(new ServerPlayer(level), 0.5, 64, 0.5);
        wearer.setItemSlot(EquipmentSlot.FEET, Game.enchanted(Items.IRON_BOOTS, ModEnchantments.SHOCKWAVE, shockLevel));
        return wearer;
    }

    private static boolean fall(ServerPlayer wearer, float distance) {
        // Returns what Game.post returns for the fall event; the shockwave tests expect true.
        return Game.post(new LivingFallEvent(wearer, distance, 1.0F));
    }

    @Test
    void shockwaveLevelOneHurtsAndKnocksBackThoseInReachOncePerCooldown() {
        ServerPlayer wearer = wearer(1);
        Mob near = Game.spawn(new Mob(level), 3.5, 64, 0.5);
        Mob far = Game.spawn(new Mob(level), 12.5, 64, 0.5);

        // A 2.0 fall leaves near untouched. A 5.0 fall takes near's m_21223_ from 20.0 to 10.0,
        // makes its f_82479_ positive, and leaves far at 12 blocks and the wearer at 20.0.
        assertTrue(fall(wearer, 2.0F));
        assertEquals(20.0F, near.m_21223_());

        assertTrue(fall(wearer, 5.0F));
        assertEquals(10.0F, near.m_21223_());
        assertEquals(20.0F, far.m_21223_());
        assertTrue(near.m_20184_().f_82479_ > 0.0);
        assertEquals(20.0F, wearer.m_21223_());

        // A second 5.0 fall right away does nothing. After 200 ticks of m_36335_(), another fall
        // takes near to 0.0, so the cooldown ends within 200 ticks.
        assertTrue(fall(wearer, 5.0F));
        assertEquals(10.0F, near.m_21223_());
        for (int tick = 0; tick < 200; tick++) wearer.m_36335_().tick();
        fall(wearer, 5.0F);
        assertEquals(0.0F, near.m_21223_());
    }

    @Test
    void shockwaveLevelTwoLiftsAndLevelThreeBlowsOutTheSurfaceAsFallingBlocks() {
        Mob target = Game.spawn(new Mob(level), 3.5, 64, 0.5);
        // Level 2 on a 4.0 fall sets the target's f_82480_ to 1.5 and spawns no falling blocks
        // within 20 of the origin.
        fall(wearer(2), 4.0F);
        assertEquals(1.5, target.m_20184_().f_82480_);
        assertTrue(level.m_45976_(FallingBlockEntity.class, new AABB(new BlockPos(0, 64, 0)).m_82400_(20)).isEmpty());

        // The setup is a 19 by 19 stone layer at y 63, a leaves state with LeavesBlock.f_54419_
        // true at (2,63,0), and stone at (-3,64,0) that covers (-3,63,0).
        fill(Blocks.STONE.m_49966_(), 9, 63, 63);
        BlockState leaves = Blocks.OAK_LEAVES.m_49966_().m_61124_(LeavesBlock.f_54419_, true);
        level.m_46597_(new BlockPos(2, 63, 0), leaves);
        level.m_46597_(new BlockPos(-3, 64, 0), Blocks.STONE.m_49966_());
        fall(wearer(3), 4.0F);

        // Level 3 clears (8,63,0) but keeps the covered (-3,63,0) and the corner (7,63,7).
        assertTrue(level.m_8055_(new BlockPos(8, 63, 0)).m_60795_());
        assertFalse(level.m_8055_(new BlockPos(-3, 63, 0)).m_60795_());
        assertFalse(level.m_8055_(new BlockPos(7, 63, 7)).m_60795_());
        List<FallingBlockEntity> blocks = all(FallingBlockEntity.class);
        // 196 falling blocks must appear. Exactly one carries the leaves state with dropItem
        // false, and the target ends at 3.5, which is 2.0 above level 2's 1.5.
        assertEquals(196, blocks.size());
        assertEquals(1, blocks.stream().filter(b -> b.getBlockState().equals(leaves) && !b.dropItem).count());
        assertEquals(2.0, target.m_20184_().f_82480_ - 1.5);
    }

    @Test
    void environmentModesBreakKeepOrRestoreTheBlocks() {
        fill(Blocks.STONE.m_49966_(), 9, 63, 63);
        VallaroConfig.ENV_DAMAGE_MODE.set(EnvDamageMode.OFF);
        fall(wearer(3), 4.0F);
        // In OFF mode the level 3 fall leaves the center stone and spawns no falling blocks.
        assertFalse(level.m_8055_(new BlockPos(0, 63, 0)).m_60795_());
        assertTrue(all(FallingBlockEntity.class).isEmpty());

        VallaroConfig.ENV_DAMAGE_MODE.set(EnvDamageMode.RESTORE);
        fall(wearer(3), 4.0F);
        BlockPos chest = new BlockPos(20, 63, 0);
        level.m_46597_(chest, Blocks.CHEST.m_49966_());
        CompoundTag contents = new CompoundTag();
        contents.m_128405_("Items", 3);
        level.m_7702_(chest).m_142466_(contents);
        // In RESTORE mode the center breaks, and handleBlockBreak returns true for the chest
        // before m_46961_ breaks it. At the end the chest's tag must equal contents, so its data
        // comes back along with the block.
        assertTrue(BlockRestoreManager.handleBlockBreak(level, chest));
        level.m_46961_(chest, false);
        assertTrue(level.m_8055_(new BlockPos(0, 63, 0)).m_60795_());

        for (int tick = 1; tick <= 200; tick++) {
            // The test moves m_7654_().tickCount from 1 to 200, one per END server tick. The
            // center must be stone again at tick 200 and at no tick before it.
            level.m_7654_().tickCount = tick;
            Game.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            assertEquals(tick == 200, level.m_8055_(new BlockPos(0, 63, 0)).m_60713_(Blocks.STONE), "tick " + tick);
        }
        // (8,63,0), which level 3 cleared earlier, is stone again too.
        assertSame(Blocks.STONE, level.m_8055_(new BlockPos(8, 63, 0)).m_60734_());
        assertEquals(contents, level.m_7702_(chest).m_187480_());
    }

    @Test
    void vallaroEnvCommandShowsAndSetsTheModeForOperatorsOnly() throws CommandSyntaxException {
        // A source at permission level 2 is the operator; the source at level 0 below must be
        // refused.
        CommandSourceStack operator = new CommandSourceStack(2);
        // With no mode given, the command returns 1 and its message ends with the current mode, ON
        // after backToDefaultMode.
        assertEquals(1, ModLoader.COMMANDS.execute("vallaro env", operator));
        assertTrue(operator.messages.get(0).endsWith("ON"));

        ModLoader.COMMANDS.execute("vallaro env off", operator);
        assertSame(EnvDamageMode.OFF, VallaroConfig.ENV_DAMAGE_MODE.get());
        ModLoader.COMMANDS.execute("vallaro env restore", operator);
        assertSame(EnvDamageMode.RESTORE, VallaroConfig.ENV_DAMAGE_MODE.get());

        // An unknown mode returns 0, reports a failure containing "Invalid mode", and leaves
        // RESTORE in place.
        assertEquals(0, ModLoader.COMMANDS.execute("vallaro env banana", operator));
        assertTrue(operator.failures.get(0).contains("Invalid mode"));
        assertSame(EnvDamageMode.RESTORE, VallaroConfig.ENV_DAMAGE_MODE.get());

        // The level 0 source fails the node requirement, so CommandDispatcher finds no matching
        // child and throws instead of returning 0; the mode is untouched.
        assertThrows(CommandSyntaxException.class, () -> ModLoader.COMMANDS.execute("vallaro env on", new CommandSourceStack(0)));
        assertSame(EnvDamageMode.RESTORE, VallaroConfig.ENV_DAMAGE_MODE.get());
    }
}
