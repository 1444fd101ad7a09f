// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    /** Turns the block to air and wears the main-hand tool by 1; says whether there was a block. */
    public boolean m_9280_(BlockPos pos) {
        Level level = player.m_9236_();
        if (level.m_8055_(pos).m_60795_()) return false;
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        player.m_21205_().m_41622_(1, player, p -> p.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }
}
