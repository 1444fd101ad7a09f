// Stand-in for Minecraft's EnchantedBookItem: makes a book carrying one enchantment.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.EnchantmentInstance;

public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Properties properties) { super(properties); }

    public static ItemStack m_41161_(EnchantmentInstance instance) {
        ItemStack book = new ItemStack(Items.f_42690_);
        book.enchant(instance.enchantment, instance.level);
        return book;
    }
}
