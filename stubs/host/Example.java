package host;

import com.example.cooldownreflect.AncientTweaksPatchMod;
import com.example.cooldownreflect.ReflectCooldownLoadingPlugin;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** The example: the host's part of a short game, as the README says. */
public class Example {

    /** As Forge and the game would: the coremod, the launcher, then the @Mod. */
    public static AncientTweaksPatchMod start() throws Exception {
        new ReflectCooldownLoadingPlugin();
        Launcher.start();
        return new AncientTweaksPatchMod();
    }

    /** An ancienttweaks bauble, loaded through the launcher, so woven by the mixins. */
    public static Object bauble(String name) throws Exception {
        return Launcher.start().loadClass("com.keletu.ancienttweaks.baubles." + name).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        AncientTweaksPatchMod mod = start();
        for (String name : new String[] {"ItemBaroClaw", "ItemCrabClaw", "ItemTheAbsorber"}) {
            MinecraftForge.EVENT_BUS.register(bauble(name));
        }
        World world = new World();
        EntityPlayer player = new EntityPlayer(world);
        EntityLivingBase zombie = new EntityLivingBase(world);
        for (String arg : args) {
            if (arg.equals("tick")) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
                world.tick();
            } else if (arg.equals("stop")) {
                mod.onServerStopped(new FMLServerStoppedEvent());
            } else {
                MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(player, DamageSource.func_76358_a(zombie), Float.parseFloat(arg)));
            }
            System.out.println(arg + ": world time " + world.func_82737_E() + ", zombie health " + zombie.health
                    + ", field_70172_ad " + zombie.field_70172_ad);
        }
    }
}
