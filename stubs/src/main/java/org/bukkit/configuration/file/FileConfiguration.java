// Stand-in for the Bukkit server API: settings kept in a file, whose defaults may be copied into it.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
    private boolean copyDefaults;

    protected FileConfiguration(Map<?, ?> map) {
        super(map);
    }

    public void setDefaults(ConfigurationSection defaults) {
        this.defaults = defaults;
    }

    // The options are kept on the configuration itself.
    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }

    protected Map<String, Object> valuesToSave() {
        Map<String, Object> map = new LinkedHashMap<>();
        if (copyDefaults && defaults != null) {
            map.putAll(defaults.getValues(false));
        }
        map.putAll(values);
        return map;
    }
}
