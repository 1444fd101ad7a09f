// Stand-in for Minecraft's Blocks: air and lava, and a few blocks for the game's part to build with.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_()));
    public static final LiquidBlock f_49991_ = register("lava", new LiquidBlock(Properties.m_284310_().strength(100.0F)));
    public static final Block STONE = register("stone", new Block(Properties.m_284310_().requiresTool(ToolActions.PICKAXE_DIG)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.m_284310_().strength(-1.0F)));
    public static final Block IRON_ORE = register("iron_ore", new Block(Properties.m_284310_().requiresTool(ToolActions.PICKAXE_DIG)));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.m_284310_()));
    public static final LeavesBlock OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.m_284310_()));
    public static final Block CHEST = register("chest", new Block(Properties.m_284310_().withBlockEntity()));

    static {
        // Tag members are set in code in this stub, whereas Minecraft fills block tags from data
        // packs when data loads.
        BlockTags.f_13106_.add(OAK_LOG);
        BlockTags.f_13035_.add(OAK_LEAVES);
        Tags.Blocks.ORES.add(IRON_ORE);
    }

    private static <T extends Block> T register(String name, T block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
