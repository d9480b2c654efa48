package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** Stand-in for Minecraft's Entity: only the members that the mod calls. */
public class Entity {

    /** Dead. */
    public boolean field_70128_L;
    private final UUID uuid = UUID.randomUUID();
    private final World world;

    public Entity(World world) {
        this.world = world;
    }

    /** Attack: a plain entity takes no damage. */
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    public UUID func_110124_au() {
        return uuid;
    }

    public World func_130014_f_() {
        return world;
    }
}
