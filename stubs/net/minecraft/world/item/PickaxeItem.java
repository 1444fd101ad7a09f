// Stand-in for Minecraft's PickaxeItem: digs as a pickaxe.
package net.minecraft.world.item;

import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class PickaxeItem extends Item {
    public PickaxeItem(Properties properties) { super(properties); }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) { return action == ToolActions.PICKAXE_DIG; }
}
