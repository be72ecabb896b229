/* Stands in for the Bukkit server API: a plain stand-in, not the real server. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

	private final PluginDescriptionFile description;

	/** Reads the description from the plugin.yml on the plug-in's class path. */
	protected JavaPlugin() {
		try (InputStream stream = getClass().getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(stream);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/** The plug-in's plugins/NAME/config.yml. */
	public YamlConfiguration getConfig() {
		return YamlConfiguration.loadConfiguration(new File("plugins/" + description.getName(), "config.yml"));
	}

	public void onEnable() {
	}
}
