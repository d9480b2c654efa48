/*
 * Keeps a per-thread record of the LivingHurtEvent being handled and a per-attacker record of the
 * last world tick that a reflect went through. The mixins first store the event, then call
 * shouldSkipFromRedirect, which reads that event, and then deal damage through
 * attackEntitySecondary. The clear method wipes the tick record.
 */
package com.example.cooldownreflect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class ReflectCooldownHelper {

    /**
     * The key is the string form of the attacker's func_110124_au() and the value is a world tick.
     * Entries are removed only by clear, and all three mixins share this one map.
     */
    private static final Map<String, Long> LAST_REFLECT_TICK = new ConcurrentHashMap<>();
    /**
     * ThreadLocal, so an event set on one thread is never seen by another thread.
     */
    private static final ThreadLocal<LivingHurtEvent> CURRENT_EVENT = new ThreadLocal<>();
    private static final ThreadLocal<DamageSource> ORIGINAL_SOURCE = new ThreadLocal<>();

    // ================== УПРАВЛЕНИЕ КОНТЕКСТОМ СОБЫТИЯ ==================

    public static void setCurrentEvent(LivingHurtEvent event) {
        CURRENT_EVENT.set(event);
        // A null event stores null but leaves any source saved from an earlier event in place.
        if (event != null) {
            ORIGINAL_SOURCE.set(event.getSource());
        }
    }

    public static void clearCurrentEvent() {
        CURRENT_EVENT.remove();
        ORIGINAL_SOURCE.remove();
    }

    public static LivingHurtEvent getCurrentEvent() {
        return CURRENT_EVENT.get();
    }
    
    public static DamageSource getOriginalSource() {
        return ORIGINAL_SOURCE.get();
    }

    // ================== ПРОВЕРКА КД ==================

    public static boolean shouldSkipFromRedirect() {
        LivingHurtEvent event = CURRENT_EVENT.get();
        if (event == null) return false;

        DamageSource source = event.getSource();
        if (source == null) return false;

        Entity trueAttacker = source.func_76346_g();
        if (!(trueAttacker instanceof EntityLivingBase)) return false;

        EntityLivingBase attacker = (EntityLivingBase) trueAttacker;
        if (attacker == null || attacker.field_70128_L) return false;

        World world = attacker.func_130014_f_();
        if (world == null) return false;

        String key = attacker.func_110124_au().toString();
        long now = world.func_82737_E();
        Long last = LAST_REFLECT_TICK.get(key);

        // Only a repeat reflect within the same tick is skipped. With last 100 and now 100 the
        // difference is 0 < 1, so it skips. With now 101 the difference is 1, so 101 is recorded
        // and the reflect goes ahead. A last value above now, as after a world change, gives a
        // negative difference and also skips.
        if (last != null && (now - last) < 1) {
            return true;
        }

        LAST_REFLECT_TICK.put(key, now);
        return false;
    }
    
    /**
     * Вызов attackEntityFrom с нужной логикой КД
     */
    public static boolean attackEntitySecondary(DamageSource source, float damage, 
                                                 Entity entity, boolean ignoreInvulv, 
                                                 boolean resetInvulv, boolean noKnockback) {
        // Сбрасываем КД перед вызовом
        if (ignoreInvulv && entity instanceof EntityLivingBase) {
            ((EntityLivingBase) entity).field_70172_ad = 0;
        }
        
        // The mixins pass ignoreInvulv true and resetInvulv false, so for them only the reset
        // before this call applies.
        boolean hit = entity.func_70097_a(source, damage);
        
        // Сбрасываем КД после вызова если нужно
        if (hit && resetInvulv && entity instanceof EntityLivingBase) {
            ((EntityLivingBase) entity).field_70172_ad = 0;
        }
        
        return hit;
    }

    public static void clear() {
        LAST_REFLECT_TICK.clear();
        // Removing a ThreadLocal value affects only the calling thread.
        CURRENT_EVENT.remove();
        ORIGINAL_SOURCE.remove();
    }
}
