// Stand-in for Bukkit's CommandSender: an audience that prints each message it receives on one
// line, after its name, as MiniMessage text.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

public interface CommandSender extends Audience
{
	String getName();
	
	@Override
	default void sendMessage(Component message)
	{
		// MiniMessage writes line breaks as <br>, so each message stays on one line.
		System.out.println(getName() + ": " + MiniMessage.miniMessage().serialize(message));
	}
}
