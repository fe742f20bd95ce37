/*
 * Drives /wyg and its /showitem label as players through the console and reads back who received
 * what, using the "<receiver>: " prefix that received filters on. One test shares every equipment
 * slot with everyone, one shares with a single player and checks tab completion, and one checks
 * that mistakes give error messages and share nothing.
 */
package com.zalnovia.wyg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShareCommandTest
{
	/**
	 * The end of a diamond sword share, from its sprite to the closing bracket.
	 */
	private static final String SWORD = "<sprite:'minecraft:item/diamond_sword'/> <lang:item.minecraft.diamond_sword/>]";
	
	@Test
	void eachSlotIsSharedWithEveryone(@TempDir Path folder) throws Exception
	{
		StandInServer server = new StandInServer(folder);
		server.send("join Alice", "join Bob",
				"item Alice hand diamond_sword",
				"item Alice offhand shield",
				"item Alice head diamond_helmet",
				"item Alice chest diamond_chestplate",
				"item Alice legs diamond_leggings",
				"item Alice feet diamond_boots",
				"cmd Alice /wyg hand",
				"cmd Alice /showitem hand");
		// Slot names here are the command's names (helmet, boots), not the item line's (head,
		// feet).
		for (String slot : List.of("offhand", "helmet", "chestplate", "leggings", "boots"))
		{
			server.send("cmd Alice /wyg " + slot);
		}
		List<String> output = server.stop();
		
		List<String> shares = StandInServer.received(output, "Bob");
		// Alice and the console get exactly Bob's lines, so every share went to everyone.
		assertEquals(StandInServer.received(output, "Alice"), shares);
		assertEquals(StandInServer.received(output, "CONSOLE"), shares);
		// The sword appears twice because /wyg hand and /showitem hand each share it.
		List<String> items = List.of("diamond_sword", "diamond_sword", "shield", "diamond_helmet",
				"diamond_chestplate", "diamond_leggings", "diamond_boots");
		// One line per command and receiver; the whole output is the failure message.
		assertEquals(items.size(), shares.size(), String.join("\n", output));
		for (int i = 0; i < items.size(); i++)
		{
			assertTrue(shares.get(i).startsWith("Alice <gray>shared</gray> <hover:show_text:'"), shares.get(i));
			assertTrue(shares.get(i).endsWith("[<sprite:'minecraft:item/" + items.get(i) + "'/> <lang:item.minecraft."
					+ items.get(i) + "/>]"), shares.get(i));
		}
	}
	
	@Test
	void sharesWithOnePlayerAndCompletesOthers(@TempDir Path folder) throws Exception
	{
		StandInServer server = new StandInServer(folder);
		// Tab lines print "Alice completions: ...", which received reads with "Alice completions"
		// as receiver.
		server.send("join Alice", "join Bob", "join Carol",
				"item Alice hand diamond_sword",
				"cmd Alice /wyg hand Bob",
				"tab Alice /wyg hand ",
				"tab Alice /wyg hand c",
				"tab Alice /wyg ");
		List<String> output = server.stop();
		
		assertEquals(1, StandInServer.received(output, "Bob").size());
		assertTrue(StandInServer.received(output, "Bob").get(0).endsWith(SWORD));
		assertEquals(StandInServer.received(output, "Bob"), StandInServer.received(output, "Alice"));
		// A targeted share reaches only the target and the sender, not Carol or the console.
		assertEquals(List.of(), StandInServer.received(output, "Carol"));
		assertEquals(List.of(), StandInServer.received(output, "CONSOLE"));
		// After a subcommand, completions list other online players but not Alice, filtered by
		// prefix regardless of case (c gives Carol); after /wyg alone they are the six slots and
		// reload.
		assertEquals(List.of("Bob, Carol", "Carol", "hand, offhand, helmet, chestplate, leggings, boots, reload"),
				StandInServer.received(output, "Alice completions"));
	}
	
	@Test
	void mistakesShareNothing(@TempDir Path folder) throws Exception
	{
		StandInServer server = new StandInServer(folder);
		// Each line is one mistake: Bob's empty hand, Alice's empty feet, naming herself, an
		// offline name, an unknown subcommand, and the console, which is not a player.
		server.send("join Alice", "join Bob",
				"item Alice hand diamond_sword",
				"cmd Bob /wyg hand",
				"cmd Alice /wyg boots",
				"cmd Alice /wyg hand Alice",
				"cmd Alice /wyg hand Zed",
				"cmd Alice /wyg sword",
				"wyg hand");
		List<String> output = server.stop();
		
		assertEquals(List.of("<red>You're not wearing/holding anything in your main hand!"),
				StandInServer.received(output, "Bob"));
		assertEquals(List.of("<red>You're not wearing/holding anything in your boots!",
				"<red>Use the command without a target to share your item with everyone!",
				"<red>Unknown player: Zed",
				"<red>Unknown subcommand: sword"), StandInServer.received(output, "Alice"));
		assertEquals(List.of("<red>This command can only be run by a player"),
				StandInServer.received(output, "CONSOLE"));
	}
}
