package bin.ItemStack;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class DoublePlant {
	
	/** The menu's preview, carrying the voucher's lore as it is. */
	public static ItemStack ChangeItem(ArrayList<String> description, String playerName) {
		// The empty string makes + join strings; two ChatColor values alone will not compile.
		return ColoredItem.Item(Material.DOUBLE_PLANT, ChatColor.GOLD + "" + ChatColor.BOLD + "Put your item to change here " + ChatColor.MAGIC + playerName, description, 1);
	}
	
}
