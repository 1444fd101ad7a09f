/*
 * Registers one creative tab in a deferred register and fills it from a lambda given to the
 * builder. The lambda passes the wand item first, then one enchanted book stack per level for
 * fourteen enchantments, each fetched with get inside the lambda, so the lookup happens when the
 * lambda runs rather than when this class loads.
 */
package com.vallaro.vallaro_enchantments.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    /**
     * Entries in this register use the vallaro_enchantments namespace, so the tab's id is
     * vallaro_enchantments:vallaro_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "vallaro_enchantments");

    /**
     * The builder runs inside the supplier, so no tab object exists until the deferred register
     * invokes it.
     */
    public static final RegistryObject<CreativeModeTab> VALLARO_TAB = CREATIVE_MODE_TABS.register("vallaro_tab",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(Items.f_42690_))
                    .m_257941_(Component.m_237115_("creativetab.vallaro_tab"))
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(ModItems.TELEKINESE_WAND.get());
                        // Each loop passes levels 1 up to its literal bound, so books appear in
                        // the order of these blocks, with levels rising within each block.
                        for (int i = 1; i <= 3; i++) {
                            // The bounds are literals, not read from the enchantment, so changing
                            // an enchantment's levels leaves these books as they are.
                            output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.SYPHON.get(), i)));
                        }
                        for (int i = 1; i <= 3; i++) {
                            output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.TELEKINESIS.get(), i)));
                        }
                        // This block gives five books, levels 1 to 5. Most other enchantments get
                        // three, and the lambda passes 40 books in all, plus the wand.
                        for (int i = 1; i <= 5; i++) {
                            output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.AIMBOT.get(), i)));
                        }
                        for (int i = 1; i <= 3; i++) {
                            output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.GLITCH.get(), i)));
                        }
                        for (int i = 1; i <= 3; i++) {
                            output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.SHOCKWAVE.get(), i)));
                        }
                        for (int i = 1; i <= 3; i++) {
                            output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.SHADOW_RIPPER.get(), i)));
                        }
                        for (int i = 1; i <= 3; i++) {
                            output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.FAST_ARROW.get(), i)));
                        }
                        // A single-level enchantment gets one book at level 1 instead of a loop,
                        // and AUTO_SMELT below is handled the same way.
                        output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.POCKET_MAGNET.get(), 1)));
                        for (int i = 1; i <= 3; i++) {
                            output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.FROST_BLADE.get(), i)));
                        }
                        for (int i = 1; i <= 3; i++) {
                            output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.REPARATION.get(), i)));
                        }
                        output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.AUTO_SMELT.get(), 1)));
                        for (int i = 1; i <= 3; i++) {
                            output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.LAVA_WALKER.get(), i)));
                        }
                        for (int i = 1; i <= 3; i++) {
                            output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.VEIN_MINER.get(), i)));
                        }
                        for (int i = 1; i <= 3; i++) {
                            // Books come only from the first group of ids in ModEnchantments; none
                            // of the second group, such as DOPPELSPRUNG, gets a book in this tab.
                            output.m_246342_(EnchantedBookItem.m_41161_(new EnchantmentInstance(ModEnchantments.DOUBLE_JUMP.get(), i)));
                        }
                    })
                    .m_257652_());
}
