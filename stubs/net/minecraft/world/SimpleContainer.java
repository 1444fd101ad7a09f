// Stand-in for Minecraft's SimpleContainer: a few stacks handed to a recipe lookup.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer {
    private final ItemStack[] items;

    public SimpleContainer(ItemStack... items) { this.items = items; }

    /**
     * A slot out of range throws here. Minecraft gives ItemStack.EMPTY.
     */
    public ItemStack getItem(int slot) { return items[slot]; }
}
