package com.keletu.ancienttweaks.baubles;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** Stand-in for the ancienttweaks bauble ItemBaroClaw: reflects a hit back at its true attacker. */
public class ItemBaroClaw {

    @SubscribeEvent
    public void onEntityHurt(LivingHurtEvent event) {
        Entity attacker = event.getSource().func_76346_g();
        if (attacker instanceof EntityLivingBase) ((EntityLivingBase) attacker).func_70097_a(event.getSource(), event.getAmount());
    }
}
