/*
 * Declares a rare feet-armour enchantment for the FEET slot, with m_6586_ fixed at 3 and no effect
 * logic of its own.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class LavaLauferEnchantment extends Enchantment {
    public LavaLauferEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.ARMOR_FEET, new EquipmentSlot[]{EquipmentSlot.FEET});
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // Passes straight through to the superclass, so acceptance is exactly what the ARMOR_FEET
        // category allows.
        return super.m_6081_(stack);
    }
}
