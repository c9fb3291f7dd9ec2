// Stand-in for the Bukkit API: the materials the plug-in names.
package org.bukkit;

public enum Material {
	AIR, STAINED_GLASS, SIGN, SKULL_ITEM, STICK, LAVA_BUCKET, BED, DIAMOND_SWORD, BEDROCK
}
