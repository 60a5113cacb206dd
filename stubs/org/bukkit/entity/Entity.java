// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;

public class Entity {

	private World world;
	private double x, y, z;
	private String customName;

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public String getCustomName() { return customName; }
	public void setCustomName(String name) { customName = name; }

	public void teleport(World to, double x, double y, double z) {
		if (world != null) world.getEntities().remove(this);
		world = to;
		this.x = x;
		this.y = y;
		this.z = z;
		to.getEntities().add(this);
	}

	/** The other entities of this world within the given distance on each axis. */
	public List<Entity> getNearbyEntities(double dx, double dy, double dz) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : world.getEntities())
			if (e != this && Math.abs(e.x - x) <= dx && Math.abs(e.y - y) <= dy && Math.abs(e.z - z) <= dz) near.add(e);
		return near;
	}
}
