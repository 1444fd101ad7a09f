/*
 * Sets the rarity to RARE and the slot list to the main hand alone; the m_6586_ override returns
 * the constant 3 whatever the stack or context.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

/**
 * Main-hand DIGGER enchantment for vein mining, with three levels.
 */
public class AdernhackerEnchantment extends Enchantment {
    public AdernhackerEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.DIGGER, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        return 3;
    }
}
