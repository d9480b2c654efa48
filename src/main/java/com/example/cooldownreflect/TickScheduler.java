/*
 * scheduleReset adds entities to a concurrent set, and onServerTick acts only on the END phase.
 * There it sets each queued entity's field_70172_ad to 0 once and removes it from the set.
 */
package com.example.cooldownreflect;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Zeroes the hurt cooldown of each entity hit by a reflect once the server tick ends.
 */
public class TickScheduler {

    private static final Set<EntityLivingBase> PENDING_RESET = ConcurrentHashMap.newKeySet();

    public static void scheduleReset(EntityLivingBase entity) {
        PENDING_RESET.add(entity);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        for (EntityLivingBase entity : PENDING_RESET) {
            entity.field_70172_ad = 0;
            // The concurrent key set allows removal during the loop, and removing the entity keeps
            // a later END from resetting it again.
            PENDING_RESET.remove(entity);
        }
    }
}
