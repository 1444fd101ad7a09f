/*
 * A magma block variant that ages from 0 to 3 on ticks and is then replaced by Blocks.f_49991_.
 * Random ticks are routed into the scheduled tick. There slightlyMelt either raises AGE or melts
 * the block, and the block reschedules itself or, after melting, its whole 3x3x3 neighbourhood, 20
 * to 40 ticks ahead. A neighbour change from the same block type also reschedules it. Living
 * entities whose boots carry either lava-walking enchantment skip the parent block's step-on
 * behaviour.
 */
package com.vallaro.vallaro_enchantments.block;

import com.vallaro.vallaro_enchantments.init.ModEnchantments;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MagmaBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class MeltingMagmaBlock extends MagmaBlock {
    /**
     * slightlyMelt only ever writes values 0 to 3 into this property.
     */
    public static final IntegerProperty AGE = BlockStateProperties.f_61407_;

    // ==========================================
    //               CONSTRUCTOR
    // ==========================================

    public MeltingMagmaBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state has AGE 0, so a placed block needs four qualifying ticks to melt:
        // three raise it to 3, and the fourth melts it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    // ==========================================
    //               BLOCK TICK LOGIC
    // ==========================================

    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // Random ticks take the same path as scheduled ones, so they can also raise the age and
        // start a new schedule.
        this.m_213897_(state, world, pos, random);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // slightlyMelt runs only when the left side holds, because && short-circuits:
        // random.m_188503_(3) returns 0, or fewer than four of the six face neighbours are this
        // block. Example: a block with five such neighbours advances only on that roll.
        if ((random.m_188503_(3) == 0 || this.fewNeighbors(world, pos, 4)) && slightlyMelt(state, world, pos)) {
            // After a full melt, all 27 positions in the cube, this one included, get a tick for
            // this block 20 to 40 ticks out.
            BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1))
                    .forEach(nearbyPos -> world.m_186460_(nearbyPos, this, Mth.m_216271_(random, 20, 40)));
        } else {
            // Reached when the condition fails or when the age only advanced; rescheduling just
            // this position keeps the block ticking until it melts.
            world.m_186460_(pos, this, Mth.m_216271_(random, 20, 40));
        }
    }

    // ==========================================
    //                 METHODS
    // ==========================================

    /**
     * Lässt den Block leicht schmelzen. Nach 3 Altersstufen wird der Block vollständig geschmolzen.
     */
    private boolean slightlyMelt(BlockState state, Level world, BlockPos pos) {
        int age = state.m_61143_(AGE);
        // Ages 0 to 2 step up by one and report false, so the caller reschedules only this block;
        // age 3 melts and reports true.
        if (age < 3) {
            world.m_7731_(pos, state.m_61124_(AGE, age + 1), 2);
            return false;
        } else {
            melt(state, world, pos);
            return true;
        }
    }

    /**
     * Schmilzt den Block vollständig und ersetzt ihn durch den geschmolzenen Block.
     */
    private void melt(BlockState state, Level world, BlockPos pos) {
        world.m_46597_(pos, Blocks.f_49991_.m_49966_());
        // After the replacement, m_46586_ is called at the same position with the new block.
        world.m_46586_(pos, Blocks.f_49991_, pos);
    }

    /**
     * Prüft, ob der Block weniger als {@code max} direkte Nachbarn dieser Blocksorte hat.
     */
    private boolean fewNeighbors(Level world, BlockPos pos, int max) {
        int i = 0;
        BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();
        // Checks the six face neighbours and returns false as soon as max matches are counted.
        // With max 4, three matches give true and a fourth gives false.
        for (Direction direction : Direction.values()) {
            mutable.m_122159_(pos, direction);
            if (world.m_8055_(mutable).m_60713_(this) && ++i >= max) {
                return false;
            }
        }
        return true;
    }

    // ==========================================
    //               STEP ON EVENT
    // ==========================================

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Math.max takes the higher of the two enchantment levels, so either one at level 1 or
        // more is enough to return before super.
        if (entity instanceof LivingEntity livingEntity) {
            ItemStack boots = livingEntity.m_6844_(EquipmentSlot.FEET);
            int lavaWalkerLevel = Math.max(boots.getEnchantmentLevel(ModEnchantments.LAVA_WALKER.get()),
                    boots.getEnchantmentLevel(ModEnchantments.LAVA_LAUFER.get()));
            if (lavaWalkerLevel > 0) {
                return;
            }
        }
        // Non-living entities and unenchanted wearers get the parent behaviour.
        super.m_141947_(level, pos, state, entity);
    }

    // ==========================================
    //         STATE DEFINITION BUILDER
    // ==========================================

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // AGE must be registered here for the constructor default and slightlyMelt to use it.
        builder.m_61104_(AGE);
    }

    // ==========================================
    //               NEIGHBOR CHANGE
    // ==========================================

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block neighbor, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, world, pos, neighbor, fromPos, isMoving);
        // Only reschedules when the reported neighbour block is this type, using the level's
        // random source for the 20 to 40 tick delay.
        if (neighbor == this) {
            world.m_186460_(pos, this, Mth.m_216271_(world.f_46441_, 20, 40));
        }
    }
}
