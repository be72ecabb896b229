/*
 * Base for the plugin's commands. Each constructor sets the Bukkit Command name and an optional
 * description, aliases, usage and permission, then adds the new instance to the plugin's classmap
 * list.
 */
package com.calnelia.commands;

import com.calnelia.main.PlayerWarps;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.Command;

public abstract class PWCommand extends Command {

	/**
	 * Field initialisers run after super(name) and before each constructor body. So
	 * PlayerWarps.getPlugin() must already return the plugin when any command is constructed.
	 */
	private PlayerWarps plugin = PlayerWarps.getPlugin();
	
	protected PWCommand(String name) {
		super(name);
		plugin.classmap.add(this);
	}
	
	protected PWCommand(String name, String description) {
		super(name);
		this.description = description;
		plugin.classmap.add(this);
	}
	
	protected PWCommand(String name, String description, List<String> aliases) {
		super(name);
		this.description = description;
		setAliases(aliases);
		plugin.classmap.add(this);	
	}
	
	protected PWCommand(String name, String description, List<String> aliases, String usage) {
		super(name);
		this.description = description;
		setAliases(aliases);
		usageMessage = usage;
		plugin.classmap.add(this);
	}
	
	protected PWCommand(String name, String description, List<String> aliases, String usage, String permission) {
		super(name);
		this.description = description;
		setAliases(aliases);
		usageMessage = usage;
		setPermission(permission);
		plugin.classmap.add(this);
	}
	
	/**
	 * Varargs aliases: CmdPlayerwarp passes "pw", giving the alias list [pw].
	 */
	protected PWCommand(String name, String description, String... aliases) {
		super(name);
		this.description = description;
		setAliases(Arrays.asList(aliases));
		plugin.classmap.add(this);
	}
	
	
}
