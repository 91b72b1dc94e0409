/*
 * Reads the auto_repair category of a Forge config file into static fields that the repair handler
 * reads on every tick. load creates missing entries with their defaults and bounds, turns the
 * scope text into the enum, and writes the file back only when something changed. Until load runs,
 * the fields hold Java defaults: false, 0 and null.
 */
package dev.jalrobex.mosstuner;

import java.io.File;
import java.util.Locale;

import net.minecraftforge.common.config.Configuration;

public final class MossTunerConfig {

    public static boolean enabled;
    public static int intervalTicks;
    public static int bonusRepairPerMossLevel;
    public static Scope scope;
    public static boolean requireDaylight;
    public static boolean reviveBrokenTools;

    private MossTunerConfig() {}

    public static void load(File file) {
        Configuration config = new Configuration(file);
        config.load();
        String category = "auto_repair";

        enabled = config.getBoolean(
                "enabled", category, true,
                "Enable Moss Tuner's configurable bonus repair. Tinkers' original Auto-Repair still runs normally.");

        // The value is bounded to 1 through 72000.
        intervalTicks = config.getInt(
                "intervalTicks", category, 100, 1, 72000,
                "How often the bonus repair runs. 20 ticks = 1 second. Default: 100 ticks (5 seconds).");

        // Zero is allowed and makes repair return false for every stack.
        bonusRepairPerMossLevel = config.getInt(
                "bonusRepairPerMossLevel", category, 1, 0, 1000000,
                "Extra durability restored each interval for every Moss level. Example: 4 with Moss III repairs 12 durability. Set to 0 to disable the bonus.");

        String scopeName = config.getString(
                "scope", category, Scope.HOTBAR.name(),
                "Items checked for Auto-Repair: HELD, HOTBAR, or INVENTORY.");
        // The free text becomes an enum here, so the handler's switch never sees a raw string.
        scope = parseScope(scopeName);

        requireDaylight = config.getBoolean(
                "requireDaylight", category, false,
                "If true, bonus repair only works while the player can see the sky during daytime.");

        reviveBrokenTools = config.getBoolean(
                "reviveBrokenTools", category, true,
                "Clear Tinkers' Broken flag when this bonus completely repairs a tool.");

        // The file is rewritten only when load added or altered an entry.
        if (config.hasChanged()) config.save();
    }

    private static Scope parseScope(String value) {
        try {
            // Trimming and upper-casing with Locale.ROOT accepts " inventory " as INVENTORY and
            // avoids locale-specific case rules.
            return Scope.valueOf(value.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException ignored) {
            // Any unknown name falls back to HOTBAR instead of failing the load.
            return Scope.HOTBAR;
        }
    }

    public enum Scope {
        HELD,
        HOTBAR,
        INVENTORY
    }
}
