// Stand-in for Minecraft's IntegerProperty: a whole-number property from min to max.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
    private final int min;

    /**
     * Max is dropped here, so no range is checked, unlike Minecraft's property.
     */
    public IntegerProperty(String name, int min, int max) {
        super(name);
        this.min = min;
    }

    @Override
    public Integer first() { return min; }

    @Override
    public Integer parse(String value) { return Integer.valueOf(value); }
}
