package com.calnelia.handlers;

import com.calnelia.enums.CloseReason;
import com.calnelia.main.PlayerWarps;
import com.calnelia.methods.TpWarpInstance;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class TpWarpHandler {

	//empty arraylist initialize 
	public static ArrayList<TpWarpInstance> warpinmap = new ArrayList<TpWarpInstance>();
	public static ArrayList<TpWarpInstance> deletionqueue = new ArrayList<TpWarpInstance>();
	
	//method to return a TpWarp by ID
	public static TpWarpInstance getById(int id) {
		for(TpWarpInstance tp : warpinmap) {
			if(tp.getId() == id) {
				return tp;
			}
		}
		return null;
	}
	
	//generates an id not used by any open warp
	public static int GenerateId() {
		Random r = new Random();
		int id = r.nextInt(4000);
		while(getById(id) != null) {
			id = r.nextInt(4000);
		}
		return id;
	}

	//returns true if player has too many active warps
	public static boolean PlayerHasWarp(Player p) {
		int has = 0;
		for(TpWarpInstance tp : warpinmap) {
			if(tp.getCreator() == p && tp.getOpen()) {
				has = has + 1;
			}
		}
		
		return has >= PlayerWarps.getPlugin().getConfig().getInt("max channels per player at once");
	}
	
	//close all with a 2 tick delay 
	public static void closeQueueDelay(CloseReason cr) {
		new BukkitRunnable() {

			@Override
			public void run() {
					for(TpWarpInstance tp : deletionqueue) {
						tp.close(cr);
					}
					deletionqueue.clear();
				}
		
		}.runTaskLater(PlayerWarps.getPlugin(), 2);
	}
	
}
