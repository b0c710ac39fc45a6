// Stand-in for the Bukkit server API: a player's items; the first one is in the main hand.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
    private final List<ItemStack> items = new ArrayList<>();

    public ItemStack getItemInMainHand() {
        items.removeIf(item -> item.getAmount() <= 0);
        return items.isEmpty() ? new ItemStack(Material.AIR) : items.get(0);
    }

    public void addItem(ItemStack... stacks) {
        items.addAll(Arrays.asList(stacks));
    }
}
