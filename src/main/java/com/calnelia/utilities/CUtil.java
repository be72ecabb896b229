package com.calnelia.utilities;

import org.bukkit.ChatColor;

/** Helpers for styling chat messages. */
public class CUtil {

	/**
	 * <b>c</b>olors message: method to make making color codes easier using the
	 * character: '&'
	 * 
	 * @param msg
	 *            - message to color
	 * @return - styled chat
	 */
	public static String cl(final String msg) {
		// Only an '&' followed by a valid color or format code is converted; any other '&' stays
		// as it is.
		return ChatColor.translateAlternateColorCodes('&', msg);
	}

	/**
	 * <b>Usage</b> message: takes {@code syntax} and returns a
	 * message that follows this syntax: "&c(Invalid usage!) Usage: (syntax)"
	 * 
	 * @param syntax
	 *            - syntax of command
	 * @return - syntax usage message!
	 */
	public static String usage(final String syntax) {
		return CUtil.cl("&cInvalid usage! Usage: " + syntax);
	}

	/**
	 * Error message: sends message saying you don't have permission to do
	 * command.
	 * 
	 * @return - "You don't have permission to do that!" in red
	 */
	public static String noperm() {
		return CUtil.cl("&cYou don't have permission to do that!");
	}

	/**
	 * Error message: sends message saying that command cannot be run by
	 * console.
	 * 
	 * @return - "That command cannot be run by console!"
	 */
	public static String noconsole() {
		// Carries no color codes, unlike the other messages.
		return "That command cannot be run by console!";
	}

	/**
	 * Tests if {@code String i} is a valid number.
	 * 
	 * @param i
	 *            - string to check for numerical value.
	 * @return - true if {@code i} is a valid number.
	 */
	public static boolean canBeInt(String i) {
		// True only when Integer.valueOf will succeed: decimals such as "1.5" give false, as do
		// null and "".
		try {
			Integer.parseInt(i);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Prints information to console.
	 * 
	 * @param msg
	 *            : message is sent to console... should only be used for
	 *            plugin-specific activities.
	 */
	public static void print(final String msg) {
		// Goes to standard output rather than the plugin logger.
		System.out.println(msg);
	}
}
