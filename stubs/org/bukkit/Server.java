/* Stands in for the Bukkit server API: a plain stand-in, not the real server. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The stand-in server: it enables the plug-in that plugin.yml names, then runs console lines
 * (see README.md) and prints what players and the console receive.
 */
public class Server {

	/** Read by plug-ins through reflection, as on a real server. */
	private final CommandMap commandMap = new CommandMap();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private final List<String> output = new ArrayList<>();
	private long currentTick;
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("[console] ", message);
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}
	};

	public Server() {
		Bukkit.server = this;
	}

	/** The console start: enables the plug-in, then runs standard input's lines until "stop". */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enablePlugin();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.run(line);
		}
	}

	/**
	 * Creates plugins/, creates the main class that plugin.yml names and calls onEnable. Each call
	 * loads the plug-in's classes afresh in a loader of their own, as a server's plug-in loader
	 * does, so two servers share no plug-in state; the server API stays the server's.
	 */
	public void enablePlugin() throws Exception {
		new File("plugins").mkdirs();
		URL yml = Server.class.getClassLoader().getResource("plugin.yml");
		PluginDescriptionFile description;
		try (InputStream stream = yml.openStream()) {
			description = new PluginDescriptionFile(stream);
		}
		ClassLoader loader = new URLClassLoader(new URL[] { new URL(yml, ".") }, Server.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.startsWith("org.bukkit.")) {
					Class<?> loaded = findLoadedClass(name);
					try {
						return loaded != null ? loaded : findClass(name);
					} catch (ClassNotFoundException e) {
						// not the plug-in's own: the parent's
					}
				}
				return super.loadClass(name, resolve);
			}
		};
		((JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance()).onEnable();
	}

	/** Runs one console line (see README.md) and returns what it printed. */
	public List<String> run(String line) {
		int from = output.size();
		String[] words = line.trim().split(" ");
		try {
			if (words[0].startsWith("/")) {
				command(console, line.trim());
			} else if (words[0].equals("join") && words.length > 1) {
				join(words[1], Arrays.copyOfRange(words, 2, words.length));
			} else if (words[0].equals("tick") && words.length == 2) {
				tick(Long.parseLong(words[1]));
			} else if (words.length > 1 && getPlayer(words[0]) == null) {
				print("", "Unknown player: " + words[0]);
			} else if (words.length > 1 && words[1].startsWith("/")) {
				command(getPlayer(words[0]), line.trim().substring(words[0].length() + 1));
			} else if (words.length == 3 && words[1].equals("click")) {
				pluginManager.callEvent(new PlayerInteractEvent(getPlayer(words[0]), Action.valueOf(words[2])));
			} else if (words.length == 5 && words[1].equals("move")) {
				getPlayer(words[0]).setLocation(new Location(Double.parseDouble(words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			} else {
				print("", "Unknown line: " + line);
			}
		} catch (Exception e) {
			print("", "Exception: " + (e instanceof InvocationTargetException ? e.getCause() : e));
		}
		return new ArrayList<>(output.subList(from, output.size()));
	}

	private void command(CommandSender sender, String typed) {
		if (!commandMap.dispatch(sender, typed.substring(1))) {
			print("", "Unknown command: " + typed);
		}
	}

	/** Player NAME joins at 0 64 0 with those permissions; the join event fires. */
	private void join(String name, String... permissions) throws Exception {
		Player player = new Player(name, new HashSet<>(Arrays.asList(permissions)), new Location(0, 64, 0));
		players.put(name.toLowerCase(Locale.ROOT), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	/** Runs n ticks, each running the tasks that fall due in it. */
	private void tick(long n) {
		for (long i = 0; i < n; i++) {
			currentTick++;
			for (BukkitRunnable task : new ArrayList<>(tasks)) {
				if (!task.tick(currentTick)) {
					tasks.remove(task);
				}
			}
		}
	}

	/** Prints each line of the message, colour codes stripped, after the prefix. */
	public void print(String prefix, String message) {
		for (String text : net.md_5.bungee.api.ChatColor.stripColor(message).split("\n")) {
			output.add(prefix + text);
			System.out.println(prefix + text);
		}
	}

	public long getCurrentTick() {
		return currentTick;
	}

	public void schedule(BukkitRunnable task) {
		tasks.add(task);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public void broadcast(BaseComponent... components) {
			for (Player player : players.values()) {
				player.spigot().sendMessage(components);
			}
		}
	}
}
