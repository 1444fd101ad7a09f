// Stand-in for Forge's ToolActions: digging as a pickaxe or an axe.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction PICKAXE_DIG = new ToolAction();
    public static final ToolAction AXE_DIG = new ToolAction();
}
