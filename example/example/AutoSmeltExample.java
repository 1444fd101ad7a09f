/*
 * Runs one Auto Smelt break from a plain main method instead of a test. It loads the mod and
 * builds a server level that can smelt iron ore into one iron ingot. It places one iron ore block
 * and gives a player an iron pickaxe with Auto Smelt at level 1. It then posts a Forge break event
 * for that block on the global bus and prints what changed: the block id before and after, every
 * item entity in the level and whether it is an ingot, the experience total, the pickaxe damage
 * against its maximum, and whether a listener cancelled the event.
 */
package example;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The game's part for one try of the mod: a player with an Auto Smelt pickaxe breaks iron ore.
 */
public class AutoSmeltExample {
    public static void main(String[] args) {
        // Loads the mod before any of its registry objects are read, since
        // ModEnchantments.AUTO_SMELT.get() further down needs the enchantment to exist.
        ModLoader.load("com.vallaro.vallaro_enchantments");

        ServerLevel level = new ServerLevel(new MinecraftServer());
        // The recipe lives on this level, so a smelting lookup made for the broken ore can find
        // iron ingot as its result.
        level.m_7465_().add(new SmeltingRecipe(Blocks.IRON_ORE.asItem(), new ItemStack(Items.IRON_INGOT)));
        BlockPos ore = new BlockPos(0, 64, 0);
        level.m_46597_(ore, Blocks.IRON_ORE.m_49966_());

        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5, 65, 2.5);
        ItemStack pickaxe = new ItemStack(Items.IRON_PICKAXE);
        pickaxe.enchant(ModEnchantments.AUTO_SMELT.get(), 1);
        player.setItemSlot(EquipmentSlot.MAINHAND, pickaxe);

        System.out.println("Before: " + ForgeRegistries.BLOCKS.getKey(level.m_8055_(ore).m_60734_()) + " at " + ore);
        // The final 2 is the experience value carried by the event; post returns true when a
        // listener cancelled it.
        boolean cancelled = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, ore, level.m_8055_(ore), player, 2));

        System.out.println("After:  " + ForgeRegistries.BLOCKS.getKey(level.m_8055_(ore).m_60734_()) + " at " + ore);
        // All of level.entities is scanned rather than an area near the player, so an item is
        // reported wherever it landed.
        for (Object entity : level.entities) {
            if (entity instanceof ItemEntity item) {
                boolean ingot = item.getItem().m_41720_() == Items.IRON_INGOT;
                System.out.println("Dropped " + item.getItem().m_41613_() + (ingot ? " iron ingot" : " unsmelted item") + " at " + item.m_20182_());
            }
        }
        System.out.println("Experience dropped: " + level.experienceDropped);
        System.out.println("Pickaxe wear: " + pickaxe.getDamageValue() + " of " + Items.IRON_PICKAXE.getMaxDamage());
        System.out.println("Break event cancelled: " + cancelled);
    }
}
