// Stand-in for Minecraft's EnchantmentCategory: which items a category takes.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;

public enum EnchantmentCategory {
    WEAPON(item -> item instanceof SwordItem),
    /**
     * Names three tool classes, where the game takes any digger item, hoes included.
     */
    DIGGER(item -> item instanceof PickaxeItem || item instanceof AxeItem || item instanceof ShovelItem),
    BOW(item -> item instanceof BowItem),
    ARMOR_FEET(item -> item instanceof ArmorItem armor && armor.slot == EquipmentSlot.FEET),
    ARMOR_CHEST(item -> item instanceof ArmorItem armor && armor.slot == EquipmentSlot.CHEST),
    BREAKABLE(item -> item.getMaxDamage() > 0);

    private final Predicate<Item> rule;

    EnchantmentCategory(Predicate<Item> rule) { this.rule = rule; }

    public boolean canEnchant(Item item) { return rule.test(item); }
}
