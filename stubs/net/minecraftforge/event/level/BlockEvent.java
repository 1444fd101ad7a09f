// Stand-in for Forge's BlockEvent: an event about a block, and a player breaking it.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
    private final Level level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(Level level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public Level getLevel() { return level; }

    public BlockPos getPos() { return pos; }

    public BlockState getState() { return state; }

    public static class BreakEvent extends BlockEvent {
        private final Player player;
        /**
         * The experience is fixed at construction in this stub, whereas Forge's break event lets a
         * listener change it with setExpToDrop.
         */
        private final int expToDrop;

        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player, int expToDrop) {
            super(level, pos, state);
            this.player = player;
            this.expToDrop = expToDrop;
        }

        public Player getPlayer() { return player; }

        public int getExpToDrop() { return expToDrop; }
    }
}
