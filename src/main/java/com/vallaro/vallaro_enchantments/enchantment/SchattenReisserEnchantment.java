/*
 * Declares a very rare main-hand weapon enchantment with m_6586_ fixed at 3 and level-based values
 * from m_6183_ and m_6175_. Its m_6081_ also accepts axes, and m_6591_ always returns true.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

    public class SchattenReisserEnchantment extends Enchantment {
        public SchattenReisserEnchantment() {
            super(Rarity.VERY_RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
        }

        @Override
        public int m_6586_() {
            return 3;
        }

        @Override
        public int m_6183_(int level) {
            // Starts at 15 and adds 10 per level: levels 1, 2 and 3 give 15, 25 and 35.
            return 15 + (level - 1) * 10;
        }

        @Override
        public int m_6175_(int level) {
            // Adds 50 to the superclass m_6183_ result, not to the 15-based value computed above.
            return super.m_6183_(level) + 50;
        }

        // Accepts axes in addition to the category's items
        @Override
        public boolean m_6081_(ItemStack stack) {
            return stack.m_41720_() instanceof AxeItem || super.m_6081_(stack);
        }

        @Override
        public boolean m_6591_() {
            return true; // Makes the enchantment a treasure enchantment
        }
    }
