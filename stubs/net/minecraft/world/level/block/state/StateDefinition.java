// Stand-in for Minecraft's StateDefinition: a block's properties and its first state.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final S any;

    public StateDefinition(S any) { this.any = any; }

    public S m_61090_() { return any; }

    public static class Builder<O, S> {
        public final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();

        /**
         * A repeated property is replaced in this stub, whereas Minecraft rejects duplicates.
         */
        public Builder<O, S> m_61104_(Property<?>... properties) {
            for (Property<?> property : properties) defaults.put(property, property.first());
            return this;
        }
    }
}
