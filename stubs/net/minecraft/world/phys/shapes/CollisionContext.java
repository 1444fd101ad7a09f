// Stand-in for Minecraft's CollisionContext: the context of a collision check.
package net.minecraft.world.phys.shapes;

public class CollisionContext {
    private static final CollisionContext EMPTY = new CollisionContext();

    public static CollisionContext m_82749_() { return EMPTY; }
}
