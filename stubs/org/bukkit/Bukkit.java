// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	public static final List<World> worlds = new ArrayList<World>();
	public static PluginManager pluginManager = new PluginManager();
	private static final Logger logger = Logger.getAnonymousLogger();

	static {
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord r) { System.out.println(r.getMessage()); }
			public void flush() {}
			public void close() {}
		});
	}

	public static PluginManager getPluginManager() { return pluginManager; }
	public static List<World> getWorlds() { return worlds; }
	public static Logger getLogger() { return logger; }

	public static Player getPlayer(String name) {
		for (World w : worlds)
			for (Player p : w.getPlayers())
				if (p.getName().equalsIgnoreCase(name)) return p;
		return null;
	}

	/**
	 * The owner is ignored in this stub, unlike Bukkit, whose inventory keeps it as its holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}
}
