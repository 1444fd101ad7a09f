// Stand-in for Minecraft's BlockBehaviour: a block's properties.
package net.minecraft.world.level.block.state;

public class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public static class Properties {
        float destroyTime = 1.0F;
        boolean hasBlockEntity;

        public static Properties m_284310_() { return new Properties(); }

        /** Negative for blocks that cannot be broken. */
        public Properties strength(float destroyTime) {
            this.destroyTime = destroyTime;
            return this;
        }

        public Properties withBlockEntity() {
            hasBlockEntity = true;
            return this;
        }
    }
}
