// Stand-in for the loader's config file: "# comment" and "category.name=value" lines.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

public class Configuration {

    private final File file;
    private final Properties values = new Properties();
    private final StringBuilder entries = new StringBuilder();
    private boolean changed;

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        if (!file.exists()) return;
        try (FileReader reader = new FileReader(file)) {
            values.load(reader);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        return Boolean.parseBoolean(getString(name, category, "" + defaultValue, comment));
    }

    public int getInt(String name, String category, int defaultValue, int min, int max, String comment) {
        try {
            int value = Integer.parseInt(getString(name, category, "" + defaultValue, comment));
            return Math.max(min, Math.min(max, value));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        String key = category + "." + name;
        String value = values.getProperty(key);
        if (value == null) {
            value = defaultValue;
            changed = true;
        }
        value = value.trim();
        entries.append("# " + comment + "\n" + key + "=" + value + "\n");
        return value;
    }

    public boolean hasChanged() {
        return changed;
    }

    /**
     * Writes only the keys read since construction, once per read, in "category.name=value" lines.
     * Forge's save writes every loaded category in its own braced format.
     */
    public void save() {
        file.getParentFile().mkdirs();
        try (PrintWriter writer = new PrintWriter(file)) {
            writer.print(entries);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
