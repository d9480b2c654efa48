package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Forge's Mod: marks a mod's main class. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {

    String modid();

    /**
     * No default, unlike Forge's.
     */
    String name();

    String version();

    String dependencies();

    /** Marks a method that receives the game's lifecycle events. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface EventHandler {
    }
}
