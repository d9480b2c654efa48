package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

/** Stand-in for Minecraft's DamageSource: who dealt the damage. */
public class DamageSource {

    private final Entity trueSource;

    private DamageSource(Entity trueSource) {
        this.trueSource = trueSource;
    }

    /** The true attacker. */
    public Entity func_76346_g() {
        return trueSource;
    }

    /** Damage dealt by that mob. */
    public static DamageSource func_76358_a(EntityLivingBase mob) {
        return new DamageSource(mob);
    }
}
