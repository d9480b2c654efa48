package net.minecraftforge.fml.relauncher;

import java.util.Map;

/** Stand-in for Forge's IFMLLoadingPlugin: a coremod, which Forge constructs before the mods load. */
public interface IFMLLoadingPlugin {

    String[] getASMTransformerClass();

    String getModContainerClass();

    String getSetupClass();

    void injectData(Map<String, Object> data);

    String getAccessTransformerClass();
}
