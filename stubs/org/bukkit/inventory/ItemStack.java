// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {

	private final Material type;
	private int amount;
	private final short durability;
	private final byte data;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0, (byte) 0); }

	public ItemStack(Material type, int amount, short durability, byte data) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
		this.data = data;
	}

	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	/**
	 * Keeps only the byte, without the item type Bukkit's MaterialData also holds.
	 */
	public MaterialData getData() { return new MaterialData(data); }
	public boolean hasItemMeta() { return meta != null; }
	/** A copy: changes reach the stack only through setItemMeta. */
	public ItemMeta getItemMeta() { return meta != null ? meta.clone() : new ItemMeta(); }
	public void setItemMeta(ItemMeta meta) { this.meta = meta.clone(); }

	public boolean isSimilar(ItemStack o) {
		return type == o.type && durability == o.durability && data == o.data && getItemMeta().equals(o.getItemMeta());
	}

	public ItemStack clone() {
		ItemStack c = new ItemStack(type, amount, durability, data);
		c.meta = meta;
		return c;
	}

	public String toString() {
		return type + " x" + amount + ":" + durability + "/" + data + " " + getItemMeta();
	}
}
