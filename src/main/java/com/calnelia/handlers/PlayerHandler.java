/*
 * Looks up a player's PlayerCache in a shared static list by case-insensitive name, returning the
 * first match or null when none exists.
 */
package com.calnelia.handlers;

import com.calnelia.methods.PlayerCache;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PlayerHandler {

	protected static List<PlayerCache> playermap = new ArrayList<PlayerCache>();

	
	public static PlayerCache getFromPlayer(Player p) {
		for(PlayerCache pc : playermap) {
			if(pc.getPlayer().getName().equalsIgnoreCase(p.getName())) {
				return pc;
			}
		}
		return null;
		
	}
	
	
	
}
