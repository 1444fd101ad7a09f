/*
 * Declares a very rare chest-armour enchantment that applies only in the CHEST slot, returns 3
 * from m_6586_ and may appear on books; no other behaviour is overridden.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class GlitchEnchantment extends Enchantment {
    public GlitchEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, new EquipmentSlot[]{EquipmentSlot.CHEST});
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }
}
