/*
 * Sets up the plugin. onEnable registers EventHandlers, writes config defaults for the free flags
 * and level prices, makes sure Settings.yml has both switches, reads them (possibly disabling the
 * plugin), then calls InitInventory.Init. onCommand serves /cli, which gives a named, coloured
 * item to one player, to every player or to the sender, and /clime, which gives the sender a
 * voucher. Both commands parse names and lore the same way and take experience levels unless free
 * mode is on or the sender is in creative. The static fields hold the settings that onEnable reads
 * and onCommand uses.
 */
package bin.Main;

import bin.Command.PermissionsInit;
import bin.Inventory.InitInventory;
import bin.ItemStack.ColoredItem;
import bin.ItemStack.ColoredItemMe;
import bin.Players.SelectAllPlayers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class PropertyClass extends JavaPlugin {

	/**
	 * These are filled in by onEnable. isPermissionsEnable starts false and becomes true only
	 * through the Settings.yml line.
	 */
	public static boolean isCiFree, isCiMeFree, isPermissionsEnable;
	/**
	 * These are level costs per item: one for the name, and one for the description, charged only
	 * when lore arguments are given.
	 */
	public static int namePrice, descriptionPrice;
	
	/**
	 * A settings line counts only when it starts with one of these prefixes and has at least one
	 * more character after it.
	 */
	public static String EnablePlugin = "#EnablePlugin = ", EnablePermissions = "#EnablePermissions = ";
	
	public void onEnable() {
		
		Bukkit.getPluginManager().registerEvents(new EventHandlers(), this);
		
		// copyDefaults(true) followed by saveConfig writes any missing Settings keys into
		// config.yml, so the later getInt and getBoolean calls find values.
		this.reloadConfig();
		this.getConfig().addDefault("Settings.isCliFree", true);
		this.getConfig().addDefault("Settings.isCliMeFree", true);
		this.getConfig().addDefault("Settings.namePriceExp", 1);
		this.getConfig().addDefault("Settings.descriptionPriceExp", 0);
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		// Settings.yml: add missing switches, then read them back
		if(!new File("plugins/ColoredItems/Settings.yml").exists()) 
			try {
				FileWriter fw = new FileWriter("plugins/ColoredItems/Settings.yml");
				fw.write(EnablePlugin + "true\n");
				fw.write(EnablePermissions + "true\n");
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		// New or existing file: append any missing switch as true, then read the whole file
		// again so the written and appended lines take effect.
		boolean isEnablePluginContains = false, isEnablePermissionContains = false;
		try {
			String line;
			FileReader fr = new FileReader("plugins/ColoredItems/Settings.yml");
			BufferedReader br = new BufferedReader(fr);
			while((line = br.readLine()) != null) {
				// A bare "#EnablePlugin = " with nothing after it doesn't count as present, so the
				// true line gets appended again.
				if(line.length() > EnablePlugin.length() && line.substring(0, EnablePlugin.length()).equals(EnablePlugin)) 
					isEnablePluginContains = true;
				if(line.length() > EnablePermissions.length() && line.substring(0, EnablePermissions.length()).equals(EnablePermissions)) 
					isEnablePermissionContains = true;
			}
			br.close();
			
			// The second argument opens the file in append mode, so existing lines are kept.
			FileWriter fw = new FileWriter("plugins/ColoredItems/Settings.yml", true);
			if(!isEnablePluginContains) fw.write(EnablePlugin + "true\n");
			if(!isEnablePermissionContains) fw.write(EnablePermissions + "true\n");
			fw.close();
			
			FileReader fr2 = new FileReader("plugins/ColoredItems/Settings.yml");
			BufferedReader br2 = new BufferedReader(fr2);
			while((line = br2.readLine()) != null){
				if(line.length() > EnablePlugin.length() && line.substring(0, EnablePlugin.length()).equals(EnablePlugin)) 
					if(line.substring(EnablePlugin.length(), line.length()).equalsIgnoreCase("false")) Bukkit.getPluginManager().disablePlugin(this);
				if(line.length() > EnablePermissions.length() && line.substring(0, EnablePermissions.length()).equals(EnablePermissions)) 
					if(line.substring(EnablePermissions.length(), line.length()).equalsIgnoreCase("true")) isPermissionsEnable = true;
			}
			br2.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// With the written defaults, a name costs 1 level per item and a description costs
		// nothing.
		namePrice = this.getConfig().getInt("Settings.namePriceExp");
		descriptionPrice = this.getConfig().getInt("Settings.descriptionPriceExp");
		isCiFree = this.getConfig().getBoolean("Settings.isCliFree");
		isCiMeFree = this.getConfig().getBoolean("Settings.isCliMeFree");
		
		InitInventory.Init();
	}
	public void onDisable() {
		
	}
	
	/**
	 * Returning false makes Bukkit show the command's usage text; true means the command was
	 * handled, even if it was refused.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = null;
		
		if(sender instanceof Player) p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("cli")) {
			
			if(p == null) {
				Bukkit.getLogger().info("[ColoredItems] You aren't player");
				return true;
			}
			if(isPermissionsEnable && !p.hasPermission(PermissionsInit.cli)) {
				p.sendMessage(PermissionsInit.DontHavePermissionMessage);
				return true;
			}
			// The /cli arguments are: target (a player name, @a or @me), material, amount, name,
			// and then one optional argument per lore line.
			if(args.length < 4) return false;
			
			boolean isPlInWorld = false;
			// This checks whether Bukkit.getPlayer(args[0]) appears in any world's player list.
			// The @a and @me targets are let through by the test below whatever the result.
			for(int i = 0; i != Bukkit.getWorlds().size(); i++)
				if(Bukkit.getWorlds().get(i).getPlayers().contains(Bukkit.getPlayer(args[0]))) isPlInWorld = true;
			
			if(!(args[0].equalsIgnoreCase("@a") || args[0].equalsIgnoreCase("@me")) && !isPlInWorld) {
				p.sendMessage(ChatColor.RED + "Player " + ChatColor.LIGHT_PURPLE + args[0] + ChatColor.RED + " isn't online");
				return true;
			}
			
			int amount;
			try { amount = Integer.valueOf(args[2]); } catch(NumberFormatException ex) { return false; }
			if(amount < 1) return false;
			// The cost is computed as a long and range-checked before narrowing. Example: amount
			// 3, namePrice 1, descriptionPrice 2, with lore gives 3 + 6 = 9 levels. The number of
			// lore lines doesn't change the cost.
			long cost = (long) amount * namePrice;
			if(args.length >= 5) cost += (long) descriptionPrice * amount;
			if(cost > Integer.MAX_VALUE || cost < Integer.MIN_VALUE) return false;
			int price = (int) cost;
			
			// Creative players and free mode skip both this check and the deduction further down.
			if(!p.getGameMode().equals(GameMode.CREATIVE) && !isCiFree) {
				if(p.getLevel() < price) {
					p.sendMessage(ChatColor.RED + "You need " + ChatColor.LIGHT_PURPLE + (price - p.getLevel()) + ChatColor.RED + "Lvl more");
					return true;
				}
			}
			
			// ` stands for a space, every second part between ~ is a color name
			String[] Nspaces = args[3].split("`");
			// Example: "My`~red~Sword" becomes "My ~red~Sword", which splits into ["My ", "red",
			// "Sword"]. Odd-position parts go through ChatColor.valueOf after uppercasing,
			// even-position parts get their &-codes translated, and the joined result is "My " +
			// ChatColor.RED + "Sword".
			args[3] = "";
			for(int a = 0; a != Nspaces.length; a++) {
				args[3] += Nspaces[a];
				if(a != Nspaces.length - 1) args[3] += " ";
			}
			String[] name = args[3].split("~");
			String ColoredName = "";
			for(int i = 0; i != name.length; i++) {
				if(i % 2 == 1 || i == 1) {
					if(name[i].equalsIgnoreCase("magic")) {
						p.sendMessage(ChatColor.RED + "You can't use " + ChatColor.LIGHT_PURPLE + "MAGIC " + ChatColor.RED + "color");
						return true;
					}
					name[i] = "" + ChatColor.valueOf(name[i].toUpperCase());}
				else name[i] = "" + ChatColor.translateAlternateColorCodes('&', name[i]);
				ColoredName += name[i];
			}
			
			ArrayList<String> description = new ArrayList<String>(); 
			if(args.length >= 4)
				for(int i = 4; i != args.length; i++) {
					// Each lore argument becomes one lore line. Unlike the name, every piece is
					// followed by a space, so "a`b" becomes "a b ".
					String[] spaces = args[i].split("`");
					args[i] = "";
					for(int a = 0; a != spaces.length; a++)
						args[i] += spaces[a] + " ";
					String[] desc = args[i].split("~");
					String ColoredDesc = "";
					for(int a = 0; a != desc.length; a++) {
						if(a % 2 == 1 || a == 1) {
							if(desc[a].equalsIgnoreCase("magic")) {
								p.sendMessage(ChatColor.RED + "You can't use " + ChatColor.LIGHT_PURPLE + "MAGIC " + ChatColor.RED + "color");
								return true;}
							desc[a] = "" + ChatColor.valueOf(desc[a].toUpperCase());}
						else desc[a] = "" + ChatColor.translateAlternateColorCodes('&', desc[a]);
						ColoredDesc += desc[a];
					}
					description.add(ColoredDesc);
				}
			
			// Levels are taken only after every part has parsed, so a refused MAGIC color or an
			// unknown material costs nothing.
			Material material = Material.valueOf(args[1].toUpperCase());
			if(!p.getGameMode().equals(GameMode.CREATIVE) && !isCiFree) p.setLevel(p.getLevel() - price);
			
			// With @a, every player returned by SelectAllPlayers.AllPlayers gets a full stack, but
			// the price has already been taken once from the sender.
			if(args[0].equalsIgnoreCase("@a") || args[0].equalsIgnoreCase("@me")) {
				if(args[0].equalsIgnoreCase("@a")) {
					for(int i = 0; i != SelectAllPlayers.AllPlayers().size(); i++)
						SelectAllPlayers.AllPlayers().get(i).getInventory().addItem(ColoredItem.Item(material, ColoredName, description, amount));
				} else if(args[0].equalsIgnoreCase("@me")) 
					p.getInventory().addItem(ColoredItem.Item(material, ColoredName, description, amount));
			} else Bukkit.getPlayer(args[0]).getInventory().addItem(ColoredItem.Item(material, ColoredName, description, amount));
			
			return true;
		}
		
		// The /clime arguments are: amount, name, and then optional lore lines. It uses isCiMeFree
		// and PermissionsInit.clime instead of the /cli settings.
		if(cmd.getName().equalsIgnoreCase("clime")) {
			
			if(p == null) {
				Bukkit.getLogger().info("[ColoredItems] You aren't player");
				return true;
			}
			if(isPermissionsEnable && !p.hasPermission(PermissionsInit.clime)) {
				p.sendMessage(PermissionsInit.DontHavePermissionMessage);
				return true;
			}
			if(args.length < 2) return false;
			
			
			int amount;
			try { amount = Integer.valueOf(args[0]); } catch(NumberFormatException ex) { return false; }
			// This is the same pricing as /cli, with lore counted from the third argument onward.
			if(amount < 1) return false;
			long cost = (long) amount * namePrice;
			if(args.length >= 3)  cost += (long) descriptionPrice * amount;
			if(cost > Integer.MAX_VALUE || cost < Integer.MIN_VALUE) return false;
			int price = (int) cost;
			
			if(!p.getGameMode().equals(GameMode.CREATIVE) && !isCiMeFree) {
				if(p.getLevel() < price) {
					p.sendMessage(ChatColor.RED + "You need " + ChatColor.LIGHT_PURPLE + (price - p.getLevel()) + ChatColor.RED + "Lvl more");
					return true;
				}
			}
			
			String[] Nspaces = args[1].split("`");
			args[1] = "";
			for(int a = 0; a != Nspaces.length; a++) {
				args[1] += Nspaces[a];
				if(a != Nspaces.length - 1) args[1] += " ";
			}
			String[] name = args[1].split("~");
			String ColoredName = "";
			for(int i = 0; i != name.length; i++) {
				if(i % 2 == 1 || i == 1) {
					if(name[i].equalsIgnoreCase("magic")) {
						p.sendMessage(ChatColor.RED + "You can't use " + ChatColor.LIGHT_PURPLE + "MAGIC " + ChatColor.RED + "color");
						return true;}
					name[i] = "" + ChatColor.valueOf(name[i].toUpperCase());}
				else name[i] = "" + ChatColor.translateAlternateColorCodes('&', name[i]);
				ColoredName += name[i];
			}
			
			ArrayList<String> description = new ArrayList<String>();
			if(args.length >= 3)
				for(int i = 2; i != args.length; i++) {
					String[] spaces = args[i].split("`");
					args[i] = "";
					for(int a = 0; a != spaces.length; a++)
						args[i] += spaces[a] + " ";
					String[] desc = args[i].split("~");
					String ColoredDesc = "";
					for(int a = 0; a != desc.length; a++) {
						if(a % 2 == 1 || a == 1) {
							if(desc[a].equalsIgnoreCase("magic")) {
								p.sendMessage(ChatColor.RED + "You can't use " + ChatColor.LIGHT_PURPLE + "MAGIC " + ChatColor.RED + "color");
								return true;}
							desc[a] = "" + ChatColor.valueOf(desc[a].toUpperCase());}
						else desc[a] = "" + ChatColor.translateAlternateColorCodes('&', desc[a]);
						ColoredDesc += desc[a];
					}
					description.add(ColoredDesc);
				}
			
			// As in /cli, levels are taken only after the name and lore have parsed.
			if(!p.getGameMode().equals(GameMode.CREATIVE) && !isCiMeFree) p.setLevel(p.getLevel() - price);
			
			// The voucher carries the sender's name, which EventHandlers compares against whoever
			// later holds it.
			p.getInventory().addItem(ColoredItemMe.coloredItemMe(ColoredName, description, amount, p.getName()));
			return true;
		}
		// Commands other than cli and clime are not handled here.
		return false;
	}
}
