/* Stands in for the Bukkit server API: a plain stand-in, not the real server. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

/** Static access to the one running server. */
public final class Bukkit {

	static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Server.Spigot spigot() {
		return server.spigot();
	}
}
