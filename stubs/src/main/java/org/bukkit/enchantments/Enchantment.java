// Stand-in for the Bukkit server API: a few vanilla enchantments by their Bukkit names.
package org.bukkit.enchantments;

import java.util.Map;

public final class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = Map.of(
            "DURABILITY", new Enchantment(),
            "DAMAGE_ALL", new Enchantment(),
            "LUCK", new Enchantment(),
            "MENDING", new Enchantment());

    private Enchantment() {
    }

    public static Enchantment getByName(String name) {
        return name == null ? null : BY_NAME.get(name);
    }
}
