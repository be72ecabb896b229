/* Stands in for the Bukkit server API: a plain stand-in, not the real server. */
package org.bukkit.event;

public interface Listener {
}
