/* Stands in for the Bukkit server API: a plain stand-in, not the real server. */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	String getName();
}
