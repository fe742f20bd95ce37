// Stand-in for CommandAPI's SafeSuggestions: typed suggestions computed for each request.
package com.zalnovia.wyg.shaded.commandapi.arguments;

import com.zalnovia.wyg.shaded.commandapi.SuggestionInfo;

import java.util.function.Function;

import org.bukkit.command.CommandSender;

public interface SafeSuggestions<T> extends Function<SuggestionInfo<CommandSender>, T[]>
{
	static <T> SafeSuggestions<T> suggest(Function<SuggestionInfo<CommandSender>, T[]> suggestions)
	{
		return suggestions::apply;
	}
}
