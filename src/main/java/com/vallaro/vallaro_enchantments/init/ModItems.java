/*
 * Holds the item deferred register and its one entry, the wand, whose supplier builds the item
 * only when the register fires; until then TELEKINESE_WAND.get() has no value to return.
 */
package com.vallaro.vallaro_enchantments.init;

import com.vallaro.vallaro_enchantments.item.TelekineseWandItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's items under the mod namespace.
 */
public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "vallaro_enchantments");

    public static final RegistryObject<Item> TELEKINESE_WAND = ITEMS.register("telekinese_wand",
            () -> new TelekineseWandItem(new Item.Properties()));
}
