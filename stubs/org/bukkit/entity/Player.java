/* Stands in for the Bukkit server API: a plain stand-in, not the real server. */
package org.bukkit.entity;

import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** An online player: what they receive is printed by the server as "[NAME] text". */
public class Player implements CommandSender {

	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;

	public Player(String name, Set<String> permissions, Location location) {
		this.name = name;
		this.permissions = permissions;
		this.location = location;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] ", message);
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Location getLocation() {
		return location;
	}

	/** Moves the player without a teleport, as walking does. */
	public void setLocation(Location location) {
		this.location = location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		Bukkit.getServer().print("", name + " teleported to " + location);
		return true;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		/** Shows the components' plain text, then " {command}" for each click event. */
		public void sendMessage(BaseComponent... components) {
			StringBuilder text = new StringBuilder();
			StringBuilder clicks = new StringBuilder();
			for (BaseComponent component : components) {
				text.append(component.toPlainText());
				if (component.getClickEvent() != null) {
					clicks.append(" {").append(component.getClickEvent().getValue()).append("}");
				}
			}
			Player.this.sendMessage(text.append(clicks).toString());
		}
	}
}
