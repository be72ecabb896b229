/* Stands in for the Bukkit server API: a plain stand-in, not the real server. */
package org.bukkit;

public enum Material {
	AIR, COMPASS
}
