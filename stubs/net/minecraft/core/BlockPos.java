// Stand-in for Minecraft's BlockPos: a block position in the stand-in world.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public class BlockPos {
    protected int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() { return x; }
    public int m_123342_() { return y; }
    public int m_123343_() { return z; }

    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

    public BlockPos m_7494_() { return m_7918_(0, 1, 0); }

    /**
     * Always makes a copy, where Minecraft's BlockPos returns itself.
     */
    public BlockPos immutable() { return new BlockPos(x, y, z); }

    /** Whether the centre of this block lies closer than {@code distance} to the point. */
    public boolean m_203195_(Vec3 point, double distance) {
        double dx = x + 0.5 - point.f_82479_, dy = y + 0.5 - point.f_82480_, dz = z + 0.5 - point.f_82481_;
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }

    /** Every position of the box spanned by the two corners. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        // Builds every position up front as a separate object. Minecraft's betweenClosed yields
        // one reused mutable position lazily, so callers there must call immutable to keep one.
        List<BlockPos> all = new ArrayList<>();
        for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++)
            for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
                for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++)
                    all.add(new BlockPos(x, y, z));
        return all;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos m_122159_(BlockPos pos, Direction direction) {
            return m_122178_(pos.x + direction.dx, pos.y + direction.dy, pos.z + direction.dz);
        }
    }
}
