/*
 * Passes each async chat message and its author to ChatItemReplacer, which swaps slot placeholders
 * such as [hand] for item components.
 */
package com.zalnovia.wyg.listeners;

import com.zalnovia.wyg.services.ChatItemReplacer;

import io.papermc.paper.event.player.AsyncChatEvent;

import net.kyori.adventure.text.Component;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Chat listener for processing item replacements in chat.
 */
public class ChatListener implements Listener
{
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onAsyncChat(AsyncChatEvent event)
	{
		Component originalMessage = event.message();
		
		Component processedMessage = ChatItemReplacer.processMessage(event.getPlayer(),
				originalMessage);
		
		// Null means no placeholder became an item, so the original message is left untouched.
		if (processedMessage != null)
		{
			event.message(processedMessage);
		}
	}
}
