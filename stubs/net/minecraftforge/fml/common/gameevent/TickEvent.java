package net.minecraftforge.fml.common.gameevent;

/** Stand-in for Forge's TickEvent: the start or end of a tick. */
public class TickEvent {

    public enum Phase {
        START, END
    }

    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static class ServerTickEvent extends TickEvent {

        public ServerTickEvent(Phase phase) {
            super(phase);
        }
    }
}
