// Stand-in for Minecraft's Enchantment (with Forge's hooks): the defaults the mod's enchantments override.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    public final EnchantmentCategory category;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        // Rarity and slots are dropped here; the game keeps both.
        this.category = category;
    }

    public int m_6586_() { return 1; }

    public int m_6183_(int level) { return 1 + level * 10; }

    public int m_6175_(int level) { return m_6183_(level) + 5; }

    public boolean m_6081_(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }

    public boolean canApplyAtEnchantingTable(ItemStack stack) { return category.canEnchant(stack.m_41720_()); }

    public boolean isAllowedOnBooks() { return true; }

    public boolean m_5975_(Enchantment other) { return this != other; }

    public boolean m_6591_() { return false; }

    public boolean m_6594_() { return true; }

    public boolean m_6592_() { return true; }

    public void m_7677_(LivingEntity user, Entity target, int level) {
    }

    public enum Rarity {
        COMMON, UNCOMMON, RARE, VERY_RARE
    }
}
