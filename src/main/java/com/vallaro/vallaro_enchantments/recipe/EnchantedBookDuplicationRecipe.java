/*
 * Defines a crafting recipe for a full 3x3 grid with a book in the top-centre slot, a block in the
 * centre and lapis in the other seven slots, whose output is the slot-1 stack copied with its
 * count set to 2. matches checks the exact layout, assemble builds the result from slot 1, and the
 * serializer comes from ModRecipes.
 */
package com.vallaro.vallaro_enchantments.recipe;

import com.vallaro.vallaro_enchantments.init.ModRecipes;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class EnchantedBookDuplicationRecipe extends CustomRecipe {

    public EnchantedBookDuplicationRecipe(ResourceLocation pId, CraftingBookCategory pCategory) {
        super(pId, pCategory);
    }

    @Override
    public boolean matches(CraftingContainer pContainer, Level pLevel) {
        // Check if grid is 3x3
        if (pContainer.m_39347_() != 3 || pContainer.m_39346_() != 3) return false;

        // Slot 1 is the top-center, Slot 4 is the exact center
        ItemStack book = pContainer.m_8020_(1);
        ItemStack ironBlock = pContainer.m_8020_(4);

        // Only item types are compared, so tags and stack counts on the inputs do not affect the
        // match.
        if (book.m_41720_() != Items.f_42690_ || ironBlock.m_41720_() != Items.f_41913_) {
            return false;
        }

        // Check the 7 lapis lazuli slots (Indices: 0, 2, 3, 5, 6, 7, 8)
        int[] lapisSlots = {0, 2, 3, 5, 6, 7, 8};
        // An empty slot or any other item in one of these seven slots fails the match.
        for (int i : lapisSlots) {
            if (pContainer.m_8020_(i).m_41720_() != Items.f_42534_) {
                return false;
            }
        }

        return true;
    }

    @Override
    public ItemStack assemble(CraftingContainer pContainer, RegistryAccess pRegistryAccess) {
        // assemble reads slot 1 again rather than relying on matches, and returns
        // ItemStack.f_41583_ when that slot holds a different item.
        ItemStack book = pContainer.m_8020_(1);
        if (book.m_41720_() == Items.f_42690_) {
            // Working on a copy leaves the input stack as it was; with the count forced to 2, the
            // output is two books however many sat in the slot.
            ItemStack copy = book.m_41777_();
            copy.m_41764_(2); // Set count to 2
            return copy;
        }
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // Any grid of at least 3 by 3 is accepted here, while matches separately requires exactly
        // 3 by 3.
        return pWidth >= 3 && pHeight >= 3;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return ModRecipes.ENCHANTED_BOOK_DUPLICATION.get();
    }
}
