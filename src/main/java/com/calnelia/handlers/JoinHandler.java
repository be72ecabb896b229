/*
 * Builds a PlayerCache for every player who joins, without keeping the reference here.
 */
package com.calnelia.handlers;

import com.calnelia.methods.PlayerCache;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinHandler implements Listener {

	
	@EventHandler
	//on join
	public void on(PlayerJoinEvent e) {
		new PlayerCache(e.getPlayer());	
	}
	
}
