// Stand-in for the Minecraft server, which no registry here serves: it loads the plug-in that
// plugin.yml names, then reads one action a line from standard input (the grammar is in README.md).
package server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	static JavaPlugin plugin;
	static Map<?, ?> commands;

	public static void main(String[] args) throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			try {
				act(line);
			} catch (Exception e) {
				System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
			}
	}

	/** Empties the worlds and loads the plug-in anew, with a class loader of its own as a server gives it. */
	public static void start() throws Exception {
		Bukkit.worlds.clear();
		Bukkit.pluginManager = new PluginManager();
		Map<?, ?> yml = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) yml.get("commands");
		URL classes = ConsoleServer.class.getProtectionDomain().getCodeSource().getLocation();
		ClassLoader loader = new URLClassLoader(new URL[] { classes }, ConsoleServer.class.getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					if (!name.startsWith("bin.")) return super.loadClass(name, resolve);
					Class<?> c = findLoadedClass(name);
					return c != null ? c : findClass(name);
				}
			}
		};
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init((String) yml.get("name"));
		plugin.onEnable();
	}

	public static void act(String line) throws Exception {
		String[] w = line.trim().split(" +");
		if (w.length < 2) return;
		CommandSender sender = w[0].equals("console") ? m -> System.out.println("console: " + m) : player(w[0]);
		if (w[1].startsWith("/")) {
			String label = w[1].substring(1);
			Map<?, ?> command = (Map<?, ?>) commands.get(label);
			if (command == null) sender.sendMessage("Unknown command " + label);
			else if (!plugin.isEnabled()) sender.sendMessage(plugin.getName() + " is disabled");
			else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(w, 2, w.length))) sender.sendMessage((String) command.get("usage"));
			return;
		}
		Player p = (Player) sender;
		switch (w[1]) {
		case "level": p.setLevel(Integer.parseInt(w[2])); break;
		case "mode": p.setGameMode(GameMode.valueOf(w[2].toUpperCase())); break;
		case "perm": p.addPermission(w[2]); break;
		case "at": p.teleport(w.length > 5 ? world(w[5]) : p.getWorld(), Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])); break;
		case "hold": p.setHeldItemSlot(Integer.parseInt(w[2])); break;
		case "pick": click(p, p.getInventory(), Integer.parseInt(w[2])); break;
		case "click": click(p, p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory(), Integer.parseInt(w[2])); break;
		case "use":
			Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(p));
			// The mob appears at the player's own position, whatever the interact handlers did. A
			// server spawns it at the clicked block, and not when the event is cancelled.
			if (p.getItemInHand().getType() == Material.MONSTER_EGG) {
				Entity mob = new Entity();
				mob.teleport(p.getWorld(), p.getX(), p.getY(), p.getZ());
				Bukkit.getPluginManager().callEvent(new CreatureSpawnEvent(mob, CreatureSpawnEvent.SpawnReason.SPAWNER_EGG));
				System.out.println("mob spawned, " + (mob.getCustomName() != null ? "named " + mob.getCustomName() : "with no name"));
			}
			break;
		case "show":
			System.out.println(p.getName() + ": level " + p.getLevel() + ", holds slot " + p.getHeldItemSlot() + ", cursor " + p.getItemOnCursor());
			show(p.getInventory());
			if (p.getOpenInventory() != null) show(p.getOpenInventory());
			break;
		default: System.out.println("unknown action " + w[1]);
		}
	}

	/** A click on a slot: swaps it with the cursor unless a listener cancels the event. A negative slot is outside the window. */
	static void click(Player p, Inventory inventory, int slot) throws Exception {
		if (slot < 0) {
			Bukkit.getPluginManager().callEvent(new InventoryClickEvent(p, null, p.getItemOnCursor()));
			return;
		}
		ItemStack current = inventory.getItem(slot) != null ? inventory.getItem(slot) : new ItemStack(Material.AIR);
		InventoryClickEvent e = new InventoryClickEvent(p, current, p.getItemOnCursor());
		Bukkit.getPluginManager().callEvent(e);
		if (e.isCancelled()) return;
		// Swaps outright even when the cursor and slot hold similar stacks, which a Minecraft
		// server would merge.
		inventory.setItem(slot, p.getItemOnCursor());
		p.setItemOnCursor(current);
	}

	static void show(Inventory inventory) {
		for (int i = 0; i != inventory.getSize(); i++)
			if (inventory.getItem(i) != null) System.out.println("  " + inventory.getTitle() + " " + i + ": " + inventory.getItem(i));
	}

	static Player player(String name) {
		Player p = Bukkit.getPlayer(name);
		// Creates the player at 0 0 0 in world "world" on first mention. A server only has players
		// who joined.
		if (p == null) {
			p = new Player(name);
			p.teleport(world("world"), 0, 0, 0);
		}
		return p;
	}

	static World world(String name) {
		for (World w : Bukkit.getWorlds())
			if (w.getName().equals(name)) return w;
		World w = new World(name);
		Bukkit.getWorlds().add(w);
		return w;
	}
}
