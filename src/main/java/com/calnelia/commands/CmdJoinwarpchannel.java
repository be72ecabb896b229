/*
 * Handles /joinwarpchannel <id>: a player who created the open warp with that numeric id is added
 * to its alerts channel, and gets a reply either way. Console senders are refused, and bad
 * arguments are only logged to standard output.
 */
package com.calnelia.commands;

import com.calnelia.handlers.TpWarpHandler;
import com.calnelia.methods.TpWarpInstance;
import com.calnelia.utilities.CUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdJoinwarpchannel extends PWCommand {

	public CmdJoinwarpchannel() {
		super("joinwarpchannel", "integrated into TpWarpInstance component");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(CUtil.noconsole());
			return true;
		}
		Player p = (Player) sender;
		if (args.length == 1 && CUtil.canBeInt(args[0])) {
			for (TpWarpInstance tp : TpWarpHandler.warpinmap) {
				//channel is for the current player and it's the right id and the player isn't already in alerts
				
				if(tp.getId() == Integer.valueOf(args[0]) && tp.getCreator() == p) {
					if(!tp.getPlayersInAlertsChannel().contains(p)) {
						tp.AddToAlerts(p);
						p.sendMessage(CUtil.cl("&6Added!"));
						continue;
					} 
					p.sendMessage(CUtil.cl("&cAlready in alerts!"));
				}
			}
		} else {
			System.out.println("warpplayer error: invalid args");
		}
		return true;
	}

	

}
