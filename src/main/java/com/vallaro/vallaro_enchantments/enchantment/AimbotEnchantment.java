/*
 * Defines a very rare enchantment limited to bows. Both the enchanting-table check and m_6081_
 * accept a stack only when its item is a BowItem, and the enchantment may also appear on books. It
 * counts when the bow is held in either hand.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class AimbotEnchantment extends Enchantment {
    public AimbotEnchantment() {
        super(Rarity.VERY_RARE, EnchantmentCategory.BOW, new EquipmentSlot[]{EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND});
    }

    @Override
    public int m_6586_() {
        return 5;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Only the item's class is tested, so crossbows and every other item are refused here,
        // even though the BOW category is set in the constructor.
        return stack.m_41720_() instanceof BowItem;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return stack.m_41720_() instanceof BowItem;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }
}
