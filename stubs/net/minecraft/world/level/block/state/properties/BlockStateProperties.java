// Stand-in for Minecraft's BlockStateProperties: the age property from 0 to 3.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final IntegerProperty f_61407_ = new IntegerProperty("age", 0, 3);
}
