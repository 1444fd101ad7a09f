// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns that run out as the game's part ticks them.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> remaining = new HashMap<>();

    public void m_41524_(Item item, int ticks) { remaining.put(item, ticks); }

    public boolean m_41519_(Item item) { return remaining.getOrDefault(item, 0) > 0; }

    public void tick() { remaining.replaceAll((item, ticks) -> ticks - 1); }
}
