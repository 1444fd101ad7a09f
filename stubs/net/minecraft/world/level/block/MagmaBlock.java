// Stand-in for Minecraft's MagmaBlock: hurts living entities that step on it with hot-floor damage.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class MagmaBlock extends Block {
    public MagmaBlock(BlockBehaviour.Properties properties) { super(properties); }

    @Override
    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
        // Any living entity is hurt here, whereas Minecraft skips entities stepping carefully.
        if (entity instanceof LivingEntity living) living.m_6469_(level.m_269111_().hotFloor(), 1.0F);
        super.m_141947_(level, pos, state, entity);
    }
}
