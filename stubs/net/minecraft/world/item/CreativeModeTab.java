// Stand-in for Minecraft's CreativeModeTab: a tab whose contents its generator lists when built.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final DisplayItemsGenerator generator;
    public final Component title;

    private CreativeModeTab(Component title, DisplayItemsGenerator generator) {
        this.title = title;
        this.generator = generator;
    }

    public static Builder builder() { return new Builder(); }

    /** Lists the tab's stacks, as the game does when the tab is opened. */
    public List<ItemStack> buildContents() {
        List<ItemStack> stacks = new ArrayList<>();
        generator.accept(new ItemDisplayParameters(), stacks::add);
        return stacks;
    }

    public static class Builder {
        private Component title;
        private DisplayItemsGenerator generator;

        /**
         * The icon is ignored here; the game's builder keeps it as the tab's icon.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.generator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, generator); }
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    /**
     * Carries nothing here; the game's parameters hold the enabled features and the operator flag.
     */
    public static class ItemDisplayParameters {
    }

    public interface Output {
        void m_246342_(ItemStack stack);

        default void m_246326_(Item item) { m_246342_(new ItemStack(item)); }
    }
}
