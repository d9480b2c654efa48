/*
 * Forge mod entry point that requires two other mods, puts a TickScheduler on the Forge event bus
 * when the mod is constructed and resets the reflect cooldown state when the server stops.
 */
package com.example.cooldownreflect;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;

@Mod(modid = "cooldownreflect", name = "Reflect Cooldown Patch",
      version = "1.1", dependencies = "required-after:ancienttweaks; required-after:fermiumbooter")
public class AncientTweaksPatchMod {
    
    public AncientTweaksPatchMod() {
        System.out.println("[ReflectCooldown] AncientTweaksPatchMod loaded!");
        MinecraftForge.EVENT_BUS.register(new TickScheduler());
    }
    
    @Mod.EventHandler
    public void onServerStopped(FMLServerStoppedEvent event) {
        // Without this, ticks recorded in an old world would be compared with a new world's tick
        // count.
        ReflectCooldownHelper.clear();
        System.out.println("[ReflectCooldown] Cleared cooldown cache");
    }
}
