/*
 * Declares a common bow-category enchantment for either hand, with m_6586_ fixed at 3 and two
 * level-based values; m_6081_ is widened to include crossbows.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class FastArrowEnchantment extends Enchantment {
    public FastArrowEnchantment() {
        super(Rarity.COMMON, EnchantmentCategory.BOW, new EquipmentSlot[]{EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND});
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public int m_6183_(int level) {
        // Starts at 5 and adds 10 per level: levels 1, 2 and 3 give 5, 15 and 25.
        return 5 + (level - 1) * 10;
    }

    @Override
    public int m_6175_(int level) {
        // Calls the superclass m_6183_, not the override above, so the result is the inherited
        // value plus 20 rather than the 5-based value plus 20.
        return super.m_6183_(level) + 20;
    }

    // Accepts bows and crossbows in addition to the category's items
    @Override
    public boolean m_6081_(ItemStack stack) {
        return stack.m_41720_() instanceof BowItem || stack.m_41720_() instanceof CrossbowItem || super.m_6081_(stack);
    }
}
