package net.minecraftforge.fml.common.event;

/** Stand-in for Forge's FMLServerStoppedEvent: the server has stopped. */
public class FMLServerStoppedEvent {
}
