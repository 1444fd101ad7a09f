/*
 * Carries a scroll amount from client to server, where it moves the "TeleDist" value on the
 * sender's stack if that stack's item is a TelekineseWandItem.
 */
package com.vallaro.vallaro_enchantments.network;

import com.vallaro.vallaro_enchantments.item.TelekineseWandItem;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ScrollDistancePacket {
    public final double scrollDelta;

    public ScrollDistancePacket(double scrollDelta) { this.scrollDelta = scrollDelta; }

    /**
     * Reads the single double written by toBytes, so the two must stay in the same format.
     */
    public ScrollDistancePacket(FriendlyByteBuf buf) { this.scrollDelta = buf.readDouble(); }

    public void toBytes(FriendlyByteBuf buf) { buf.writeDouble(this.scrollDelta); }

    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The tag change is queued through enqueueWork rather than run inline, and it happens only
        // when a sender exists and player.m_6144_() is true.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player != null && player.m_6144_()) {
                ItemStack stack = player.m_21205_();
                
                if (stack.m_41720_() instanceof TelekineseWandItem) {
                    CompoundTag tag = stack.m_41784_();
                    double currentDist = tag.m_128441_("TeleDist") ? tag.m_128459_("TeleDist") : 5.0D;
                    
                    // Only the sign matters: any positive delta adds 1.0 and zero or negative
                    // subtracts 1.0, so from the 5.0 default one scroll up gives 6.0 before the
                    // m_14008_ call with 3.0 and 12.0.
                    currentDist += (scrollDelta > 0) ? 1.0D : -1.0D;
                    currentDist = Mth.m_14008_(currentDist, 3.0D, 12.0D);
                    
                    tag.m_128347_("TeleDist", currentDist);
                }
            }
        });
        context.setPacketHandled(true);
    }
}
