// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {

	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) { this.name = name; }

	public String getName() { return name; }
	/**
	 * Gives the live list, unlike Bukkit, which returns a new one.
	 */
	public List<Entity> getEntities() { return entities; }

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<Player>();
		for (Entity e : entities)
			if (e instanceof Player) players.add((Player) e);
		return players;
	}
}
