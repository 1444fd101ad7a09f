// Stand-in for Minecraft's BlockBehaviour: a block's properties.
package net.minecraft.world.level.block.state;

import net.minecraftforge.common.ToolAction;

public class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        /**
         * Starts at 1 here; Minecraft's properties start at 0, so a block breaks at once unless
         * strength is set.
         */
        float destroyTime = 1.0F;
        boolean hasBlockEntity;
        ToolAction requiredTool;

        public static Properties m_284310_() { return new Properties(); }

        /** Negative for blocks that cannot be broken. */
        public Properties strength(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        /** The block drops only for a tool that can do this (tool tiers are not rebuilt). */
        public Properties requiresTool(ToolAction tool) {
            requiredTool = tool;
            return this;
        }

        public Properties withBlockEntity() {
            hasBlockEntity = true;
            return this;
        }
    }
}
