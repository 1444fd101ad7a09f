// Stand-in for Minecraft's RecipeManager: the smelting recipes the game's part adds.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final List<SmeltingRecipe> smelting = new ArrayList<>();

    public void add(SmeltingRecipe recipe) { smelting.add(recipe); }

    public Optional<SmeltingRecipe> m_44015_(RecipeType type, SimpleContainer container, Level level) {
        if (type != RecipeType.f_44108_) return Optional.empty();
        // Searches only recipes put in through add, not data-pack recipes as the game does.
        return smelting.stream().filter(recipe -> recipe.matches(container)).findFirst();
    }
}
