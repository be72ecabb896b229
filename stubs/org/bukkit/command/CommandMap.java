/* Stands in for the Bukkit server API: a plain stand-in, not the real server. */
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Holds the registered commands by label and runs a typed command line. */
public class CommandMap {

	private final Map<String, Command> known = new HashMap<>();

	public boolean register(String fallbackPrefix, Command command) {
		String prefix = fallbackPrefix.toLowerCase(Locale.ROOT) + ":";
		boolean free = known.putIfAbsent(command.getName().toLowerCase(Locale.ROOT), command) == null;
		known.put(prefix + command.getName().toLowerCase(Locale.ROOT), command);
		for (String alias : command.getAliases()) {
			known.putIfAbsent(alias.toLowerCase(Locale.ROOT), command);
			known.put(prefix + alias.toLowerCase(Locale.ROOT), command);
		}
		return free;
	}

	/** Runs {@code commandLine} (without its leading '/'); false when no command has its label. */
	public boolean dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = known.get(words[0].toLowerCase(Locale.ROOT));
		if (command == null) {
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}
}
