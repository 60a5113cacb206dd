// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ItemMeta {

	private String displayName;
	private List<String> lore;

	/**
	 * An empty name counts as a name here; Bukkit's hasDisplayName is false for it.
	 */
	public boolean hasDisplayName() { return displayName != null; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	/** A copy, as an ArrayList. */
	public List<String> getLore() { return lore != null ? new ArrayList<String>(lore) : null; }
	public void setLore(List<String> lore) { this.lore = lore != null ? new ArrayList<String>(lore) : null; }

	public ItemMeta clone() {
		ItemMeta c = new ItemMeta();
		c.displayName = displayName;
		c.setLore(lore);
		return c;
	}

	public boolean equals(Object o) {
		return o instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) o).displayName) && Objects.equals(lore, ((ItemMeta) o).lore);
	}

	public int hashCode() { return Objects.hash(displayName, lore); }

	public String toString() { return "name=" + displayName + " lore=" + lore; }
}
