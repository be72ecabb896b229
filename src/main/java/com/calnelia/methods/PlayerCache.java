package com.calnelia.methods;

import com.calnelia.handlers.PlayerHandler;
import com.calnelia.main.PlayerWarps;

import org.bukkit.entity.Player;

/**
 * <b>This class serves as an instance for every player currently online.</b><br>
 * Used to cache current player states and times when they can do something
 * again.
 * 
 * @see PlayerCache#nextRun
 *
 */
public class PlayerCache extends PlayerHandler {

	// player on each instance.
	private final Player p;
	
	// once the current time reaches this value (in milliseconds), the
	// player can use their tool.
	private Long nextRun = System.currentTimeMillis() + 1;

	/**
	 * Each construction adds another entry to playermap, so creating two caches for one player
	 * leaves both there.
	 */
	public PlayerCache(Player p) {
		this.p = p;
		playermap.add(this);
	}

	/**
	 * Sets {@link #nextRun} to current time plus the configured tool creation
	 * delay.
	 */
	public void setToolRun() {
		// Example: the default of 3 seconds sets nextRun 3000 ms ahead.
		this.nextRun = System.currentTimeMillis()
				+ (PlayerWarps.getPlugin().getConfig().getLong("tool creation delay seconds") * 1000);
	}

	/**
	 * This method returns true if {@link #nextRun} is less than or equal to
	 * {@link System#currentTimeMillis()}.<br>
	 * <br>
	 * This means that they can use tool.
	 * 
	 * @return - true if can use tool, if not, false.
	 */
	public boolean canUseTool() {
		// The check is inclusive, so the tool is usable at exactly nextRun; a fresh cache allows
		// use 1 ms after creation.
		if (System.currentTimeMillis() >= nextRun) {
			return true;
		} else {
			return false;
		}
	}
	
	/** Returns: the player of this instance.*/
	public Player getPlayer() {
		return this.p;
	}

	/** Returns: the next run value of this instance.*/
	public Long getNextRun() {
		return this.nextRun;
	}
}
