/*
 * Declares a rare main-hand weapon enchantment that is accepted only on swords and axes, using the
 * same test for the enchanting table and for m_6081_. Its m_7677_ hook heals the user by an amount
 * that grows with level when the living target passes the m_21224_ check, and then calls the
 * superclass.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

import org.jetbrains.annotations.NotNull;

public class SyphonEnchantment extends Enchantment {
    public SyphonEnchantment() {
        super(Rarity.RARE, EnchantmentCategory.WEAPON, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
    }

    @Override
    public int m_6586_() {
        return 3;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return stack.m_41720_() instanceof SwordItem || stack.m_41720_() instanceof AxeItem;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        // The WEAPON category check is never consulted here, so only these two item classes pass.
        return stack.m_41720_() instanceof SwordItem || stack.m_41720_() instanceof AxeItem;
    }

    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }

    @Override
    public boolean m_5975_(@NotNull Enchantment other) {
        // Returns true for any other enchantment, including this one, without asking the
        // superclass.
        return true;
    }

    @Override
    public void m_7677_(LivingEntity user, Entity target, int level) {
        if (target instanceof LivingEntity livingTarget) {
            if (livingTarget.m_21224_()) {
                // Healing is 2 per level, so level 3 heals 6.0; a target that is not living, or
                // that fails the check, gets no healing.
                float healAmount = level * 2.0F;  // Heals the attacker when the hit kills the target
                user.m_5634_(healAmount);
            }
        }

        // The superclass call runs whether or not healing happened.
        super.m_7677_(user, target, level);
    }
}
