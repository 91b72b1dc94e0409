// Stand-in for the game's world: a clock and one roof height over every column.
package net.minecraft.world;

public class World {

    public long time;
    public int roof = Integer.MIN_VALUE;

    /**
     * Daytime here is the first 12000 of each 24000 ticks, whereas the game derives it from sky
     * light.
     */
    public boolean func_72935_r() {
        return time % 24000 < 12000;
    }

    public boolean func_72937_j(int x, int y, int z) {
        return y > roof;
    }
}
