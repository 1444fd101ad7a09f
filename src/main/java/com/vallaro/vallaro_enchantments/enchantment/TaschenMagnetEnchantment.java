/*
 * Declares a rare main-hand enchantment for the DIGGER category with m_6586_ fixed at 1. Its
 * m_6081_ accepts pickaxes, shovels and axes outright and falls back to the category check for
 * every other item.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class TaschenMagnetEnchantment extends Enchantment {
    public TaschenMagnetEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // The three instanceof tests short-circuit, so the superclass check runs only for items
        // outside those classes.
        return stack.m_41720_() instanceof PickaxeItem || stack.m_41720_() instanceof ShovelItem || stack.m_41720_() instanceof AxeItem || super.m_6081_(stack);
    }
}
