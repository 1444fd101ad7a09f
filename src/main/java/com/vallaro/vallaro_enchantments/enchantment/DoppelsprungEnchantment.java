/*
 * Declares a rare enchantment for foot armor, worn in the feet slot, whose overrides return the
 * constant 3 and two level-based values that stay 30 apart.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class DoppelsprungEnchantment extends Enchantment {

    public DoppelsprungEnchantment() {
        super(Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_FEET, new EquipmentSlot[]{EquipmentSlot.FEET});
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public int m_6183_(int enchantmentLevel) {
        // Grows by 10 per level: level 1 gives 10, level 3 gives 30, and m_6175_ adds 30 to give
        // 60.
        return 10 + (enchantmentLevel - 1) * 10;
    }

    @Override
    public int m_6175_(int enchantmentLevel) {
        return this.m_6183_(enchantmentLevel) + 30;
    }
}
