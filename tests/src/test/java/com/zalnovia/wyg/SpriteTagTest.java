/*
 * Checks sprite-related tags in the share format after editing config.yml and reloading: how
 * <sprite:...> arguments become MiniMessage sprite tags, and that <player_head> and <item_sprite>
 * render while a block item's bracketed name gets no sprite.
 */
package com.zalnovia.wyg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpriteTagTest
{
	@Test
	void spriteTagFormsResolveTheirSprites(@TempDir Path folder) throws Exception
	{
		StandInServer server = new StandInServer(folder);
		// The format gets six sprite forms: namespaced and bare paths, a three-part colon form,
		// and a quoted argument.
		server.editConfig("format: \"[<sprite> <item>]\"", "format: \"[<sprite:myplugin:item/custom_sword>"
				+ " <sprite:myplugin:blocks/ore/deep> <sprite:myplugin:blocks:ore> <sprite:block/stone>"
				+ " <sprite:gui/icons> <sprite:'myplugin:item/custom_sword'> <item>]\"");
		// A bare <sprite> also replaces the <stack> tooltip line.
		server.editConfig("- \"<stack>\"", "- \"<sprite>\"");
		List<String> shares = StandInServer.received(server.stop("join Alice", "item Alice hand stone",
				"cmd Alice /wyg hand"), "Alice");
		
		assertEquals(1, shares.size());
		// Per the expected text, item/ and block/ paths stay one sprite key, blocks/ore/deep and
		// gui/icons split their first segment off as a minecraft atlas, the colon form gives
		// 'myplugin:ore', and a missing namespace becomes minecraft.
		assertTrue(shares.get(0).endsWith("'>[<sprite:'myplugin:item/custom_sword'/>"
				+ " <sprite:'minecraft:blocks':'myplugin:ore/deep'/> <sprite:'myplugin:ore'/>"
				+ " <sprite:'minecraft:block/stone'/> <sprite:'minecraft:gui':'minecraft:icons'/>"
				+ " <sprite:'myplugin:item/custom_sword'/> <lang:block.minecraft.stone/>]"), shares.get(0));
		// A bare <sprite> in the tooltip has no path, so it stays as text.
		assertTrue(shares.get(0).contains("<br>\\\\<sprite>'>"), shares.get(0));
	}
	
	@Test
	void headsAndItemSpritesButNoneForBlocks(@TempDir Path folder) throws Exception
	{
		StandInServer server = new StandInServer(folder);
		// Tries a head for the sharer, one for a named player, and the item's sprite placed before
		// the name.
		server.editConfig("format: \"<player> <gray>shared</gray> <item>\"",
				"format: \"<player_head> <player_head:Steve> <item_sprite> <player> <item>\"");
		List<String> shares = StandInServer.received(server.stop("join Alice",
				"item Alice hand stone", "cmd Alice /wyg hand",
				"item Alice hand diamond_sword", "cmd Alice /wyg hand"), "Alice");
		
		// Stone gets an item sprite from <item_sprite> but none inside its brackets, while the
		// sword gets one in both places.
		assertEquals(List.of(
				"<head:Alice/> <head:Steve/> <sprite:'minecraft:item/stone'/> Alice <hover>[<lang:block.minecraft.stone/>]",
				"<head:Alice/> <head:Steve/> <sprite:'minecraft:item/diamond_sword'/> Alice <hover>"
						+ "[<sprite:'minecraft:item/diamond_sword'/> <lang:item.minecraft.diamond_sword/>]"),
				StandInServer.withoutHoverText(shares));
	}
}
