/*
 * Makes a stack of the given material and amount. Name and lore go on a copy from getItemMeta, so
 * setItemMeta must write that copy back.
 */
package bin.ItemStack;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ColoredItem {
	
	public static ItemStack Item(Material material, String name, ArrayList<String> description, int amount) {
		ItemStack is = new ItemStack(material, amount);
		ItemMeta meta = is.getItemMeta();
		meta.setDisplayName(name);
		meta.setLore(description);
		is.setItemMeta(meta);
		return is;
	}
	
}
