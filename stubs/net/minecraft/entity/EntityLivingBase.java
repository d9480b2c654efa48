package net.minecraft.entity;

import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/** Stand-in for Minecraft's EntityLivingBase: health and the hurt cooldown, in short. */
public class EntityLivingBase extends Entity {

    /** Hurt cooldown: while above 10, hits are refused. */
    public int field_70172_ad;
    public float health = 20;
    /** The source of the last hit that landed. */
    public DamageSource lastDamage;

    public EntityLivingBase(World world) {
        super(world);
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Unlike Minecraft, larger hits are refused too.
        if (field_70128_L || field_70172_ad > 10) return false;
        health -= amount;
        field_70172_ad = 20;
        lastDamage = source;
        return true;
    }
}
