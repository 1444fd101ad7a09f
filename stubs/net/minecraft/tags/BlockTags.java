// Stand-in for Minecraft's BlockTags: logs and leaves.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13106_ = new TagKey<>();
    public static final TagKey<Block> f_13035_ = new TagKey<>();
}
