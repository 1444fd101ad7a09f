// Stand-in for Minecraft's EnchantmentHelper: reads levels and runs the after-hit effects.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) { return stack.getEnchantmentLevel(enchantment); }

    /** What the game does after a hit: each enchantment of the attacker's weapon acts on the target. */
    public static void doPostDamageEffects(LivingEntity attacker, Entity target) {
        attacker.m_21205_().getEnchantments().forEach((enchantment, level) -> enchantment.m_7677_(attacker, target, level));
    }
}
