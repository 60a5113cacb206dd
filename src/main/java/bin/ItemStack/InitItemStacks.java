/*
 * Holds one static AIR stack that every caller shares.
 */
package bin.ItemStack;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class InitItemStacks {
	
	public static ItemStack Air = new ItemStack(Material.AIR);
	
}
