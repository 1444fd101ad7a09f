/*
 * Registers one recipe serializer in the mod namespace under enchanted_book_duplication. Its
 * factory is the constructor reference of EnchantedBookDuplicationRecipe, so every recipe it
 * creates receives only what SimpleCraftingRecipeSerializer passes in (an id and a crafting book
 * category) and carries no ingredient list of its own.
 */
package com.vallaro.vallaro_enchantments.init;

import com.vallaro.vallaro_enchantments.recipe.EnchantedBookDuplicationRecipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's recipe serializers under the mod namespace.
 */
public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "vallaro_enchantments");

    public static final RegistryObject<RecipeSerializer<EnchantedBookDuplicationRecipe>> ENCHANTED_BOOK_DUPLICATION =
            RECIPE_SERIALIZERS.register("enchanted_book_duplication",
                    () -> new SimpleCraftingRecipeSerializer<>(EnchantedBookDuplicationRecipe::new));
}
