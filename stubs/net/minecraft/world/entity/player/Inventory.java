// Stand-in for Minecraft's Inventory: 36 slots of up to 64 items.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    /**
     * Puts as much of the stack as fits, first onto stacks of the same item, then into empty slots,
     * leaving the rest in the stack; says whether any of it went in.
     */
    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
                ItemStack slot = items.get(i);
                boolean fits = pass == 0 ? !slot.m_41619_() && ItemStack.isSameItemSameTags(slot, stack) : slot.m_41619_();
                if (!fits) continue;
                if (slot.m_41619_()) {
                    slot = stack.m_41777_();
                    slot.m_41764_(0);
                    items.set(i, slot);
                }
                // Every item stacks to 64 here, unlike Minecraft's per-item stack limit.
                int moved = Math.min(64 - slot.m_41613_(), stack.m_41613_());
                slot.m_41764_(slot.m_41613_() + moved);
                stack.m_41764_(stack.m_41613_() - moved);
            }
        }
        return stack.m_41613_() < before;
    }
}
