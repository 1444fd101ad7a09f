// Stand-in for Minecraft's FallingBlockEntity: a block in flight, saved and loaded through a tag.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.STONE.m_49966_();
    public int time;
    public boolean dropItem = true;

    public FallingBlockEntity(Level level) { super(level); }

    public BlockState getBlockState() { return blockState; }

    /**
     * Writes only block state, time and drop flag, unlike the game, which also saves position,
     * motion and id.
     */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("BlockState", NbtUtils.m_129202_(blockState));
        tag.m_128405_("Time", time);
        tag.m_128379_("DropItem", dropItem);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        blockState = NbtUtils.readBlockState(tag.getCompound("BlockState"));
        time = tag.m_128451_("Time");
        dropItem = tag.getBoolean("DropItem");
    }
}
