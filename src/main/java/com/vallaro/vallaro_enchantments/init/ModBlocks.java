package com.vallaro.vallaro_enchantments.init;

import com.vallaro.vallaro_enchantments.block.MeltingMagmaBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the mod's blocks under the mod namespace.
 */
public class ModBlocks {
    /**
     * Every entry below takes the mod id as its namespace, for example
     * vallaro_enchantments:melting_magma.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "vallaro_enchantments");

    /**
     * Placed by Lava Walker over still lava; melts back into lava on its ticks.
     */
    public static final RegistryObject<Block> MELTING_MAGMA = BLOCKS.register("melting_magma",
            () -> new MeltingMagmaBlock(BlockBehaviour.Properties.m_284310_()));
}
