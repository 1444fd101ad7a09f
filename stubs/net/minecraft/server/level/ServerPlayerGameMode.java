// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    /** Turns the block to air and wears the main-hand tool by 1; says whether there was a block. */
    public boolean m_9280_(BlockPos pos) {
        // Removes the block without drops, events or game-mode checks, unlike Minecraft.
        if (!player.m_9236_().m_46953_(pos, false, player)) return false;
        player.m_21205_().m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}
