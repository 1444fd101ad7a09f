// Stand-in for Minecraft's CraftingContainer: a crafting grid, filled row by row.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class CraftingContainer {
    private final int width, height;
    private final ItemStack[] items;

    public CraftingContainer(int width, int height, ItemStack... items) {
        this.width = width;
        this.height = height;
        this.items = items;
    }

    public int m_39347_() { return width; }

    public int m_39346_() { return height; }

    public ItemStack m_8020_(int slot) { return items[slot]; }
}
