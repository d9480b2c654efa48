package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

/** Stand-in for Forge's LivingHurtEvent: a living entity is about to be hurt. */
public class LivingHurtEvent {

    private final EntityLivingBase entity;
    private final DamageSource source;
    /**
     * Final here with no setter, unlike Forge, whose setAmount lets handlers change the damage.
     */
    private final float amount;

    public LivingHurtEvent(EntityLivingBase entity, DamageSource source, float amount) {
        this.entity = entity;
        this.source = source;
        this.amount = amount;
    }

    public EntityLivingBase getEntityLiving() {
        return entity;
    }

    public DamageSource getSource() {
        return source;
    }

    public float getAmount() {
        return amount;
    }
}
