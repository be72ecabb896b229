/* Stands in for the Bukkit server API: a plain stand-in, not the real server. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class Command {

	private final String name;
	private List<String> aliases = new ArrayList<>();
	private String permission;
	protected String description;
	protected String usageMessage;

	protected Command(String name) {
		this.name = name;
	}

	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public Command setAliases(List<String> aliases) {
		this.aliases = new ArrayList<>(aliases);
		return this;
	}

	/**
	 * The permission is only stored: nothing here reads it, unlike Bukkit's Command, where
	 * testPermission checks it.
	 */
	public void setPermission(String permission) {
		this.permission = permission;
	}
}
