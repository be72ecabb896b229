/*
 * Handles /warpplayer <id>: the sender is passed to WarpPlayer of the first open warp with that
 * id, or told the warp is closed.
 */
package com.calnelia.commands;

import com.calnelia.handlers.TpWarpHandler;
import com.calnelia.methods.TpWarpInstance;
import com.calnelia.utilities.CUtil;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdWarpplayer extends PWCommand {

	public CmdWarpplayer() {
		super("warpplayer", "integrated warp player command for TpWarpInstance component");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(CUtil.noconsole());
			return true;
		}
		Player p = (Player) sender;
		if (args.length == 1 && CUtil.canBeInt(args[0])) {
			boolean worked = false;
			for (TpWarpInstance tp : TpWarpHandler.warpinmap) {
				// Integer.valueOf unboxes here, so the comparison is numeric.
				if(tp.getId() == Integer.valueOf(args[0])) {
					tp.WarpPlayer(p);
					worked = true;
					break;
				} 
			}
			if(!worked) {
				p.sendMessage(CUtil.cl("&cThat warp is closed!"));
			}
		} else {
			// Non-numeric or missing ids only print to the server console; the player gets no
			// reply.
			System.out.println("warpplayer error: invalid args");
		}
		return true;
	}

	

}
