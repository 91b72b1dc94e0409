// Stand-in for the loader's @Mod annotation.
package cpw.mods.fml.common;

public @interface Mod {
    String modid();
    String name();
    String version();
    String dependencies();
    String acceptableRemoteVersions();

    @interface EventHandler {}
}
