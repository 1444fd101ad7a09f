/*
 * Declares a rare enchantment for the DIGGER category that works in the main hand and may appear
 * on books; this class adds no behaviour of its own.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class AutoSmeltEnchantment extends Enchantment {
    public AutoSmeltEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Passes straight through to the superclass, so only items the DIGGER category accepts
        // qualify.
        return super.m_6081_(stack);
    }

    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }
}
