/*
 * Each test wears baubles on its own EventBus, posts a zombie's hit on the player, then checks the
 * zombie's health, last damage source and field_70172_ad. JUnit builds a fresh instance, and so a
 * fresh world, entities and bus, for each test, and start captures standard output for the log
 * checks.
 */
package com.example.cooldownreflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fermiumbooter.FermiumRegistryAPI;
import host.Example;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class ReflectCooldownTest {

    /**
     * Kept so that restoreOut can put back the stream that start replaces.
     */
    private static final PrintStream STDOUT = System.out;

    private final World world = new World();
    private final EntityPlayer player = new EntityPlayer(world);
    private final EntityLivingBase zombie = new EntityLivingBase(world);
    private final EventBus bus = new EventBus();
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private AncientTweaksPatchMod mod;

    @Before
    public void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        mod = Example.start();
        // 15 is above the 10 at which EntityLivingBase refuses hits, so the zombie only loses
        // health if the reflect gets past its hurt cooldown.
        zombie.field_70172_ad = 15;
    }

    @After
    public void restoreOut() {
        System.setOut(STDOUT);
    }

    private void wear(String... baubles) throws Exception {
        for (String bauble : baubles) {
            bus.register(Example.bauble(bauble));
        }
    }

    /**
     * The source's true attacker is the zombie, so a reflecting bauble sends the damage back at
     * the zombie.
     */
    private void zombieHits(EntityLivingBase victim, float amount) {
        bus.post(new LivingHurtEvent(victim, DamageSource.func_76358_a(zombie), amount));
    }

    private void assertReflects(String bauble) throws Exception {
        wear(bauble);
        zombieHits(player, 4);
        // Health is 20 minus the 4 reflected, and the landed hit must name the player as its true
        // source and leave the cooldown at 0.
        assertEquals(16, zombie.health, 0);
        assertSame(player, zombie.lastDamage.func_76346_g());
        assertEquals(0, zombie.field_70172_ad);
    }

    @Test
    public void modLoadsWithItsMixinsQueued() throws Exception {
        assertTrue(out.toString().contains("[ReflectCooldown] AncientTweaksPatchMod loaded!"));
        assertTrue(FermiumRegistryAPI.lateConfigurations().contains("mixins.cooldownreflect.json"));
    }

    @Test
    public void baroClawReflects() throws Exception {
        assertReflects("ItemBaroClaw");
    }

    @Test
    public void crabClawReflects() throws Exception {
        assertReflects("ItemCrabClaw");
    }

    @Test
    public void theAbsorberReflects() throws Exception {
        assertReflects("ItemTheAbsorber");
    }

    @Test
    public void oneReflectPerAttackerPerTick() throws Exception {
        wear("ItemBaroClaw", "ItemCrabClaw", "ItemTheAbsorber");
        zombieHits(player, 4);
        // Three baubles still reflect only once in the tick: 20 - 4 = 16.
        assertEquals(16, zombie.health, 0);
        // Advancing world time lets the same attacker be reflected again: 16 - 3 = 13.
        world.tick();
        zombieHits(player, 3);
        assertEquals(13, zombie.health, 0);
    }

    @Test
    public void noReflectForNonPlayerVictimOrDeadAttacker() throws Exception {
        wear("ItemBaroClaw");
        // A victim that is not a player reflects nothing, so the health stays at 20 and the
        // cooldown at 15.
        zombieHits(new EntityLivingBase(world), 4);
        assertEquals(20, zombie.health, 0);
        assertEquals(15, zombie.field_70172_ad);
        zombie.field_70128_L = true;
        zombieHits(player, 4);
        assertEquals(20, zombie.health, 0);
        assertEquals(15, zombie.field_70172_ad);
    }

    @Test
    public void serverStopClearsTheStamps() throws Exception {
        wear("ItemBaroClaw");
        zombieHits(player, 4);
        // Clearing the stamps lets a second reflect land in the same tick: 16 - 4 = 12.
        mod.onServerStopped(new FMLServerStoppedEvent());
        assertTrue(out.toString().contains("[ReflectCooldown] Cleared cooldown cache"));
        zombieHits(player, 4);
        assertEquals(12, zombie.health, 0);
    }

    @Test
    public void cooldownsResetOnceAfterTheTickEnds() {
        TickScheduler.scheduleReset(zombie);
        // START must leave the queued entity untouched, because only END resets it.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        assertEquals(15, zombie.field_70172_ad);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        assertEquals(0, zombie.field_70172_ad);
        // Once reset, the zombie has left the queue, so a later END does not touch it.
        zombie.field_70172_ad = 15;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        assertEquals(15, zombie.field_70172_ad);
    }
}
