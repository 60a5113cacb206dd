// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		slots = new ItemStack[size];
		this.title = title;
	}

	public int getSize() { return slots.length; }
	public String getTitle() { return title; }
	public ItemStack getItem(int slot) { return slots[slot]; }
	public void setItem(int slot, ItemStack item) { slots[slot] = item == null || item.getType() == Material.AIR ? null : item; }

	/** Fills similar stacks up to 64 first, then empty slots; what finds no room is lost. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (ItemStack s : slots)
				if (s != null && s.isSimilar(item)) {
					// All types stack to 64 here; Bukkit uses each material's limit.
					int n = Math.min(left, 64 - s.getAmount());
					if (n > 0) {
						s.setAmount(s.getAmount() + n);
						left -= n;
					}
				}
			for (int i = 0; i < slots.length && left > 0; i++)
				if (slots[i] == null) {
					slots[i] = item.clone();
					slots[i].setAmount(Math.min(left, 64));
					left -= slots[i].getAmount();
				}
		}
	}
}
