/*
 * Tests the mod's block-breaking handlers by posting Forge break events directly. The player
 * stands near the origin, and the level can smelt iron ore. Each test equips a tool made by
 * Game.enchanted, places blocks with place and breaks them with breakBlock. It then reads the
 * outcome from the cancel flag, the block state at the spot, the item entities drops finds,
 * inventory slot 0, tool damage and the level's experience total. The level and player are
 * instance fields, and JUnit builds a new instance for each test, so no test sees another's
 * blocks, drops or damage.
 */
package com.vallaro.vallaro_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

class BlockBreakingTest {
    private final ServerLevel level = Game.level();
    private final ServerPlayer player = Game.spawn(new ServerPlayer(level), 0.5, 64, 5.5);

    BlockBreakingTest() {
        // Added in the constructor so each new level knows iron ore smelts into one iron ingot;
        // the Auto Smelt checks below expect that ingot.
        level.m_7465_().add(new SmeltingRecipe(Blocks.IRON_ORE.asItem(), new ItemStack(Items.IRON_INGOT)));
    }

    private boolean breakBlock(BlockPos pos) {
        // The experience value of 3 passed here is the one the Auto Smelt test later expects in
        // level.experienceDropped; the result is true when a listener cancelled the event.
        return Game.post(new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), player, 3));
    }

    private BlockPos place(Block block, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        level.m_46597_(pos, block.m_49966_());
        return pos;
    }

    private List<ItemEntity> drops() {
        // Only ItemEntity instances are returned, so the counts below ignore the player and any
        // other entities around.
        return level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(50));
    }

    @Test
    void autoSmeltDropsTheSmeltedResultWithXpAndWearAndCancelsTheBreak() {
        ItemStack pickaxe = Game.enchanted(Items.IRON_PICKAXE, ModEnchantments.AUTO_SMELT, 1);
        player.setItemSlot(EquipmentSlot.MAINHAND, pickaxe);
        BlockPos ore = place(Blocks.IRON_ORE, 0, 64, 0);

        // A true result here means the normal break was cancelled. The checks that follow
        // therefore see only Auto Smelt's own outcome: one ingot at the ore's own position, 3
        // experience and 1 point of pickaxe damage.
        assertTrue(breakBlock(ore));
        assertTrue(level.m_8055_(ore).m_60795_());
        List<ItemEntity> drops = drops();
        assertEquals(1, drops.size());
        assertSame(Items.IRON_INGOT, drops.get(0).getItem().m_41720_());
        assertEquals(1, drops.get(0).getItem().m_41613_());
        assertEquals(ore, drops.get(0).m_20183_());
        assertEquals(3, level.experienceDropped);
        assertEquals(1, pickaxe.getDamageValue());

        // A tool that cannot harvest the ore gets nothing from it, as in a normal break.
        player.setItemSlot(EquipmentSlot.MAINHAND, Game.enchanted(Items.IRON_SHOVEL, ModEnchantments.AUTO_SMELT, 1));
        assertTrue(breakBlock(place(Blocks.IRON_ORE, 1, 64, 0)));
        // The count is still 1 because the first ore's ingot is still lying within range, so the
        // shovel added nothing.
        assertEquals(1, drops().size());
    }

    @Test
    void autoSmeltWithPocketMagnetFillsTheInventoryAndLeavesCreativePlayersAlone() {
        ItemStack pickaxe = Game.enchanted(Items.IRON_PICKAXE, ModEnchantments.AUTO_SMELT, 1);
        pickaxe.enchant(ModEnchantments.POCKET_MAGNET.get(), 1);
        player.setItemSlot(EquipmentSlot.MAINHAND, pickaxe);

        // With Pocket Magnet also on the pickaxe, the ingot lands in inventory slot 0 and no item
        // entity is left on the ground.
        assertTrue(breakBlock(place(Blocks.IRON_ORE, 0, 64, 0)));
        assertTrue(drops().isEmpty());
        assertSame(Items.IRON_INGOT, player.m_150109_().items.get(0).m_41720_());

        // In creative mode the event is not cancelled and the ore is still there after posting, so
        // neither handler acted.
        player.creative = true;
        BlockPos ore = place(Blocks.IRON_ORE, 1, 64, 0);
        assertFalse(breakBlock(ore));
        assertSame(Blocks.IRON_ORE, level.m_8055_(ore).m_60734_());
    }

    @Test
    void pocketMagnetPutsDropsIntoTheInventoryOrAtTheFeetOfAFullPlayer() {
        player.setItemSlot(EquipmentSlot.MAINHAND, Game.enchanted(Items.IRON_PICKAXE, ModEnchantments.POCKET_MAGNET, 1));
        BlockPos stone = place(Blocks.STONE, 0, 64, 0);

        assertTrue(breakBlock(stone));
        assertTrue(level.m_8055_(stone).m_60795_());
        assertSame(Blocks.STONE.asItem(), player.m_150109_().items.get(0).m_41720_());
        assertTrue(drops().isEmpty());

        // Filling every main inventory slot with full stacks of 64 sticks leaves no room for
        // stone. The next drop must then appear at the player's own position, compared through
        // toString.
        Collections.fill(player.m_150109_().items, new ItemStack(Items.STICK, 64));
        assertTrue(breakBlock(place(Blocks.STONE, 1, 64, 0)));
        ItemEntity drop = drops().get(0);
        assertSame(Blocks.STONE.asItem(), drop.getItem().m_41720_());
        assertEquals(player.m_20182_().toString(), drop.m_20182_().toString());

        player.setItemSlot(EquipmentSlot.MAINHAND, Game.enchanted(Items.IRON_SHOVEL, ModEnchantments.POCKET_MAGNET, 1));
        // The shovel break adds no item entity to the one left by the full-inventory break, so the
        // count stays at 1.
        assertTrue(breakBlock(place(Blocks.STONE, 2, 64, 0)));
        assertEquals(1, drops().size());
    }

    @Test
    void veinMinerBreaksFifteenMoreOresOfALineAtLevelOneOnlyWhenSneaking() {
        ItemStack pickaxe = Game.enchanted(Items.IRON_PICKAXE, ModEnchantments.VEIN_MINER, 1);
        player.setItemSlot(EquipmentSlot.MAINHAND, pickaxe);
        for (int x = 0; x < 20; x++) place(Blocks.IRON_ORE, x, 60, 0);

        // Without sneaking the event is not cancelled and the next ore in the line is untouched.
        assertFalse(breakBlock(new BlockPos(0, 60, 0)));
        assertSame(Blocks.IRON_ORE, level.m_8055_(new BlockPos(1, 60, 0)).m_60734_());

        player.shiftKeyDown = true;
        // Breaking x 0 while sneaking, the loop expects x 1 to 15 gone and x 16 to 19 still there.
        // That is 15 extra blocks at level 1, and the pickaxe takes 1 damage for each of them.
        assertFalse(breakBlock(new BlockPos(0, 60, 0)));
        for (int x = 1; x < 20; x++) {
            assertEquals(x <= 15, level.m_8055_(new BlockPos(x, 60, 0)).m_60795_(), "ore " + x);
        }
        assertEquals(15, pickaxe.getDamageValue());
    }

    @Test
    void veinMinerStaysWithinItsLimitInsideACluster() {
        player.shiftKeyDown = true;
        player.setItemSlot(EquipmentSlot.MAINHAND, Game.enchanted(Items.IRON_PICKAXE, ModEnchantments.VEIN_MINER, 1));
        // Places iron ore at each position m_121940_ yields between the two corners and breaks the
        // middle one at (1, 61, 1). Exactly 15 must be gone afterwards, the same limit as along a
        // line.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(0, 60, 0), new BlockPos(2, 62, 2))) place(Blocks.IRON_ORE, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());

        breakBlock(new BlockPos(1, 61, 1));
        int broken = 0;
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(0, 60, 0), new BlockPos(2, 62, 2))) {
            if (level.m_8055_(pos).m_60795_()) broken++;
        }
        assertEquals(15, broken); // the centre block itself is left to the game
    }

    @Test
    void veinMinerFellsConnectedLogsAndTheirNonPersistentLeavesWithAnAxeOnly() {
        player.shiftKeyDown = true;
        // A pickaxe is tried first, and the log above the broken one must remain, so Vein Miner
        // does not fell logs with this tool.
        player.setItemSlot(EquipmentSlot.MAINHAND, Game.enchanted(Items.IRON_PICKAXE, ModEnchantments.VEIN_MINER, 1));
        for (int y = 64; y <= 68; y++) place(Blocks.OAK_LOG, 0, y, 0);
        BlockPos leaves = place(Blocks.OAK_LEAVES, 1, 68, 0);
        BlockPos top = place(Blocks.OAK_LEAVES, 0, 69, 0);
        BlockPos persistent = new BlockPos(-1, 68, 0);
        // This leaf block alone gets LeavesBlock.f_54419_ set to true; the test expects it to
        // survive while the two leaves set without it are cleared.
        level.m_46597_(persistent, Blocks.OAK_LEAVES.m_49966_().m_61124_(LeavesBlock.f_54419_, true));

        breakBlock(new BlockPos(0, 64, 0));
        assertSame(Blocks.OAK_LOG, level.m_8055_(new BlockPos(0, 65, 0)).m_60734_());

        player.setItemSlot(EquipmentSlot.MAINHAND, Game.enchanted(Items.IRON_AXE, ModEnchantments.VEIN_MINER, 1));
        // With the axe, the logs from y 65 to 68, the leaf beside the top log and the leaf above
        // it must all be gone.
        breakBlock(new BlockPos(0, 64, 0));
        for (int y = 65; y <= 68; y++) assertTrue(level.m_8055_(new BlockPos(0, y, 0)).m_60795_(), "log " + y);
        assertTrue(level.m_8055_(leaves).m_60795_());
        assertTrue(level.m_8055_(top).m_60795_());
        assertSame(Blocks.OAK_LEAVES, level.m_8055_(persistent).m_60734_());
    }
}
