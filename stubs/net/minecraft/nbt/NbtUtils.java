// Stand-in for Minecraft's NbtUtils: writes a block state as its block id and properties, and reads it back.
package net.minecraft.nbt;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class NbtUtils {
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Name", ForgeRegistries.BLOCKS.getKey(state.m_60734_()).toString());
        CompoundTag properties = new CompoundTag();
        state.values().forEach((property, value) -> properties.putString(property.name, value.toString()));
        tag.m_128365_("Properties", properties);
        return tag;
    }

    public static BlockState readBlockState(CompoundTag tag) {
        // A tag without a colon-separated Name throws here, where Minecraft gives air for a
        // missing Name.
        String[] id = tag.getString("Name").split(":");
        BlockState state = ForgeRegistries.BLOCKS.get(new ResourceLocation(id[0], id[1])).m_49966_();
        CompoundTag properties = tag.getCompound("Properties");
        for (Property<?> property : state.values().keySet()) {
            state = state.withParsed(property, properties.getString(property.name));
        }
        return state;
    }
}
