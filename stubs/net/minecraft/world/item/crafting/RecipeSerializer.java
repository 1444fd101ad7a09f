// Stand-in for Minecraft's RecipeSerializer: makes a recipe from its file's id and category.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T> {
    T fromJson(ResourceLocation id, CraftingBookCategory category);
}
