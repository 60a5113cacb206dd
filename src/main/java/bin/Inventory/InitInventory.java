package bin.Inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The voucher menu: a row of glass panes whose slot 4 holds the preview; it is built anew for each opening.
 */
public class InitInventory {
	
	public static Inventory coloredItemMe;
	
	/**
	 * Replaces the static menu; anyone still holding the old Inventory keeps the old one.
	 */
	public static void Init() {
		coloredItemMe = Bukkit.createInventory(null, 9, "Chose item to change");
		for(int i = 0; i != 9; i++)
			coloredItemMe.setItem(i, new ItemStack(Material.THIN_GLASS));
	}
	
}
