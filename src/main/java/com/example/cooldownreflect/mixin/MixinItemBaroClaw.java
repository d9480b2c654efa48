/*
 * Hooks onEntityHurt in the ItemBaroClaw class. At entry the hurt event is stored for the thread
 * and at return it is removed. In between, the method's func_70097_a call on an EntityLivingBase
 * is replaced, so the reflected damage comes from the hurt player and lands at most once per
 * attacker per tick.
 */
package com.example.cooldownreflect.mixin;

import com.example.cooldownreflect.ReflectCooldownHelper;
import com.example.cooldownreflect.TickScheduler;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.keletu.ancienttweaks.baubles.ItemBaroClaw", remap = false)
public class MixinItemBaroClaw {

    @Inject(method = "onEntityHurt", at = @At("HEAD"), remap = false)
    private void setCurrentEvent(LivingHurtEvent event, CallbackInfo ci) {
        ReflectCooldownHelper.setCurrentEvent(event);
    }

    /**
     * RETURN fires only at normal returns. If onEntityHurt throws, the stored event stays until
     * the next HEAD injection replaces it.
     */
    @Inject(method = "onEntityHurt", at = @At("RETURN"), remap = false)
    private void clearCurrentEvent(LivingHurtEvent event, CallbackInfo ci) {
        ReflectCooldownHelper.clearCurrentEvent();
    }

    /**
     * The original source argument is dropped. The boolean returned here stands in for the hit
     * result that onEntityHurt sees, and false means no damage was dealt.
     */
    @Redirect(
        method = "onEntityHurt",
        at = @At(value = "INVOKE",
                 target = "Lnet/minecraft/entity/EntityLivingBase;func_70097_a(Lnet/minecraft/util/DamageSource;F)Z"),
        remap = false
    )
    private boolean redirectReflectDamage(EntityLivingBase attacker, DamageSource source, float amount) {
        if (attacker == null || attacker.field_70128_L) return false;
        
        // This call also records the current tick for the attacker, even when the player check
        // below then returns false.
        if (ReflectCooldownHelper.shouldSkipFromRedirect()) {
            return false;
        }

        LivingHurtEvent event = ReflectCooldownHelper.getCurrentEvent();
        if (!(event.getEntityLiving() instanceof EntityPlayer)) {
            return false;
        }
        
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        DamageSource reflectSource = DamageSource.func_76358_a(player);
        
        boolean result = ReflectCooldownHelper.attackEntitySecondary(
            reflectSource,
            amount,
            attacker,
            true,    // ignoreInvulv
            false,   // resetInvulv
            false    // noKnockback
        );
        
        // Гарантированный сброс КД (двойная защита)
        attacker.field_70172_ad = 0;
        TickScheduler.scheduleReset(attacker);
        
        return result;
    }
}
