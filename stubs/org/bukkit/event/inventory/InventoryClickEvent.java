// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Carries no slot index or click type, unlike Bukkit's event.
 */
public class InventoryClickEvent {

	private final Player whoClicked;
	private final ItemStack currentItem, cursor;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, ItemStack currentItem, ItemStack cursor) {
		this.whoClicked = whoClicked;
		this.currentItem = currentItem;
		this.cursor = cursor;
	}

	public Player getWhoClicked() { return whoClicked; }
	public ItemStack getCurrentItem() { return currentItem; }
	public ItemStack getCursor() { return cursor; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
