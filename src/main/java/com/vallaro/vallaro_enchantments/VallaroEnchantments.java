/*
 * Plugs the mod into Forge loading. The constructor gives each of the five deferred registers the
 * mod event bus, so their entries are built when the registry events fire, and it registers the
 * common config spec. The class also subscribes to the MOD bus, so the static handler runs at
 * common setup and queues the network registration with enqueueWork, which runs it on the main
 * thread after the parallel setup work.
 */
package com.vallaro.vallaro_enchantments;

import com.vallaro.vallaro_enchantments.config.VallaroConfig;
import com.vallaro.vallaro_enchantments.init.ModBlocks;
import com.vallaro.vallaro_enchantments.init.ModCreativeModeTabs;
import com.vallaro.vallaro_enchantments.init.ModEnchantments;
import com.vallaro.vallaro_enchantments.init.ModItems;
import com.vallaro.vallaro_enchantments.init.ModRecipes;
import com.vallaro.vallaro_enchantments.network.ModNetwork;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Entry point: attaches every register to the mod event bus, registers the config and sets up the
 * network channel at common setup.
 */
@Mod("vallaro_enchantments")
@Mod.EventBusSubscriber(modid = "vallaro_enchantments", bus = Mod.EventBusSubscriber.Bus.MOD)
public class VallaroEnchantments {

    public VallaroEnchantments() {
        // Every register must be attached here, during construction, because the registry events
        // they listen for fire after mod construction.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEnchantments.ENCHANTMENTS.register(modEventBus);
        ModRecipes.RECIPE_SERIALIZERS.register(modEventBus);
        ModCreativeModeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, VallaroConfig.SPEC);
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(ModNetwork::register);
    }
}
