// Stand-in for Minecraft's SmeltingRecipe: one input item smelted to a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe {
    private final Item input;
    private final ItemStack result;

    public SmeltingRecipe(Item input, ItemStack result) {
        this.input = input;
        this.result = result;
    }

    /**
     * Compares one exact item, where the game tests an ingredient that may match many.
     */
    public boolean matches(SimpleContainer container) { return container.getItem(0).m_41720_() == input; }

    public ItemStack m_8043_(RegistryAccess registryAccess) { return result; }
}
