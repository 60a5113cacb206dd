// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

public enum Material {
	AIR, STONE, WOOL, DIAMOND_SWORD, INK_SACK, THIN_GLASS, DOUBLE_PLANT, MONSTER_EGG
}
