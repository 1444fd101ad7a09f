// Stand-in for Minecraft's Component: a chat text, literal or by translation key.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

public class Component {
    private final String text;
    public final List<ChatFormatting> styles = new ArrayList<>();

    private Component(String text) { this.text = text; }

    public static Component m_237113_(String text) { return new Component(text); }

    /**
     * The key itself is the text, and no language lookup happens.
     */
    public static Component m_237115_(String key) { return new Component(key); }

    public Component m_130944_(ChatFormatting... formats) {
        styles.addAll(List.of(formats));
        return this;
    }

    public String getString() { return text; }
}
