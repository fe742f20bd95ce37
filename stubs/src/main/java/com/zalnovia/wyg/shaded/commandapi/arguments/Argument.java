// Stand-in for CommandAPI's Argument: a named node that parses one typed word and suggests words.
package com.zalnovia.wyg.shaded.commandapi.arguments;

import com.zalnovia.wyg.shaded.commandapi.SuggestionInfo;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * Each stub argument parses its one word itself, not through Brigadier.
 */
public abstract class Argument<T>
{
	private final String nodeName;
	
	protected Argument(String nodeName)
	{
		this.nodeName = nodeName;
	}
	
	public String getNodeName()
	{
		return nodeName;
	}
	
	/**
	 * @throws IllegalArgumentException with the error for the sender when the word doesn't parse
	 */
	public abstract T parse(String input);
	
	public abstract List<String> suggest(SuggestionInfo<CommandSender> info);
}
