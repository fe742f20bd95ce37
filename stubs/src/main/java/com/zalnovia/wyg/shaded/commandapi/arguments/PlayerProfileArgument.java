// Stand-in for CommandAPI's PlayerProfileArgument: a player name, parsed to that player's profile
// as a one-element list; suggestions are profiles, offered by name.
package com.zalnovia.wyg.shaded.commandapi.arguments;

import com.destroystokyo.paper.profile.PlayerProfile;
import com.zalnovia.wyg.shaded.commandapi.SuggestionInfo;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerProfileArgument extends Argument<List<PlayerProfile>>
{
	private SafeSuggestions<PlayerProfile> suggestions = info -> Bukkit.getOnlinePlayers().stream()
			.map(Player::getPlayerProfile)
			.toArray(PlayerProfile[]::new);
	
	public PlayerProfileArgument(String nodeName)
	{
		super(nodeName);
	}
	
	public PlayerProfileArgument replaceSafeSuggestions(SafeSuggestions<PlayerProfile> suggestions)
	{
		this.suggestions = suggestions;
		return this;
	}
	
	@Override
	public List<PlayerProfile> parse(String input)
	{
		// Only online players match, by name. CommandAPI's argument also accepts selectors and can
		// return several profiles.
		Player player = Bukkit.getServer().getPlayerExact(input);
		if (player == null)
		{
			throw new IllegalArgumentException("Unknown player: " + input);
		}
		return List.of(player.getPlayerProfile());
	}
	
	@Override
	public List<String> suggest(SuggestionInfo<CommandSender> info)
	{
		return Arrays.stream(suggestions.apply(info)).map(PlayerProfile::getName).toList();
	}
}
