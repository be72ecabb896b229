/*
 * Each test enables the plug-in on a new Server after deleting its config file, so the defaults
 * are written again. It then feeds the server text lines: joins, player commands, clicks, moves
 * and ticks. It compares the exact lines each input printed. run gathers those lines, create pulls
 * a warp's ID out of them through id, and link and closed build the expected broadcast and closing
 * lines. The setup joins alice, bob and root in that order. The server keeps players in join
 * order, so every broadcast lists them in that order.
 */
package com.calnelia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the plug-in through the stand-in server's console lines, as the console start does. */
class PlayerWarpsTest {

	/**
	 * The path is relative to the working directory, which is where enablePlugin creates plugins/.
	 */
	private static final Path CONFIG = Path.of("plugins/PlayerWarps/config.yml");
	private Server server;

	@BeforeEach
	void enable() throws Exception {
		Files.deleteIfExists(CONFIG);
		// The constructor points Bukkit at this instance, so the plug-in's static calls reach the
		// server that the test reads.
		server = new Server();
		server.enablePlugin();
		run("join alice playerwarps.create playerwarps.tool", "join bob",
				"join root playerwarps.admin playerwarps.closeall");
	}

	private List<String> run(String... lines) {
		List<String> printed = new ArrayList<>();
		for (String line : lines) {
			printed.addAll(server.run(line));
		}
		return printed;
	}

	/** The ID in the "Created" line that starts what a warp's creation printed. */
	private static String id(List<String> printed) {
		assertTrue(printed.get(0).contains("-> Created."), printed.get(0));
		// The pattern keeps the digits inside the closing "(ID n)". For example, "[alice] ->
		// Created. Will expire in 3 minutes.(ID 7)" gives "7". A line that does not match would
		// come back unchanged.
		return printed.get(0).replaceAll(".*\\(ID (\\d+)\\)$", "$1");
	}

	private String create(String line) {
		return id(run(line));
	}

	private static String link(String to, String by, String msg, String id) {
		// For example, link("bob", "alice", "hi", "7") gives "[bob] [WARP] [alice] hi [CLICK]
		// {/warpplayer 7}". The braces hold the click command, which the player's printout adds
		// after the plain text.
		return "[" + to + "] [WARP] [" + by + "] " + msg + " [CLICK] {/warpplayer " + id + "}";
	}

	private static String closed(String to, String id, String reason) {
		return "[" + to + "] -> PlayerWarp (id " + id + ") closed (" + reason + ")";
	}

	@Test
	void enablingWritesTheDefaultsAndRegistersTheCommands() throws Exception {
		// Both the keys and their order in the written file are checked.
		assertEquals(List.of("expiration delay minutes: 3", "max channels per player at once: 1",
				"default tool message: warp to me!", "tool creation delay seconds: 3"), Files.readAllLines(CONFIG));
		// The server prints "Unknown command" only when no label or alias matches, so this checks
		// that both names and all aliases are registered. The commands' other output is ignored.
		for (String line : run("bob /playerwarp", "bob /pw", "bob /pwtool", "bob /warpplayer 1", "bob /joinwarpchannel 1")) {
			assertFalse(line.startsWith("Unknown command"), line);
		}
	}

	@Test
	void playerOnlineBeforeEnablingCanUseTheTool() throws Exception {
		// The new server replaces the one from the setup, so carl is already online when the
		// plug-in is enabled.
		server = new Server();
		run("join carl playerwarps.tool");
		server.enablePlugin();
		run("carl /pwtool");
		Thread.sleep(2); // a fresh player cache allows the tool 1 ms after it is made
		create("carl click RIGHT_CLICK_AIR");
	}

	@Test
	void panelShowsTheVersionFromPluginYml() {
		assertTrue(run("bob /pw").contains("[bob] Version: 1.0"));
	}

	@Test
	void createBroadcastsTheWarpAndSendsTheCreatorTheAlertsLink() {
		List<String> printed = run("alice /pw -create meet at the farm");
		String id = id(printed);
		assertEquals(List.of("[alice] -> Created. Will expire in 3 minutes.(ID " + id + ")",
				link("alice", "alice", "meet at the farm", id), link("bob", "alice", "meet at the farm", id),
				link("root", "alice", "meet at the farm", id), "[alice] Get alerts? [click] {/joinwarpchannel " + id + "}"),
				printed);
	}

	@Test
	void createNeedsPermissionAndKeepsToTheLimit() {
		assertEquals(List.of("[bob] You don't have permission to do that!"), run("bob /pw -create hi"));
		create("root /pw -create hi");
		create("alice /pw -create one");
		// The refusal comes while alice's first warp is still open. dave, who has
		// playerwarps.limit.bypass, gets a second warp.
		assertEquals(List.of("[alice] You already have an active warp! (-admin close id, -admin resend id)"),
				run("alice /pw -create two"));
		run("join dave playerwarps.create playerwarps.limit.bypass");
		create("dave /pw -create one");
		create("dave /pw -create two");
	}

	@Test
	void msgSendsTheLinkToTheNamedPlayerOnly() {
		run("join dave playerwarps.create.msg");
		List<String> printed = run("dave /pw -msg BOB come here");
		String id = id(printed);
		// subList(1, ...) skips the "Created" line, which id has already checked.
		assertEquals(List.of(link("bob", "dave", "come here", id), "[dave] Get alerts? [click] {/joinwarpchannel " + id + "}"),
				printed.subList(1, printed.size()));
		// Player names are looked up in lower case, which is why "BOB" above found bob.
		assertEquals(List.of("[dave] That player is not online!"), run("dave /pw -msg zed hi"));
	}

	@Test
	void listShowsTheOpenWarps() {
		assertEquals(List.of("[bob] ------------Warp Instances------------", "[bob] None currently open."),
				run("bob /pw -list"));
		String id = create("alice /pw -create hi");
		assertEquals(List.of("[bob] ------------Warp Instances------------", "[bob] -> ID: " + id + " (By: alice)"),
				run("bob /pw -list"));
	}

	@Test
	void adminCloseIsForTheCreatorOrAnAdmin() {
		String id = create("alice /pw -create hi");
		assertEquals(List.of("[bob] You don't have permission to do that!"), run("bob /pw -admin close " + id));
		// bob lacks permission yet gets the number error, so the ID is parsed before the
		// permission check.
		assertEquals(List.of("[bob] Id needs to be a number!"), run("bob /pw -admin close 1.5"));
		// The closing notice goes to the creator, and the confirmation goes to whoever ran the
		// command.
		assertEquals(List.of(closed("alice", id, "command run"), "[alice] Warp closed!"), run("alice /pw -admin close " + id));
		assertEquals(List.of("[root] A player warp with that ID does not exist!"), run("root /pw -admin close " + id));
		String other = create("alice /pw -create again");
		assertEquals(List.of(closed("alice", other, "command run"), "[root] Warp closed!"), run("root /pw -admin close " + other));
	}

	@Test
	void adminCloseallClosesEveryWarpTwoTicksLater() {
		String id = create("alice /pw -create hi");
		assertEquals(List.of("[alice] You don't have permission to do that!"), run("alice /pw -admin closeall"));
		// The command itself prints nothing. The notice reaches root on the first tick and alice
		// on the second.
		assertEquals(List.of(closed("root", id, "closed by admin")), run("root /pw -admin closeall", "tick 1"));
		assertEquals(List.of(closed("alice", id, "closed by admin")), run("tick 1"));
	}

	@Test
	void adminResendSendsPublicWarpsToAllAndPrivateOnesToTheRecipient() {
		String open = create("alice /pw -create hi");
		assertEquals(List.of("[bob] You don't have permission to do that!"), run("bob /pw -admin resend " + open));
		assertEquals(List.of(link("alice", "alice", "hi", open), link("bob", "alice", "hi", open),
				link("root", "alice", "hi", open), "[alice] Re-sent!"), run("alice /pw -admin resend " + open));
		run("join dave playerwarps.create.msg");
		String secret = create("dave /pw -msg bob psst");
		// A warp made with -msg is re-sent only to its recipient, bob.
		assertEquals(List.of(link("bob", "dave", "psst", secret), "[root] Re-sent!"), run("root /pw -admin resend " + secret));
	}

	@Test
	void adminReloadconfigAppliesTheEditedFile() throws Exception {
		// This edits the file that enabling wrote, and the reload must apply the new value to the
		// next warp.
		Files.writeString(CONFIG, Files.readString(CONFIG).replace("delay minutes: 3", "delay minutes: 1"));
		assertEquals(List.of("[root] Reloaded!"), run("root /pw -admin reloadconfig"));
		assertTrue(run("alice /pw -create hi").get(0).contains("Will expire in 1 minutes."));
	}

	@Test
	void warpplayerTeleportsToTheWarpAndAlertsTheChannel() {
		// move changes the location without printing a teleport. alice moves again after creating
		// the warp, yet bob lands at 10 64 -5, so the warp keeps the location it had at creation.
		run("alice move 10 64 -5");
		String id = create("alice /pw -create hi");
		run("alice move 1 1 1", "alice /joinwarpchannel " + id);
		assertEquals(List.of("bob teleported to 10 64 -5", "[bob] Teleported you!", "[alice] [WARP] bob warped! (ID " + id + ")"),
				run("bob /warpplayer " + id));
		run("alice /pw -admin close " + id);
		assertEquals(List.of("[bob] That warp is closed!"), run("bob /warpplayer " + id));
	}

	@Test
	void joinwarpchannelAddsTheCreatorOnce() {
		String id = create("alice /pw -create hi");
		assertEquals(List.of("[alice] Added!", "[alice] Already in alerts!"),
				run("alice /joinwarpchannel " + id, "alice /joinwarpchannel " + id));
	}

	@Test
	void toolCreatesAWarpOnAnAirClickWithItsCooldown() throws Exception {
		assertEquals(List.of("[bob] You don't have permission to do that!"), run("bob /pwtool"));
		// A block click makes no warp and prints nothing.
		assertEquals(List.of(), run("alice /pwtool", "alice click RIGHT_CLICK_BLOCK"));
		// The sleep gives the tool's 1 ms allowance time to pass.
		Thread.sleep(2);
		List<String> printed = run("alice click LEFT_CLICK_AIR");
		// Index 0 is the "Created" line, 1 is alice's own link, and 2 is bob's.
		assertEquals(link("bob", "alice", "warp to me!", id(printed)), printed.get(2));
		String refused = run("alice click RIGHT_CLICK_AIR").get(0);
		// The default delay is 3 seconds, and either 2 or 3 may remain, depending on how the
		// elapsed time rounds.
		assertTrue(refused.matches("\\[alice\\] You can't use that yet! \\([23] seconds left\\)"), refused);
	}

	@Test
	void warpExpiresAfterTheConfiguredMinutes() {
		String id = create("alice /pw -create hi");
		// 3 minutes at 20 ticks a second is 3600 ticks. Nothing closes within them, and the expiry
		// notice comes on the tick after.
		assertEquals(List.of(), run("tick 3600"));
		assertEquals(List.of(closed("alice", id, "expired")), run("tick 1"));
	}

	@Test
	void consoleIsRefusedAndUnknownArgumentsGetTheUsage() {
		String noconsole = "[console] That command cannot be run by console!";
		// A line that starts with "/" is sent by the console.
		assertEquals(List.of(noconsole, noconsole), run("/pw", "/pwtool"));
		assertEquals(List.of("[alice] Invalid usage! Usage: /playerwarp (message / -admin)",
				"[alice] Invalid usage! Usage: /playerwarp -admin (close + id, closeall (admin), resend + id)",
				"[alice] Invalid usage! Usage: /pwtool"), run("alice /pw -x", "alice /pw -admin x", "alice /pwtool x"));
	}
}
