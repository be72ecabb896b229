package com.calnelia.methods;

import com.calnelia.enums.CloseReason;
import com.calnelia.handlers.TpWarpHandler;
import com.calnelia.main.PlayerWarps;
import com.calnelia.utilities.CUtil;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/** This class is used when player creates a TpWarp. */
public class TpWarpInstance extends TpWarpHandler {

	/** Location of warp */
	private final Location warpLocation;

	/** Permission to warp: <b>NOT YET IMPLEMENTED</b> */
	private final String permission;

	/** The player who created this warp */
	private final Player by;

	/** The notes about the warp provided by the creator */
	private final String msg;

	/** The id of the warp. Used for commands */
	private final int id;

	/** Players who have warped using this warp */
	List<Player> warped = new ArrayList<>();

	/** A list of players in the alerts chat channel */
	List<Player> alerts = new ArrayList<>();

	/**
	 * Timer: this is the time in seconds the warp takes until it expires.
	 */
	private int timer = PlayerWarps.getPlugin().getConfig().getInt("expiration delay minutes") * 60;

	/** When true, other users can warp to location */
	private boolean open = true;

	/** BaseComponent/alerts channel link that is sent to the creator. */
	BaseComponent comp = new TextComponent("Get alerts? [click]");
	
	/**
	 * Set only by the constructors: false with a null reciever for broadcast warps, and true with
	 * the given recipient for private ones.
	 */
	private final boolean isPrivate;
	private final Player reciever;

	/**
	 * The TpWarp constructor. When this is invoked, it broadcasts a message
	 * that contains a warp link to all players and sends the alerts channel
	 * link to the creator.
	 * 
	 * @param loc
	 *            - location of warp
	 * @param by
	 *            - creator of warp
	 * @param msg
	 *            - warp message, set by creator
	 */
	public TpWarpInstance(Location loc, Player by, final String msg) {
		// Field initializers, including timer and runn, run before this body even though runn is
		// declared further down, so runn can be scheduled here. Because timer reads the config,
		// the plugin must already be enabled.
		this.warpLocation = loc;
		this.by = by;
		this.permission = null;
		this.id = GenerateId();
		this.msg = msg;
		isPrivate = false;
		reciever = null;
		BaseComponent prefixComp = new TextComponent("[WARP] ");
		BaseComponent byComp = new TextComponent("[" + by.getName() + "] ");
		BaseComponent msgComp = new TextComponent(msg + "[CLICK]");
		prefixComp.setColor(ChatColor.AQUA);
		byComp.setColor(ChatColor.GOLD);
		msgComp.setColor(ChatColor.GOLD);
		msgComp.setBold(true);
		msgComp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/warpplayer " + this.id));
		comp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/joinwarpchannel " + this.id));
		comp.setColor(ChatColor.GREEN);
		comp.setBold(true);
		// Added before the countdown starts, so that the task's close can remove it.
		warpinmap.add(this);
		by.sendMessage(
				CUtil.cl("&d-> &8Created. Will expire in " + (timer / 60) + " minutes.(ID &d" + this.id + "&8)"));
		// Runs every 20 ticks, about once a second at the normal tick rate, starting at once.
		// Example: a 3 minute setting gives timer 180, and the warp closes on the 181st run, about
		// 180 seconds in.
		runn.runTaskTimer(PlayerWarps.getPlugin(), 0, 20);
		Bukkit.spigot().broadcast(new BaseComponent[] { prefixComp, byComp, msgComp });
		by.spigot().sendMessage(comp);
	}
	
	/**
	 * The TpWarp constructor for private warps. When this is invoked, it sends a
	 * message that contains a warp link to the recipient and sends the alerts
	 * channel link to the creator.
	 * 
	 * @param loc
	 *            - location of warp
	 * @param by
	 *            - creator of warp
	 * @param msg
	 *            - warp message, set by creator
	 * @param to
	 *            - recipient of the warp
	 */
	public TpWarpInstance(Location loc, Player by, final String msg, Player to) {
		this.warpLocation = loc;
		this.by = by;
		this.permission = null;
		this.id = GenerateId();
		this.msg = msg;
		isPrivate = true;
		reciever = to;
		BaseComponent prefixComp = new TextComponent("[WARP] ");
		BaseComponent byComp = new TextComponent("[" + by.getName() + "] ");
		BaseComponent msgComp = new TextComponent(msg + "[CLICK]");
		prefixComp.setColor(ChatColor.AQUA);
		byComp.setColor(ChatColor.GOLD);
		msgComp.setColor(ChatColor.GOLD);
		msgComp.setBold(true);
		msgComp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/warpplayer " + this.id));
		comp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/joinwarpchannel " + this.id));
		comp.setColor(ChatColor.GREEN);
		comp.setBold(true);
		warpinmap.add(this);
		by.sendMessage(
				CUtil.cl("&d-> &8Created. Will expire in " + (timer / 60) + " minutes.(ID &d" + this.id + "&8)"));
		runn.runTaskTimer(PlayerWarps.getPlugin(), 0, 20);
		// Only the recipient sees the warp link; the creator still gets the alerts link.
		to.spigot().sendMessage(new BaseComponent[] { prefixComp, byComp, msgComp });
		by.spigot().sendMessage(comp);
	}

	/** Timer for {@link #timer} */
	BukkitRunnable runn = new BukkitRunnable() {
		public void run() {

			// Counts seconds down to 0, then closes on the following run.
			if (timer > 0) {
				timer--;
			} else {
				close(CloseReason.EXPIRED);
			}

		}
	};
	
	/** Resends the warp message, to the recipient if private, otherwise to all players. */
	public void resendWarpMessage() {
		BaseComponent prefixComp = new TextComponent("[WARP] ");
		BaseComponent byComp = new TextComponent("[" + by.getName() + "] ");
		BaseComponent msgComp = new TextComponent(msg + "[CLICK]");
		prefixComp.setColor(ChatColor.AQUA);
		byComp.setColor(ChatColor.GOLD);
		msgComp.setColor(ChatColor.GOLD);
		msgComp.setBold(true);
		msgComp.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/warpplayer " + this.id));
		// Only the warp link is resent, not the alerts link.
		if (isPrivate) {
			reciever.spigot().sendMessage(new BaseComponent[] { prefixComp, byComp, msgComp });
		} else {
			Bukkit.spigot().broadcast(new BaseComponent[] { prefixComp, byComp, msgComp });
		}
	}

	/**
	 * Method to warp a player.<br>
	 * Logic: If {@link #open} = true, then teleport player. If not, give player
	 * message saying it is closed.
	 * 
	 * @param p
	 *            - player to warp
	 */
	public void WarpPlayer(Player p) {

		// A closed warp does not teleport the player, record them or notify the alerts channel.
		if (this.open) {
			p.teleport(this.warpLocation);
			p.sendMessage(CUtil.cl("&6Teleported you!"));
			// A player who warps repeatedly is added each time.
			this.warped.add(p);
			this.SendToAlerts(p);
		} else {
			p.sendMessage(CUtil.cl("&cWarp is closed!"));
		}
	}

	/**
	 * Sends a message to all players in the {@link #alerts} list.
	 * 
	 * @param warped
	 *            - the player who warped.
	 */
	public void SendToAlerts(Player warped) {
		for (Player p : alerts) {
			p.sendMessage(CUtil.cl("&b[WARP] &6" + warped.getName() + " warped! &8(ID " + this.id + ")"));
		}
	}

	/**
	 * Gives creator of warp.
	 * 
	 * @return - creator of warp
	 */
	public Player getCreator() {
		return this.by;
	}
	
	/** If warp is {@link #isPrivate}, returns recipient. (null otherwise.) */
	public Player getReciever() {
			return this.reciever;
	}

	/** Returns: true if warp is private */
	public boolean getPrivate() {
		return this.isPrivate;
	}

	/**
	 * Gets warp location of warp.
	 * 
	 * @return - location of warp
	 */
	public Location getLocation() {
		return this.warpLocation;
	}

	/**
	 * Gets permission of warp.
	 * 
	 * @return - permission needed to warp to warp point
	 */
	public String getPermission() {
		return this.permission;
	}

	/**
	 * Adds player so that they receive messages when players use a warp.
	 * 
	 * @param p
	 *            - player to add to list
	 */
	public void AddToAlerts(Player p) {
		// The same player can be added more than once and then receives each alert that many
		// times.
		this.alerts.add(p);
	}

	/** Gets the ID of instance of warp. */
	public int getId() {
		return this.id;
	}

	/**
	 * Both close methods stop the countdown and remove the warp from warpinmap; they differ only
	 * in the message sent to the creator.
	 */
	public void close() {
		open = false;
		runn.cancel();
		by.sendMessage(CUtil.cl("&d-> &8PlayerWarp (id &d" + this.id + "&8) closed (no reason)"));
		warpinmap.remove(this);
	}

	/**
	 * Closes warp and sends reason given in {@code CloseReason txt} to creator.
	 * 
	 * @param cr
	 *            - {@code CloseReason txt} that will be read by creator.
	 */
	public void close(CloseReason cr) {
		// The reason is shown lower-cased, with any '0' in the constant's name shown as a space.
		this.open = false;
		this.runn.cancel();
		by.sendMessage(CUtil
				.cl("&d-> &8PlayerWarp (id &d" + this.id + "&8) closed (" + cr.toString().toLowerCase().replace("0", " ") + ")"));
		warpinmap.remove(this);
	}

	/** Returns the opened status of this instance. */
	public boolean getOpen() {
		return this.open;
	}
	
	/** Returns the players in the cache: alerts list */
	public List<Player> getPlayersInAlertsChannel() {
		// Returns the live list, so changes made through it change who gets alerts.
		return this.alerts;
	}
}
