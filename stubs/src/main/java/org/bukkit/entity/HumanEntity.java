// Stand-in for the Bukkit API: a human entity, as inventory events name their player.
package org.bukkit.entity;

public interface HumanEntity {
}
