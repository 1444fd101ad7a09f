// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: a serializer for a recipe made by its constructor.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public class SimpleCraftingRecipeSerializer<T extends CustomRecipe> implements RecipeSerializer<T> {
    private final Factory<T> constructor;

    public SimpleCraftingRecipeSerializer(Factory<T> constructor) { this.constructor = constructor; }

    @Override
    public T fromJson(ResourceLocation id, CraftingBookCategory category) { return constructor.create(id, category); }

    public interface Factory<T> {
        T create(ResourceLocation id, CraftingBookCategory category);
    }
}
