package com.calnelia.main;

import com.calnelia.commands.CmdJoinwarpchannel;
import com.calnelia.commands.CmdPlayerwarp;
import com.calnelia.commands.CmdPwtool;
import com.calnelia.commands.CmdWarpplayer;
import com.calnelia.commands.PWCommand;
import com.calnelia.handlers.ActionHandler;
import com.calnelia.handlers.JoinHandler;
import com.calnelia.methods.PlayerCache;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class PlayerWarps extends JavaPlugin {

	private static PlayerWarps instance;
	
	public ArrayList<PWCommand> classmap = new ArrayList<>();

	/**
	 * Paths are relative to the server's working directory, not to getDataFolder().
	 */
	private File main = new File("plugins/PlayerWarps/");
	private File conf = new File("plugins/PlayerWarps/config.yml");
	/**
	 * Loaded while the plugin object is constructed, before createIfNot runs; if the file is
	 * missing this yields an empty configuration.
	 */
	private YamlConfiguration yml = YamlConfiguration.loadConfiguration(conf);

	private PluginDescriptionFile pdf = this.getDescription();
	/**
	 * Static so pGetVersion works without an instance; it is null until onEnable sets it.
	 */
	private static String version;

	/** Called when this plugin is enabled */
	@Override
	public void onEnable() {
		// get instance and register commands (yes they are classes.)
		instance = this;
		version = pdf.getVersion();
		// Must run before setupConfig so the folder and file exist when save writes config.yml.
		createIfNot();
		setupConfig();
		// Runs before registerCommands, which registers only the entries classmap holds at that
		// moment.
		InitCommands();
		registerCommands();
		this.getServer().getPluginManager().registerEvents(new ActionHandler(), this);
		this.getServer().getPluginManager().registerEvents(new JoinHandler(), this);
		// Players already online when the plugin is enabled fire no join event, so their cache
		// entries are made here.
		if (Bukkit.getOnlinePlayers().size() > 0) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				new PlayerCache(p); // Players already online get a cache entry.
			}
		}
	}

	/** Returns: yaml configuration of {@link #conf} */
	@Override
	public YamlConfiguration getConfig() {
		return this.yml;
	}

	/** Returns: instance of plugin. */
	public static PlayerWarps getPlugin() {
		return PlayerWarps.instance;
	}

	/**
	 * Goes through {@link #classmap} and registers all loaded command classes.
	 */
	private synchronized void registerCommands() {
		try {
			// Reads the server implementation's private commandMap field by reflection. If the
			// field is absent or inaccessible, the stack trace is printed, no command is
			// registered and enabling carries on.
			final Field bukkitCommandMap = Bukkit.getServer().getClass().getDeclaredField("commandMap");
			bukkitCommandMap.setAccessible(true);
			CommandMap commandMap = (CommandMap) bukkitCommandMap.get(Bukkit.getServer());
			for (int i = 0; i < classmap.size(); i++) {
				// "PlayerWarps" is the fallback prefix used when a label clashes with another
				// plugin's.
				commandMap.register("PlayerWarps", this.classmap.get(i));
			}
		} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initializes all commands.
	 */
	private void InitCommands() {
		new CmdWarpplayer();
		new CmdJoinwarpchannel();
		new CmdPlayerwarp();
		new CmdPwtool();
	}

	/**
	 * Creates config.yml file if not already existing.
	 */
	private synchronized void createIfNot() {
		if (!main.exists()) {
			main.mkdir();
		}
		if (!conf.exists()) {
			try {
				conf.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces yml with the file contents only; the defaults are present because setupConfig saved
	 * them into the file.
	 */
	public void reloadConfig() {
		this.yml = YamlConfiguration.loadConfiguration(conf);
	}

	/**
	 * Set's up yaml file ({@link #conf}).
	 */
	private synchronized void setupConfig() {
		yml.addDefault("expiration delay minutes", 3);
		yml.addDefault("max channels per player at once", 1);
		yml.addDefault("default tool message", "warp to me!");
		yml.addDefault("tool creation delay seconds", 3);
		// Makes save write a default for any missing key while leaving existing values untouched.
		yml.options().copyDefaults(true);
		try {
			yml.save(conf);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/** Returns: the delay for expiration of warps. Delay in <b>seconds</b> not minutes. */
	public int exDelay() {
		// Example: the default of 3 minutes gives 180.
		return yml.getInt("expiration delay minutes") * 60;
	}
	
	/**
	 * Returns the plugin version read from the plugin description on enable.
	 * 
	 * @return - gets plugin version.
	 */
	public static String pGetVersion() {
		return version;
	}
}
