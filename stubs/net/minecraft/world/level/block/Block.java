// Stand-in for Minecraft's Block: states, drops and the hooks the mod's block overrides.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private final Item item = new Item(new Item.Properties());
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>();
        m_7926_(builder);
        f_49792_ = new StateDefinition<>(new BlockState(this, builder.defaults));
        defaultState = f_49792_.m_61090_();
    }

    public BlockBehaviour.Properties properties() { return properties; }
    /**
     * Each block here gets its own new item, unlike Minecraft, where asItem looks up the block's
     * registered item and gives air for a block that has none.
     */
    public Item asItem() { return item; }
    public BlockState m_49966_() { return defaultState; }
    protected void m_49959_(BlockState state) { defaultState = state; }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbor, BlockPos fromPos, boolean isMoving) {
    }

    /** The block's drops: one of its own item (loot tables are not rebuilt). */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity breaker, ItemStack tool) {
        return state.m_60795_() ? List.of() : List.of(new ItemStack(state.m_60734_().asItem()));
    }

    /** Experience orbs are not rebuilt; the level counts the experience. */
    public void m_49805_(ServerLevel level, BlockPos pos, int amount) {
        level.experienceDropped += amount;
    }
}
