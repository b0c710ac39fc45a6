// Stand-in for the Bukkit server API: the item types the plug-in meets.
package org.bukkit;

public enum Material {
    AIR,
    PAPER
}
