package com.example.cooldownreflect;

import java.util.Map;

import fermiumbooter.FermiumRegistryAPI;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * The coremod named in the jar's manifest: queues the mixins with fermiumbooter, which applies
 * them late, once ancienttweaks is loaded.
 */
public class ReflectCooldownLoadingPlugin implements IFMLLoadingPlugin {

    /**
     * Forge constructs coremods before any mod loads, so the config is queued in time.
     */
    public ReflectCooldownLoadingPlugin() {
        // Must match the mixin config file name; the test checks this exact string.
        FermiumRegistryAPI.enqueueMixin(true, "mixins.cooldownreflect.json");
    }

    @Override
    public String[] getASMTransformerClass() {
        return new String[0];
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
