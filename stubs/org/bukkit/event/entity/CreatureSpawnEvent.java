// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class CreatureSpawnEvent {

	public enum SpawnReason { SPAWNER_EGG }

	private final Entity entity;
	private final SpawnReason reason;

	public CreatureSpawnEvent(Entity entity, SpawnReason reason) {
		this.entity = entity;
		this.reason = reason;
	}

	public Entity getEntity() { return entity; }
	public SpawnReason getSpawnReason() { return reason; }
}
