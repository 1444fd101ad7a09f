// Stand-in for Minecraft's TagKey: a named tag and the members the game's part put in it.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagKey<T> {
    private final Set<T> members = new HashSet<>();

    @SafeVarargs
    public final TagKey<T> add(T... values) {
        members.addAll(List.of(values));
        return this;
    }

    public boolean contains(T value) { return members.contains(value); }
}
