// Stand-in for Minecraft's Item (with Forge's item hooks): the defaults the mod's items override.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private final int maxDamage;

    public Item(Properties properties) { this.maxDamage = properties.durability; }

    public int getMaxDamage() { return maxDamage; }

    public String m_5671_(ItemStack stack) { return "item." + ForgeRegistries.ITEMS.getKey(this).toString().replace(':', '.'); }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }

    /**
     * Always false here; the game's item glints whenever the stack is enchanted.
     */
    public boolean m_5812_(ItemStack stack) { return false; }

    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    public int m_8105_(ItemStack stack) { return 0; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) { return false; }

    public boolean canPerformAction(ItemStack stack, ToolAction action) { return false; }

    public static class Properties {
        private int durability;

        /**
         * Only sets wear here; the game's version also caps the stack size at one.
         */
        public Properties durability(int durability) {
            this.durability = durability;
            return this;
        }
    }
}
