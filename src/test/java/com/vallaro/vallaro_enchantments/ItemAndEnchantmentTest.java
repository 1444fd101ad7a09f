/*
 * Tests the telekinesis wand item, the effects and rules of several enchantments, and the book
 * duplication recipe. Where possible it calls item, enchantment and recipe methods directly rather
 * than through events. Each test gets a new level with a player at (0.5, 64, 0.5) and a new wand
 * stack. Wand state is read from the stack tag keys TargetID and TeleDist. Tests that need the
 * client put a LocalPlayer into the shared Minecraft instance, and leaveTheClient clears it after
 * each one.
 */
package com.vallaro.vallaro_enchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;
import com.vallaro.vallaro_enchantments.init.ModItems;
import com.vallaro.vallaro_enchantments.init.ModRecipes;
import com.vallaro.vallaro_enchantments.recipe.EnchantedBookDuplicationRecipe;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ItemAndEnchantmentTest {
    private final ServerLevel level = Game.level();
    private final ServerPlayer player = Game.spawn(new ServerPlayer(level), 0.5, 64, 0.5);
    private final ItemStack wand = new ItemStack(ModItems.TELEKINESE_WAND.get());

    @AfterEach
    void leaveTheClient() {
        Minecraft.m_91087_().f_91074_ = null;
    }

    @Test
    void wandGrabsTheLookedAtEntityHoldsItAheadAndThrowsIt() {
        player.setItemSlot(EquipmentSlot.MAINHAND, wand);
        Item item = wand.m_41720_();
        Mob target = Game.spawn(new Mob(level), 0.5, 64, 8.5);

        // Facing 180, the mob at z 8.5 is not ahead, so use passes and nothing starts. Turning to
        // 0 puts it ahead, so use returns CONSUME, stores the mob's id under TargetID and starts
        // use.
        player.m_146922_(180.0F);
        assertSame(InteractionResult.PASS, item.m_7203_(level, player, InteractionHand.MAIN_HAND).getResult());
        assertFalse(player.isUsingItem());

        player.m_146922_(0.0F);
        assertSame(InteractionResult.CONSUME, item.m_7203_(level, player, InteractionHand.MAIN_HAND).getResult());
        assertEquals(target.m_19879_(), wand.m_41783_().m_128451_("TargetID"));
        assertTrue(player.isUsingItem());

        // After one hold call the target's z motion must be -1.2 and its x motion 0, both within
        // 1e-9.
        item.m_5929_(level, player, wand, 71999);
        assertEquals(-1.2, target.m_20184_().f_82481_, 1e-9);
        assertEquals(0.0, target.m_20184_().f_82479_, 1e-9);

        // A swing while holding throws the target with z motion 4.0, removes TargetID and ends
        // use.
        item.onEntitySwing(wand, player);
        assertEquals(4.0, target.m_20184_().f_82481_, 1e-9);
        assertFalse(wand.m_41783_().m_128441_("TargetID"));
        assertFalse(player.isUsingItem());

        // Letting go of use ends the hold, so a later swing no longer flings the target.
        item.m_7203_(level, player, InteractionHand.MAIN_HAND);
        item.m_5929_(level, player, wand, 71999);
        player.m_21253_();
        item.onEntitySwing(wand, player);
        // The expected -1.2 is the motion the hold call just gave, not the 4.0 a throw would set.
        assertEquals(-1.2, target.m_20184_().f_82481_, 1e-9);
    }

    @Test
    void wandSwingWithNothingHeldPushesOnlyThoseInFront() {
        Mob front = Game.spawn(new Mob(level), 0.5, 64, 3.5);
        Mob behind = Game.spawn(new Mob(level), 0.5, 64, -2.5);
        // With no TargetID on the wand, the swing gives the mob 3 blocks ahead motion (0, 0.5,
        // 2.5) and leaves the one 3 blocks behind at rest.
        wand.m_41720_().onEntitySwing(wand, player);
        assertEquals("(0.00, 0.50, 2.50)", front.m_20184_().toString());
        assertEquals("(0.00, 0.00, 0.00)", behind.m_20184_().toString());
    }

    @Test
    void sneakScrollingMovesTheHoldDistanceBetweenThreeAndTwelve() {
        player.setItemSlot(EquipmentSlot.MAINHAND, wand);
        player.shiftKeyDown = true;
        LocalPlayer local = new LocalPlayer(new Level(true));
        local.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.TELEKINESE_WAND.get()));
        Minecraft.m_91087_().f_91074_ = local;
        Minecraft.m_91087_().serverPlayer = player;

        // Sneaking on the server player alone is not enough: the scroll is not cancelled and the
        // wand tag stays null until the local player sneaks too.
        assertFalse(Game.post(new InputEvent.MouseScrollingEvent(1.0)));
        assertNull(wand.m_41783_());

        local.shiftKeyDown = true;
        assertTrue(Game.post(new InputEvent.MouseScrollingEvent(1.0)));
        // One scroll up gives a TeleDist of 6.0. Ten more reach only 12.0 and twelve down stop at
        // 3.0, so the distance stays within 3 to 12.
        assertEquals(6.0, wand.m_41783_().m_128459_("TeleDist"));
        for (int i = 0; i < 10; i++) Game.post(new InputEvent.MouseScrollingEvent(1.0));
        assertEquals(12.0, wand.m_41783_().m_128459_("TeleDist"));
        for (int i = 0; i < 12; i++) Game.post(new InputEvent.MouseScrollingEvent(-1.0));
        assertEquals(3.0, wand.m_41783_().m_128459_("TeleDist"));
    }

    @Test
    void syphonHealsTheAttackerTwoPerLevelOnlyOnAKill() {
        player.setItemSlot(EquipmentSlot.MAINHAND, Game.enchanted(Items.IRON_SWORD, ModEnchantments.SYPHON, 2));
        player.setHealth(10.0F);
        Mob survivor = Game.spawn(new Mob(level), 0.5, 64, 2.5);
        survivor.setHealth(5.0F);
        // Against a target still at 5.0 health the attacker stays at 10.0. At 0.0 health the same
        // call brings it to 14.0, 2 per level at level 2.
        EnchantmentHelper.doPostDamageEffects(player, survivor);
        assertEquals(10.0F, player.m_21223_());

        survivor.setHealth(0.0F);
        EnchantmentHelper.doPostDamageEffects(player, survivor);
        assertEquals(14.0F, player.m_21223_());
    }

    @Test
    void telekinesisGivesItsEffectsByLevelUnderBothIds() {
        Mob[] targets = new Mob[4];
        // targets is indexed by the enchantment level, 1 to 3, each hit on its own new mob.
        for (int telekinesisLevel = 1; telekinesisLevel <= 3; telekinesisLevel++) {
            player.setItemSlot(EquipmentSlot.MAINHAND, Game.enchanted(Items.IRON_SWORD, ModEnchantments.TELEKINESIS, telekinesisLevel));
            targets[telekinesisLevel] = Game.spawn(new Mob(level), 0.5, 64, 2.5);
            EnchantmentHelper.doPostDamageEffects(player, targets[telekinesisLevel]);
        }
        // Each level gives a different set of effects: level 1 f_19597_ at 4 for 30, level 2
        // f_19597_ at 255 plus f_19603_ at 200, and level 3 f_19620_ for 80 with no f_19597_.
        assertEquals(4, targets[1].m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(30, targets[1].m_21124_(MobEffects.f_19597_).getDuration());
        assertEquals(255, targets[2].m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(200, targets[2].m_21124_(MobEffects.f_19603_).m_19564_());
        assertEquals(80, targets[3].m_21124_(MobEffects.f_19620_).getDuration());
        assertFalse(targets[3].m_21023_(MobEffects.f_19597_));

        // TELEKINESE is a second registry object; at level 3 it must also give f_19620_, here at
        // value 2.
        player.setItemSlot(EquipmentSlot.MAINHAND, Game.enchanted(Items.IRON_SWORD, ModEnchantments.TELEKINESE, 3));
        Mob old = Game.spawn(new Mob(level), 0.5, 64, 2.5);
        EnchantmentHelper.doPostDamageEffects(player, old);
        assertEquals(2, old.m_21124_(MobEffects.f_19620_).m_19564_());
    }

    private static boolean takes(RegistryObject<Enchantment> enchantment, Item item) {
        // Asks m_6081_ about a new single stack of the item with no enchantments on it.
        return enchantment.get().m_6081_(new ItemStack(item));
    }

    @Test
    void enchantmentRulesForItemsConflictsAndCosts() {
        assertTrue(takes(ModEnchantments.AIMBOT, Items.BOW));
        // A bow takes Aimbot, but neither m_6081_ nor canApplyAtEnchantingTable accepts a
        // crossbow.
        assertFalse(takes(ModEnchantments.AIMBOT, Items.CROSSBOW));
        assertFalse(ModEnchantments.AIMBOT.get().canApplyAtEnchantingTable(new ItemStack(Items.CROSSBOW)));
        assertTrue(takes(ModEnchantments.FAST_ARROW, Items.CROSSBOW) && takes(ModEnchantments.FAST_ARROW, Items.BOW));
        assertTrue(takes(ModEnchantments.FROST_BLADE, Items.IRON_AXE) && !takes(ModEnchantments.FROST_BLADE, Items.IRON_PICKAXE));
        assertTrue(takes(ModEnchantments.LAVA_WALKER, Items.IRON_BOOTS) && !takes(ModEnchantments.LAVA_WALKER, Items.IRON_CHESTPLATE));
        assertTrue(takes(ModEnchantments.VEIN_MINER, Items.IRON_SHOVEL) && !takes(ModEnchantments.VEIN_MINER, Items.IRON_SWORD));
        assertTrue(takes(ModEnchantments.REPARATION, Items.BOW) && !takes(ModEnchantments.REPARATION, Items.STICK));
        // Syphon and Telekinesis accept swords and axes at the table but not pickaxes; through
        // m_6081_ Syphon still refuses a pickaxe while Telekinesis takes a sword.
        for (RegistryObject<Enchantment> tableLimited : List.of(ModEnchantments.SYPHON, ModEnchantments.TELEKINESIS)) {
            assertTrue(tableLimited.get().canApplyAtEnchantingTable(new ItemStack(Items.IRON_SWORD)));
            assertTrue(tableLimited.get().canApplyAtEnchantingTable(new ItemStack(Items.IRON_AXE)));
            assertFalse(tableLimited.get().canApplyAtEnchantingTable(new ItemStack(Items.IRON_PICKAXE)));
        }
        assertFalse(takes(ModEnchantments.SYPHON, Items.IRON_PICKAXE));
        assertTrue(takes(ModEnchantments.TELEKINESIS, Items.IRON_SWORD));

        // REPARATION refuses Enchantments.f_44962_ but accepts Syphon, and Syphon accepts itself.
        // m_6591_ is true for Shadow Ripper and false for Glitch.
        assertFalse(ModEnchantments.REPARATION.get().m_5975_(Enchantments.f_44962_));
        assertTrue(ModEnchantments.REPARATION.get().m_5975_(ModEnchantments.SYPHON.get()));
        assertTrue(ModEnchantments.SYPHON.get().m_5975_(ModEnchantments.SYPHON.get()));
        assertTrue(ModEnchantments.SHADOW_RIPPER.get().m_6591_());
        assertFalse(ModEnchantments.GLITCH.get().m_6591_());

        // m_6183_ rises by 10 per level here: Fast Arrow goes from 5 at level 1 to 25 at level 3,
        // and Shadow Ripper from 15 to 35. m_6175_ at level 1 is 31 and 61, and Double Jump gives
        // 20 and 50 at level 2.
        assertEquals(List.of(5, 25, 31), List.of(ModEnchantments.FAST_ARROW.get().m_6183_(1), ModEnchantments.FAST_ARROW.get().m_6183_(3), ModEnchantments.FAST_ARROW.get().m_6175_(1)));
        assertEquals(List.of(15, 35, 61), List.of(ModEnchantments.SHADOW_RIPPER.get().m_6183_(1), ModEnchantments.SHADOW_RIPPER.get().m_6183_(3), ModEnchantments.SHADOW_RIPPER.get().m_6175_(1)));
        assertEquals(List.of(20, 50), List.of(ModEnchantments.DOUBLE_JUMP.get().m_6183_(2), ModEnchantments.DOUBLE_JUMP.get().m_6175_(2)));
    }

    private static CraftingContainer grid(int width, int height, ItemStack book, Item... rest) {
        // Every slot first gets the same Items.f_42534_ stack object. Slot 1 then gets the book,
        // and slot 4 gets an Items.f_41913_ stack when there are more than 4 slots. Extra items
        // fill from slot 8 backwards, so one extra replaces the last slot of a 3 by 3 grid.
        ItemStack[] slots = new ItemStack[width * height];
        Arrays.fill(slots, new ItemStack(Items.f_42534_));
        slots[1] = book;
        if (slots.length > 4) slots[4] = new ItemStack(Items.f_41913_);
        for (int i = 0; i < rest.length; i++) slots[8 - i] = new ItemStack(rest[i]);
        return new CraftingContainer(width, height, slots);
    }

    @Test
    void bookDuplicationGivesTwoCopiesOnlyForTheWholeThreeByThreeShape() {
        EnchantedBookDuplicationRecipe recipe = (EnchantedBookDuplicationRecipe) ModRecipes.ENCHANTED_BOOK_DUPLICATION.get()
                .fromJson(new ResourceLocation("vallaro_enchantments", "enchanted_book_duplication"), CraftingBookCategory.MISC);
        ItemStack book = EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.SYPHON.get(), 3));

        CraftingContainer full = grid(3, 3, book);
        // The whole 3 by 3 grid matches and assembles into a stack of 2 Items.f_42690_ that keeps
        // the book's Syphon level of 3.
        assertTrue(recipe.matches(full, level));
        ItemStack copies = recipe.assemble(full, level.m_9598_());
        assertSame(Items.f_42690_, copies.m_41720_());
        assertEquals(2, copies.m_41613_());
        assertEquals(3, copies.getEnchantmentLevel(ModEnchantments.SYPHON.get()));

        // A stick in the last slot, a stick in place of the book, or a 2 by 2 grid each fail to
        // match, and m_8004_ returns false for width 2 and height 3.
        assertFalse(recipe.matches(grid(3, 3, book, Items.STICK), level));
        assertFalse(recipe.matches(grid(3, 3, new ItemStack(Items.STICK)), level));
        assertFalse(recipe.matches(grid(2, 2, book), level));
        assertFalse(recipe.m_8004_(2, 3));
    }
}
