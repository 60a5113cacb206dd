// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender {

	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final Inventory inventory = new Inventory(36, "inventory");
	private Inventory open;
	private ItemStack cursor = new ItemStack(Material.AIR);
	private int level, heldSlot;
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name) { this.name = name; }

	public String getName() { return name; }
	public void sendMessage(String message) { System.out.println(name + ": " + message); }
	/**
	 * Only nodes added by addPermission count. Bukkit also grants nodes to operators and through
	 * permission defaults.
	 */
	public boolean hasPermission(String node) { return permissions.contains(node); }
	public void addPermission(String node) { permissions.add(node); }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode mode) { gameMode = mode; }

	public Inventory getInventory() { return inventory; }
	public int getHeldItemSlot() { return heldSlot; }
	public void setHeldItemSlot(int slot) { heldSlot = slot; }

	/** The held stack itself, so changing it changes what the player holds; AIR when the hand is empty. */
	public ItemStack getItemInHand() {
		ItemStack held = inventory.getItem(heldSlot);
		return held != null ? held : new ItemStack(Material.AIR);
	}
	public void setItemInHand(ItemStack item) { inventory.setItem(heldSlot, item); }
	public ItemStack getItemOnCursor() { return cursor; }
	public void setItemOnCursor(ItemStack item) { cursor = item; }
	/**
	 * Gives null when no menu is open. Bukkit returns an InventoryView, the player's own when
	 * nothing else is open.
	 */
	public Inventory getOpenInventory() { return open; }
	public void openInventory(Inventory inventory) { open = inventory; }
	public void closeInventory() { open = null; }
}
