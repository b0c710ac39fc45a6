// Stand-in for the Bukkit server API: a player on the server, with an inventory.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name) {
        super(name, false);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
