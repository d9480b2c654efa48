package net.minecraft.world;

/** Stand-in for Minecraft's World: only its total time. */
public class World {

    private long totalTime;

    /** The total world time, in ticks. */
    public long func_82737_E() {
        return totalTime;
    }

    /** The host's tick: the time moves on by one. */
    public void tick() {
        totalTime++;
    }
}
