/*
 * Checks through the server's console that bracketed slot words in chat become the item held or
 * worn in that slot, shown identically to every online player and the console, while anything not
 * a tag stays as typed. The item helper builds the expected form of one item, and withoutHoverText
 * strips hover bodies so only that form is compared.
 */
package com.zalnovia.wyg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChatTagTest
{
	private static String item(String material)
	{
		// For diamond_sword this gives <hover>[<sprite:'minecraft:item/diamond_sword'/>
		// <lang:item.minecraft.diamond_sword/>], the shape withoutHoverText leaves behind.
		return "<hover>[<sprite:'minecraft:item/" + material + "'/> <lang:item.minecraft." + material + "/>]";
	}
	
	@Test
	void tagsBecomeItems(@TempDir Path folder) throws Exception
	{
		StandInServer server = new StandInServer(folder);
		// Tags match case-insensitively ([HEAD]), and aliases such as Mainhand, Chest, legs and
		// feet resolve to the same slots as hand, chestplate, leggings and boots.
		List<String> output = server.stop("join Alice", "join Bob",
				"item Alice hand diamond_sword",
				"item Alice offhand shield",
				"item Alice head diamond_helmet",
				"item Alice chest diamond_chestplate",
				"item Alice legs diamond_leggings",
				"item Alice feet diamond_boots",
				"chat Alice look at my [hand] and [HEAD], not [foo]",
				"chat Alice [Mainhand][offhand][helmet][chestplate][Chest][leggings][legs][boots][feet]");
		
		// The backslash before <Alice> escapes its opening bracket in the MiniMessage text.
		List<String> expected = List.of(
				"\\<Alice> look at my " + item("diamond_sword") + " and " + item("diamond_helmet") + ", not [foo]",
				"\\<Alice> " + item("diamond_sword") + item("shield") + item("diamond_helmet")
						+ item("diamond_chestplate") + item("diamond_chestplate") + item("diamond_leggings")
						+ item("diamond_leggings") + item("diamond_boots") + item("diamond_boots"));
		for (String receiver : List.of("Alice", "Bob", "CONSOLE"))
		{
			assertEquals(expected, StandInServer.withoutHoverText(StandInServer.received(output, receiver)));
		}
	}
	
	@Test
	void linesWithoutItemsStayAsTyped(@TempDir Path folder) throws Exception
	{
		StandInServer server = new StandInServer(folder);
		// Even [boots], a tag that resolves above, stays as typed when that slot is empty, as do
		// near misses like [main_hand] and [hand1].
		List<String> output = server.stop("join Alice",
				"item Alice hand diamond_sword",
				"chat Alice hello there",
				"chat Alice [boots] [foo] [main_hand] [hand1] hand");
		
		assertEquals(List.of("\\<Alice> hello there", "\\<Alice> [boots] [foo] [main_hand] [hand1] hand"),
				StandInServer.received(output, "CONSOLE"));
	}
}
