// Stand-in for Minecraft's CommandSourceStack: who runs a command, with their permission level and the replies they get.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final int permissionLevel;
    public final List<String> messages = new ArrayList<>();
    public final List<String> failures = new ArrayList<>();

    public CommandSourceStack(int permissionLevel) { this.permissionLevel = permissionLevel; }

    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /**
     * Ignores broadcastToOps, which in Minecraft also informs operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { messages.add(message.get().getString()); }

    public void m_81352_(Component message) { failures.add(message.getString()); }
}
