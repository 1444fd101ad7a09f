/*
 * Declares an uncommon main-hand weapon enchantment with m_6586_ fixed at 3. Its m_6081_ also
 * admits SwordItem and AxeItem, and both m_6594_ and m_6592_ always return true.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class FrostklingeEnchantment extends Enchantment {
    public FrostklingeEnchantment() {
        super(Rarity.UNCOMMON, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    // Accepts swords and axes in addition to the category's items
    @Override
    public boolean m_6081_(ItemStack stack) {
        // The instanceof tests run first, so the category check is reached only for items that are
        // neither swords nor axes.
        return stack.m_41720_() instanceof SwordItem || stack.m_41720_() instanceof AxeItem || super.m_6081_(stack);
    }

    @Override
    public boolean m_6594_() {
        return true;
    }

    @Override
    public boolean m_6592_() {
        return true;
    }
}
