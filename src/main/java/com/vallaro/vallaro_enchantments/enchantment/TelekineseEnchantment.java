/*
 * Declares a rare main-hand weapon enchantment whose enchanting-table check accepts only swords
 * and axes and which may appear on books. Its m_7677_ hook puts mob effects on a living target,
 * chosen by level, and then calls the superclass. Because m_6081_ is not overridden, that check
 * stays with the WEAPON category.
 */
package com.vallaro.vallaro_enchantments.enchantment;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class TelekineseEnchantment extends Enchantment {
    public TelekineseEnchantment() {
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
    public boolean isAllowedOnBooks() {
        return true;
    }

    @Override
    public void m_7677_(LivingEntity user, Entity target, int level) {
        if (target instanceof LivingEntity livingTarget) {
            // Each level applies its own set of effects, and levels outside 1 to 3 apply nothing;
            // every effect is created with both the ambient and visible flags false.
            if (level == 1) {
                // Duration is counted in ticks, so 30 ticks is 1.5 seconds at 20 ticks per second;
                // amplifier 4 corresponds to effect level 5.
                livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 4, false, false));
            } else if (level == 2) {
                // Level 2 adds two effects, each lasting 60 ticks, with amplifiers 255 and 200.
                livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 255, false, false));
                livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 60, 200, false, false));
            } else if (level == 3) {
                // Level 3 uses a single effect lasting 80 ticks at amplifier 2.
                livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 80, 2, false, false));
            }
        }

        // Runs after any effects have been applied, whatever the type of the target.
        super.m_7677_(user, target, level);
    }
}
