// Stand-in for Minecraft's AxeItem: digs as an axe.
package net.minecraft.world.item;

import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class AxeItem extends Item {
    public AxeItem(Properties properties) { super(properties); }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return action == ToolActions.AXE_DIG; }
}
