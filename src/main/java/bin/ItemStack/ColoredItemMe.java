package bin.ItemStack;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ColoredItemMe {
	
	/**
	 * Vouchers named for their owner. The new name rides as the last lore line, which the menu
	 * turns back into the display name.
	 */
	public static ItemStack coloredItemMe(String name, ArrayList<String> description, int amount, String playerName) {
		// A copy, so adding the name leaves the caller's list as it was.
		ArrayList<String> lore = new ArrayList<String>(description);
		lore.add(name);
		// Only the player named here can open the menu, as the tests check.
		return ColoredItem.Item(Material.INK_SACK, ChatColor.BLUE + "Right click to chose item " + ChatColor.MAGIC + playerName, lore, amount);
	}
	
}
