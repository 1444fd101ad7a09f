// Stand-in for Minecraft's LiquidBlock: a liquid whose level 0 is a source.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * This liquid holds no fluid and never flows, unlike Minecraft's.
 */
public class LiquidBlock extends Block {
    public static final IntegerProperty f_54688_ = new IntegerProperty("level", 0, 15);

    public LiquidBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(f_54688_); }
}
