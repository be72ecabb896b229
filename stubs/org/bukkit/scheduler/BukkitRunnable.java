/* Stands in for the Bukkit server API: a plain stand-in, not the real server. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/** A task on the server's tick clock (20 ticks a second). */
public abstract class BukkitRunnable implements Runnable {

	private long nextTick;
	private long period;
	private boolean cancelled;

	/** First runs delay ticks later (delay 0: on the next tick), then every period ticks. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		schedule(delay, Math.max(1, period));
	}

	/** Runs once, delay ticks later. */
	public void runTaskLater(JavaPlugin plugin, long delay) {
		schedule(delay, -1);
	}

	private void schedule(long delay, long period) {
		this.nextTick = Bukkit.getServer().getCurrentTick() + Math.max(1, delay);
		this.period = period;
		Bukkit.getServer().schedule(this);
	}

	public void cancel() {
		cancelled = true;
	}

	/** Called by the server each tick; returns false once the task is done. */
	public boolean tick(long currentTick) {
		if (!cancelled && currentTick == nextTick) {
			nextTick += period;
			run();
			cancelled |= period < 0;
		}
		return !cancelled;
	}
}
