package bin.Command;

import org.bukkit.ChatColor;

/**
 * Permission nodes of the two commands, checked when Settings.yml enables permissions.
 */
public class PermissionsInit {
	
	/**
	 * Must match the nodes granted, as the tests grant coloreditems.cli.
	 */
	public static String cli = "coloreditems.cli", clime = "coloreditems.clime";
	public static String DontHavePermissionMessage = ChatColor.RED + "You don't have permission to use this command";
	
}
