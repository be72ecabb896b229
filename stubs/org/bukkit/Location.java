/* Stands in for the Bukkit server API: a plain stand-in, not the real server. */
package org.bukkit;

public class Location {

	private final double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private static String format(double d) {
		return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
	}

	@Override
	public String toString() {
		return format(x) + " " + format(y) + " " + format(z);
	}
}
