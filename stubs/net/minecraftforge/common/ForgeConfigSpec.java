// Stand-in for Forge's ForgeConfigSpec: values hold their defaults until set (no config file is written).
package net.minecraftforge.common;

public class ForgeConfigSpec {
    public static class Builder {
        public Builder push(String section) { return this; }

        public Builder pop() { return this; }

        public Builder comment(String comment) { return this; }

        public <T> ConfigValue<T> define(String path, T defaultValue) { return new ConfigValue<>(defaultValue); }

        public <E extends Enum<E>> EnumValue<E> defineEnum(String path, E defaultValue) { return new EnumValue<>(defaultValue); }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) { this.value = defaultValue; }

        public T get() { return value; }

        /**
         * The value lives only in memory, and save writes no file, whereas Forge saves it to the
         * config file.
         */
        public void set(T value) { this.value = value; }

        public void save() {
        }
    }

    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(E defaultValue) { super(defaultValue); }
    }
}
