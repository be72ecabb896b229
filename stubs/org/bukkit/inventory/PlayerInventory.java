/* Stands in for the Bukkit server API: a plain stand-in, not the real server. */
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;

/** The player's items; the first one is held in the main hand. */
public class PlayerInventory {

	private final List<ItemStack> items = new ArrayList<>();

	public void addItem(ItemStack... stacks) {
		Collections.addAll(items, stacks);
	}

	public ItemStack getItemInMainHand() {
		return items.isEmpty() ? new ItemStack(Material.AIR) : items.get(0);
	}
}
