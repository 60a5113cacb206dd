// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private String name;
	private boolean enabled;
	private FileConfiguration config;

	/** Called by the server before onEnable. */
	public void init(String name) {
		this.name = name;
		enabled = true;
	}

	public String getName() { return name; }
	public boolean isEnabled() { return enabled; }
	public void setEnabled(boolean enabled) { this.enabled = enabled; }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}
	/**
	 * Reads only the file. Bukkit also takes defaults from a config.yml packed in the plug-in jar.
	 */
	public void reloadConfig() { config = new FileConfiguration(new File("plugins/" + name, "config.yml")); }
	public void saveConfig() { getConfig().save(); }
}
