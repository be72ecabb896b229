/*
 * Turns a click into the air while holding the Player Warp Tool into a new warp at the player's
 * location. The warp uses the configured default tool message, and a per-player cooldown is kept
 * in the player's PlayerCache. Players without a cache are skipped silently.
 */
package com.calnelia.handlers;

import com.calnelia.main.PlayerWarps;
import com.calnelia.methods.TpWarpInstance;
import com.calnelia.utilities.CUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ActionHandler implements Listener {

	@EventHandler
	public void on(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		
		if(p.getInventory().getItemInMainHand() != null && p.getInventory().getItemInMainHand().hasItemMeta()) {
			if(p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(CUtil.cl("&6Player Warp Tool"))) {
				if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR) {
					if(p.hasPermission("playerwarps.tool") || p.hasPermission("playerwarps.admin")) {
						if(PlayerHandler.getFromPlayer(p) != null) {
							if(PlayerHandler.getFromPlayer(p).canUseTool()) {
								new TpWarpInstance(p.getLocation(), p, PlayerWarps.getPlugin().getConfig().getString("default tool message") + " ");
								PlayerHandler.getFromPlayer(p).setToolRun();
								
							} else {
								// Seconds left are the whole seconds of nextRun minus the whole
								// seconds of now. For example, a next run at 10,500 ms and a
								// current time of 6,200 ms give 10 - 6 = 4.
								int remaining = (int) ((PlayerHandler.getFromPlayer(p).getNextRun() / 1000) - (System.currentTimeMillis() / 1000));
								p.sendMessage(CUtil.cl("&c" + "You can't use that yet! (" + remaining + " " + calculateForInt(remaining) + " left)"));
							}
						}
					}
				}
			}
		}
		
	}
	
	private String calculateForInt(int i) {
		// Singular only for 1 or -1.
		if(i == 1 || i == -1) {
			return "second";
		} else {
			return "seconds";
		}
	}
	
}
