// Stand-in for Minecraft's Enchantments: Mending.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

public class Enchantments {
    /**
     * Not treasure-only here, unlike the game's.
     */
    public static final Enchantment f_44962_ = new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, EquipmentSlot.values()) {
    };
}
