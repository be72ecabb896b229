/*
 * Gives players with the tool or admin permission a named compass. ActionHandler recognises it by
 * its display name and turns a click with it into a warp.
 */
package com.calnelia.commands;

import com.calnelia.utilities.CUtil;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CmdPwtool extends PWCommand {

	/**
	 * One tool stack is built per command instance and handed out on every use. Its display name
	 * must stay equal to the one ActionHandler compares against.
	 */
	private ItemStack tool = new ItemStack(Material.COMPASS);
	private ItemMeta toolmeta = tool.getItemMeta();
	
	@SuppressWarnings("deprecation")
	public CmdPwtool() {
		super("pwtool", "tool for quick player warp creation");
		toolmeta.setDisplayName(CUtil.cl("&6Player Warp Tool"));
		String[] lore = { CUtil.cl("&8Right click to create player warp"), CUtil.cl("&8Default message configurable in console") };
		toolmeta.setLore(Arrays.asList(lore));
		tool.setItemMeta(toolmeta);
	} 
	
	
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage(CUtil.noconsole());
			return false;
		}
		Player p = (Player) sender;
		if(!p.hasPermission("playerwarps.tool") && !p.hasPermission("playerwarps.admin")) {
			p.sendMessage(CUtil.noperm());
		} else {
			// Any extra argument gets the usage reply instead of a tool.
			if(args.length == 0) {
				p.getInventory().addItem(tool);
			} else p.sendMessage(CUtil.usage("/pwtool"));
		}
		return false;
	}

}
