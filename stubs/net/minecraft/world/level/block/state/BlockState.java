// Stand-in for Minecraft's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.contains(block); }
    /**
     * Only the plain air block counts as air in this stub, whereas Minecraft also counts other air
     * blocks.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public float m_60800_(Level level, BlockPos pos) { return block.properties().destroyTime; }
    public boolean m_155947_() { return block.properties().hasBlockEntity; }
    public SoundType m_60827_() { return SoundType.STONE; }
    /**
     * Always true in this stub, where Minecraft asks the block.
     */
    public boolean m_60710_(Level level, BlockPos pos) { return true; }
    public boolean harvestableWith(ItemStack tool) { return block.properties().requiredTool == null || tool.canPerformAction(block.properties().requiredTool); }

    public Map<Property<?>, Comparable<?>> values() { return values; }
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.name);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        return with(property, value);
    }

    public BlockState withParsed(Property<?> property, String value) { return with(property, property.parse(value)); }

    /**
     * This makes a new state and accepts any value, whereas Minecraft returns a cached state and
     * rejects values the property does not allow.
     */
    private BlockState with(Property<?> property, Comparable<?> value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property.name);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    @Override
    public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }

    @Override
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }
}
