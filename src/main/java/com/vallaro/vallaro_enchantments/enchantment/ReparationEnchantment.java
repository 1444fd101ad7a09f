/*
 * Declares a rare enchantment for breakable items that counts in every equipment slot, returns 3
 * from m_6586_ and narrows m_5975_ by one vanilla enchantment.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class ReparationEnchantment extends Enchantment {
    public ReparationEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.BREAKABLE, EquipmentSlot.values());
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    // Set the enchantment to conflict with Mending
    @Override
    public boolean m_5975_(Enchantment otherEnchantment) {
        // Both tests must pass: the inherited check must accept the other enchantment, and the
        // other must not be the f_44962_ instance, compared by identity.
        return super.m_5975_(otherEnchantment) && otherEnchantment != Enchantments.f_44962_;
    }
}
