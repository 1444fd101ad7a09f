// Stand-in for Minecraft's BooleanProperty: a true/false property.
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty extends Property<Boolean> {
    public BooleanProperty(String name) { super(name); }

    @Override
    public Boolean first() { return false; }

    /**
     * Text other than true gives false in this stub, whereas Minecraft gives no value for it.
     */
    @Override
    public Boolean parse(String value) { return Boolean.valueOf(value); }
}
