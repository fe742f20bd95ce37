package com.zalnovia.wyg.services;

import com.zalnovia.wyg.utils.ItemDisplayBuilder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Replaces slot placeholders in chat messages with item components.
 */
public class ChatItemReplacer
{
	
	/**
	 * Matches letters-only tags like [hand] or [Chest], while [main_hand] or [hand1] never match.
	 */
	private static final Pattern SLOT_PATTERN = Pattern.compile("\\[([a-zA-Z]+)\\]");
	
	/**
	 * Processes a message to replace slot placeholders with item components.
	 *
	 * @param player          The player
	 * @param originalMessage The original message
	 * @return The processed message, or null if no replacements were made
	 */
	public static Component processMessage(Player player, Component originalMessage)
	{
		// Works on plain text, so rebuilt segments carry only the root component's style.
		String messageText = PlainTextComponentSerializer.plainText()
				.serialize(originalMessage);
		
		Matcher matcher = SLOT_PATTERN.matcher(messageText);
		
		if (!matcher.find())
		{
			return null;
		}
		
		// The probe above advanced the matcher, so it is reset for the loop to start at the first
		// match again.
		matcher.reset();
		
		TextComponent.Builder messageBuilder = Component.text();
		int lastEnd = 0;
		boolean hasReplacements = false;
		
		while (matcher.find())
		{
			String slotName = matcher.group(1);
			
			if (matcher.start() > lastEnd)
			{
				String beforeMatch = messageText.substring(lastEnd, matcher.start());
				messageBuilder.append(Component.text(beforeMatch).style(originalMessage.style()));
			}
			
			Component itemComponent = createItemComponent(player, slotName);
			if (itemComponent != null)
			{
				messageBuilder.append(itemComponent);
				hasReplacements = true;
			}
			else
			{
				// Unknown slots and empty slots stay as the literal tag text.
				messageBuilder.append(Component.text(matcher.group()).style(originalMessage.style()));
			}
			
			lastEnd = matcher.end();
		}
		
		if (lastEnd < messageText.length())
		{
			String afterMatch = messageText.substring(lastEnd);
			messageBuilder.append(Component.text(afterMatch).style(originalMessage.style()));
		}
		
		// For example, "see [hand] [foo]" becomes "see ", the item, " ", then the literal "[foo]";
		// if no item was inserted at all, the result is null.
		return hasReplacements ? messageBuilder.build() : null;
	}
	
	/**
	 * Creates an item component for a given slot name.
	 *
	 * @param player   The player
	 * @param slotName The slot name
	 * @return The item component, or null if invalid
	 */
	private static Component createItemComponent(Player player, String slotName)
	{
		if (!EquipmentSlotParser.isValidSlot(slotName))
		{
			return null;
		}
		
		ItemStack item = EquipmentSlotParser.getItemFromSlot(player, slotName);
		
		// An empty slot may come back as AIR rather than null, so both count as nothing to show.
		if (item == null || item.getType() == Material.AIR)
		{
			return null;
		}
		
		return ItemDisplayBuilder.buildItemComponent(player, item);
	}
}
