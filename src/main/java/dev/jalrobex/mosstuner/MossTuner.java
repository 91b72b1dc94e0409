/*
 * Mod entry point that requires TConstruct and accepts any remote version, since all repair logic
 * runs server-side.
 */
package dev.jalrobex.mosstuner;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

@Mod(
    modid = MossTuner.MOD_ID,
    name = MossTuner.MOD_NAME,
    version = MossTuner.VERSION,
    dependencies = "required-after:TConstruct",
    acceptableRemoteVersions = "*"
)
public final class MossTuner {

    public static final String MOD_ID = "mosstuner";
    public static final String MOD_NAME = "Moss Tuner";
    public static final String VERSION = "1.0.0";

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Loading first fills the static settings before the handler can receive a tick.
        MossTunerConfig.load(event.getSuggestedConfigurationFile());
        FMLCommonHandler.instance().bus().register(new MossRepairHandler());
    }
}
