/*
 * Checks the hover tooltip the plugin builds for shared items, read from the console's copy of
 * each share through hoverTexts. Items come from the console's item line with damage, name, lore,
 * enchantments and attribute modifiers, and several tests edit config.yml and reload first to
 * change tooltip lines, attribute sections and durability formats. The expected strings pin down
 * section order, blank-line handling and number formatting.
 */
package com.zalnovia.wyg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TooltipTest
{
	/**
	 * Header of the main-hand attribute section, reused by several expected tooltips.
	 */
	private static final String SWORD_HEADER = "<gray>When <lang:item.modifiers.mainhand/>:</gray>";
	
	@Test
	void sharedItemCarriesItsTooltip(@TempDir Path folder) throws Exception
	{
		List<String> output = new StandInServer(folder).stop("join Alice",
				"item Alice hand diamond_sword; damage 61; name <gold>Excalibur; lore A legendary blade;"
						+ " lore Forged in fire; enchant sharpness 5; enchant mending 1",
				"cmd Alice /wyg hand");
		
		// The custom name comes before the material name rather than replacing it; 1561 durability
		// less 61 damage gives 1500/1561; the sword's +6 damage and -2.4 speed on the player's
		// base 1 and 4 give 7 and 1.6; mending at level 1 shows no level.
		assertEquals(List.of("<gold>Excalibur</gold><br><lang:item.minecraft.diamond_sword/><br><br>"
				+ "<gray><lang:enchantment.minecraft.sharpness/> <lang:enchantment.level.5/></gray><br>"
				+ "<gray><lang:enchantment.minecraft.mending/></gray><br><br>"
				+ "A legendary blade<br>Forged in fire<br><br>"
				+ SWORD_HEADER + "<br>7 attack damage<br>1.6 attack speed<br><br>"
				+ "<gray>Durability: 1500/1561"),
				StandInServer.hoverTexts(output, "CONSOLE"));
	}
	
	@Test
	void reloadAppliesTheEditedConfig(@TempDir Path folder) throws Exception
	{
		StandInServer server = new StandInServer(folder);
		server.send("join Alice", "item Alice hand apple", "cmd Alice /wyg hand");
		// Each share is awaited before the file is edited, so edits come only after the server has
		// handled the earlier lines.
		server.await("CONSOLE: Alice <gray>shared</gray>");
		server.writeConfig("format: \"<player> <gray>shared</gray> <item>\"",
				"format: \"<player_head> <player> <gold>shows off</gold> <item>\"");
		// The file changed but was not reloaded, so this share must still use the old format.
		server.send("cmd Alice /wyg hand");
		server.await("CONSOLE: Alice <gray>shared</gray>");
		// After the console's reload, the next share uses the new format with the player head.
		server.send("wyg reload", "cmd Alice /wyg hand");
		server.await("CONSOLE: <head:Alice/> Alice <gold>shows off</gold> <hover:show_text:");
		// Alice reloads this herself; the expected last share keeps its bracketed item but has no
		// hover, so this setting, once reloaded, drops the tooltip.
		server.writeConfig("enabled: true", "enabled: false");
		List<String> output = server.stop("cmd Alice /wyg reload", "cmd Alice /wyg hand");
		
		List<String> alice = StandInServer.received(output, "Alice");
		// The reply to Alice's reload is the second to last line she gets, so players may reload
		// too.
		assertEquals("<green>WYG config reloaded!", alice.get(alice.size() - 2));
		assertEquals("<head:Alice/> Alice <gold>shows off</gold> [<sprite:'minecraft:item/apple'/>"
				+ " <lang:item.minecraft.apple/>]", alice.get(alice.size() - 1));
	}
	
	@Test
	void blankLinesCollapseAndTheItemNameShowsWhenConfigured(@TempDir Path folder) throws Exception
	{
		StandInServer server = new StandInServer(folder);
		// Adds two blank lines before the <name> line.
		server.editConfig("    - \"<name>\"", "    - \"\"\n    - \"\"\n    - \"<name>\"");
		server.send("join Alice", "item Alice hand apple", "cmd Alice /wyg hand",
				"item Alice hand diamond_sword; lore A blade", "cmd Alice /wyg hand");
		// Two awaits consume both shares' lines, so the next config edit comes after both were
		// made.
		server.await("CONSOLE: Alice");
		server.await("CONSOLE: Alice");
		// With this on, the name line shows even when it equals the material name, so the third
		// tooltip names the sword twice.
		server.editConfig("render-if-same-as-name: false", "render-if-same-as-name: true");
		List<String> output = server.stop("cmd Alice /wyg hand");
		
		// Leading, trailing and repeated blanks, and blanks around empty sections, give at most one
		// blank line between shown sections.
		assertEquals(List.of("<lang:item.minecraft.apple>",
				"<lang:item.minecraft.diamond_sword/><br><br>A blade<br><br>" + SWORD_HEADER
						+ "<br>7 attack damage<br>1.6 attack speed<br><br><gray>Durability: 1561/1561",
				"<lang:item.minecraft.diamond_sword/><br><lang:item.minecraft.diamond_sword/><br><br>A blade<br><br>"
						+ SWORD_HEADER + "<br>7 attack damage<br>1.6 attack speed<br><br><gray>Durability: 1561/1561"),
				StandInServer.hoverTexts(output, "CONSOLE"));
	}
	
	@Test
	void attributeTotalsAddTheModifiersToThePlayersBase(@TempDir Path folder) throws Exception
	{
		StandInServer server = new StandInServer(folder);
		// Adds, after the attribute section, a blank line, a chest-slot header and the knockback
		// resistance total alone.
		server.editConfig("    - \"<attributes>\"", "    - \"<attributes>\"\n    - \"\"\n"
				+ "    - \"<attributes_header:chest>\"\n    - \"<attributes:knockback_resistance>\"");
		List<String> output = server.stop("join Alice",
				"item Alice hand netherite_chestplate", "cmd Alice /wyg hand",
				"item Alice hand diamond_sword; modifier attack_damage 0 hand; modifier armor 5 offhand",
				"cmd Alice /wyg hand");
		
		// The chestplate's expected tooltip shows 8 armor, 3 toughness and 10 knockback
		// resistance, then the added chest header with knockback resistance only.
		String chestHeader = "<gray>When <lang:item.modifiers.chest/>:</gray>";
		assertEquals(List.of(
				"<lang:item.minecraft.netherite_chestplate/><br><br>" + chestHeader + "<br>8 armor<br>"
						+ "3 armor toughness<br>10 knockback resistance<br><br>" + chestHeader
						+ "<br>10 knockback resistance<br><br><gray>Durability: 592/592",
				// The item's own modifiers replace the material's; attack damage that stays at the
				// player's base is not shown, while its slot header is, and a header line is shown
				// for a slot without modifiers.
				"<lang:item.minecraft.diamond_sword/><br><br>" + SWORD_HEADER + "<br>"
						+ "<gray>When <lang:item.modifiers.offhand/>:</gray><br>5 armor<br><br>" + chestHeader
						+ "<br><br><gray>Durability: 1561/1561"),
				StandInServer.hoverTexts(output, "CONSOLE"));
	}
	
	@Test
	void durabilityStacksAndEnchantedBooks(@TempDir Path folder) throws Exception
	{
		StandInServer server = new StandInServer(folder);
		// Shield max 336 less damage 10 gives 326 of 336.
		server.editConfig("    - \"<durability>\"", "    - \"<durability_current> of <durability_max>\"");
		List<String> output = server.stop("join Alice",
				"item Alice hand shield; damage 10", "cmd Alice /wyg hand",
				"item Alice hand apple 16", "cmd Alice /wyg hand",
				"item Alice hand enchanted_book; enchant protection 4", "cmd Alice /wyg hand");
		
		// The apple has no durability, so a stack size line shows instead; the book's protection
		// enchantment, stored through the item line's enchant property, is listed like a normal
		// one.
		assertEquals(List.of("<lang:item.minecraft.shield/><br><br>326 of 336",
				"<lang:item.minecraft.apple/><br><br><gray>Stack Size: 16",
				"<lang:item.minecraft.enchanted_book/><br><br>"
						+ "<gray><lang:enchantment.minecraft.protection/> <lang:enchantment.level.4>"),
				StandInServer.hoverTexts(output, "CONSOLE"));
	}
}
