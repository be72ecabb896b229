/*
 * Dispatches /playerwarp (alias pw) by its first argument. No argument prints plugin info, -create
 * and -msg open a new TpWarpInstance at the sender's location, -list prints open warps, and -admin
 * handles close, closeall, resend and reloadconfig. Open warps are read from the shared static
 * list TpWarpHandler.warpinmap and found by id through TpWarpHandler.getById. Only players may run
 * it; the console is refused before any branch.
 */
package com.calnelia.commands;

import com.calnelia.enums.CloseReason;
import com.calnelia.handlers.TpWarpHandler;
import com.calnelia.main.PlayerWarps;
import com.calnelia.methods.TpWarpInstance;
import com.calnelia.utilities.CUtil;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdPlayerwarp extends PWCommand {

	public CmdPlayerwarp() {
		super("playerwarp", "create a warp to your current location", "pw");
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(CUtil.noconsole());
			return false;
		}
		Player p = (Player) sender;
		if (args.length == 0) {
			StringBuilder finalmsg = new StringBuilder();
			finalmsg.append(CUtil.cl("&8------------&dPlayerWarps&8------------\n"));
			finalmsg.append(CUtil.cl("&8Version: &d" + PlayerWarps.pGetVersion() + "\n"));
			finalmsg.append(CUtil.cl("&8Author: &dwarpdev\n"));
			finalmsg.append(CUtil.cl("&8Github: &dcode.example/warpdev/warps\n"));
			finalmsg.append(CUtil.cl("&8Spigot: &ddownloads.example/resources/warps/\n"));
			p.sendMessage(finalmsg.toString());
		} else if (args[0].equalsIgnoreCase("-create") && args.length > 1) {
			if (!p.hasPermission("playerwarps.create") && !p.hasPermission("playerwarps.admin")) {
				p.sendMessage(CUtil.noperm());
			} else {
				// A new warp is allowed when the player is under the configured per-player limit,
				// or holds the bypass or admin permission.
				if(!TpWarpHandler.PlayerHasWarp(p) || p.hasPermission("playerwarps.limit.bypass") || p.hasPermission("playerwarps.admin")) {
					StringBuilder finalmsg = new StringBuilder();
					// Joins every word after -create with a trailing space, so "-create meet here"
					// gives the message "meet here ".
					for (int i = 1; i < args.length; i++) {
						finalmsg.append(args[i] + " ");
					}
					new TpWarpInstance(p.getLocation(), p, finalmsg.toString());
					return false;
				} p.sendMessage(CUtil.cl("&cYou already have an active warp! (-admin close id, -admin resend id)"));
			}
		} else if (args[0].equalsIgnoreCase("-admin")) {
		
			if (args.length == 3 && args[1].equalsIgnoreCase("close")) {
				if(CUtil.canBeInt(args[2])) {
				if (TpWarpHandler.getById(Integer.valueOf(args[2])) != null) {
					// Closing is allowed to the warp's creator, matched by identity, or to anyone
					// with admin permission.
					if(TpWarpHandler.getById(Integer.valueOf(args[2])).getCreator() != p && !p.hasPermission("playerwarps.admin")) {
						p.sendMessage(CUtil.cl("&cYou don't have permission to do that!"));
					} else {
						TpWarpHandler.getById(Integer.valueOf(args[2])).close(CloseReason.COMMAND0RUN);
						p.sendMessage(CUtil.cl("&8Warp closed!"));
					
					}
				} else {
					p.sendMessage(CUtil.cl("&cA player warp with that ID does not exist!"));
				}
				} else { 
					p.sendMessage(CUtil.cl("&cId needs to be a number!"));
				}
			} else if(args.length == 2 && args[1].equalsIgnoreCase("closeall")) {
				if(p.hasPermission("playerwarps.closeall")) {
					//queue every warp to be closed after a short delay
					TpWarpHandler.closeQueueDelay(CloseReason.CLOSED0BY0ADMIN);
					for(TpWarpInstance tp : TpWarpHandler.warpinmap) {
						TpWarpHandler.deletionqueue.add(tp);
						if(tp.getCreator() != p) {
							// The reason prints as "closed by admin": it is lowercased and each 0
							// is replaced by a space. The sender gets no line for their own warps.
							p.sendMessage(CUtil.cl("&d-> &8PlayerWarp (id &d" + tp.getId() + "&8) closed (" + CloseReason.CLOSED0BY0ADMIN.toString().toLowerCase().replace("0", " ") + ")"));
						}
					}
					return false;
				} else p.sendMessage(CUtil.cl("&cYou don't have permission to do that!"));
			} else if(args.length == 3 && args[1].equalsIgnoreCase("resend")) {
				if(CUtil.canBeInt(args[2])) {
					if(TpWarpHandler.getById(Integer.valueOf(args[2])) != null) {
						TpWarpInstance tp = TpWarpHandler.getById(Integer.valueOf(args[2]));
						if(tp.getCreator() != p && !p.hasPermission("playerwarps.admin")) { 
							p.sendMessage(CUtil.noperm());
						} else {
							tp.resendWarpMessage();
							p.sendMessage(CUtil.cl("&8Re-sent!"));
						}
					} else {
						p.sendMessage(CUtil.cl("&cNo channel with that ID!"));
					}
				} else {
					p.sendMessage(CUtil.cl("&cId needs to be a number!"));
				}
			} else if(args.length == 2 && args[1].equalsIgnoreCase("reloadconfig")) {
				if(p.hasPermission("playerwarps.admin")) {
					
					// Reloads the plugin config, so values read from it on each lookup, such as
					// the per-player warp limit, take the new values.
					PlayerWarps.getPlugin().reloadConfig();
					p.sendMessage(CUtil.cl("&8Reloaded!"));
				} 
			} else { 
				p.sendMessage(CUtil.usage("/playerwarp -admin (close + id, closeall (admin), resend + id)"));
			}
		} else if (args[0].equalsIgnoreCase("-list") && args.length == 1) {
			StringBuilder finalmsg = new StringBuilder();
		
			finalmsg.append(CUtil.cl("&8------------&dWarp Instances&8------------\n"));
			if(TpWarpInstance.warpinmap.size() > 0) {
			for(TpWarpInstance i : TpWarpHandler.warpinmap) {
				finalmsg.append(CUtil.cl("&d-> &8ID: &d" + i.getId() + " &8(By: &d" + i.getCreator().getName() + "&8)\n"));
			}} else {
				finalmsg.append(CUtil.cl("&8&lNone currently open."));
			}
			
			p.sendMessage(finalmsg.toString());
		} else if (args[0].equalsIgnoreCase("-msg") && args.length >= 3) {
			// -msg needs at least a target name and one word. args[1] must name an online player,
			// and the message starts at args[2].
			if(p.hasPermission("playerwarps.create.msg")) {
				if(Bukkit.getPlayer(args[1]) != null) {
					StringBuilder sb = new StringBuilder();
					for(int i = 2; i < args.length; i++) {
						sb.append(args[i] + " ");
					}
					new TpWarpInstance(p.getLocation(), p, sb.toString(), Bukkit.getPlayer(args[1]));
					return false;
				} else p.sendMessage(CUtil.cl("&cThat player is not online!"));
				
			} else p.sendMessage(CUtil.noperm());
		
		} else { 
			p.sendMessage(CUtil.usage("/playerwarp (message / -admin)"));
		}
		return false;
	}
	
}
