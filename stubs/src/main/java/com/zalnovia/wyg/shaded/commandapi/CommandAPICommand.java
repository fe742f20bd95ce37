// Stand-in for CommandAPI's CommandAPICommand: a command with aliases, subcommands, optional
// arguments and executors. The stand-in server hands it the words typed after its label; it picks
// the subcommand, parses the arguments and runs the executor, or answers a mistake in red.
package com.zalnovia.wyg.shaded.commandapi;

import com.zalnovia.wyg.shaded.commandapi.arguments.Argument;
import com.zalnovia.wyg.shaded.commandapi.executors.CommandArguments;
import com.zalnovia.wyg.shaded.commandapi.executors.CommandExecutor;
import com.zalnovia.wyg.shaded.commandapi.executors.PlayerCommandExecutor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandAPICommand implements Command
{
	private final String name;
	private final List<String> aliases = new ArrayList<>();
	private final List<CommandAPICommand> subcommands = new ArrayList<>();
	private final List<Argument<?>> optionalArguments = new ArrayList<>();
	private CommandExecutor executor;
	private PlayerCommandExecutor playerExecutor;
	
	public CommandAPICommand(String name)
	{
		this.name = name;
	}
	
	public CommandAPICommand withAliases(String... aliases)
	{
		this.aliases.addAll(Arrays.asList(aliases));
		return this;
	}
	
	public CommandAPICommand withSubcommands(CommandAPICommand... subcommands)
	{
		this.subcommands.addAll(Arrays.asList(subcommands));
		return this;
	}
	
	public CommandAPICommand withOptionalArguments(Argument<?>... arguments)
	{
		optionalArguments.addAll(Arrays.asList(arguments));
		return this;
	}
	
	public CommandAPICommand executes(CommandExecutor executor)
	{
		this.executor = executor;
		return this;
	}
	
	public CommandAPICommand executesPlayer(PlayerCommandExecutor executor)
	{
		this.playerExecutor = executor;
		return this;
	}
	
	public void register()
	{
		List<String> labels = new ArrayList<>(List.of(name));
		labels.addAll(aliases);
		CommandAPI.register(this, labels);
	}
	
	private CommandAPICommand subcommand(String word)
	{
		// Matches by name only and never by a subcommand's aliases, although CommandAPI registers
		// subcommand aliases as well.
		return subcommands.stream().filter(sub -> sub.name.equals(word)).findFirst().orElse(null);
	}
	
	@Override
	public void execute(CommandSender sender, String[] args)
	{
		CommandAPICommand subcommand = args.length > 0 ? subcommand(args[0]) : null;
		if (subcommand != null)
		{
			subcommand.execute(sender, Arrays.copyOfRange(args, 1, args.length));
			return;
		}
		// Mistakes get this stub's own red messages, not Brigadier's vanilla command errors.
		if (args.length > optionalArguments.size())
		{
			String error = subcommands.isEmpty() ? "Too many arguments: " : "Unknown subcommand: ";
			sender.sendMessage(Component.text(error + args[optionalArguments.size()], NamedTextColor.RED));
			return;
		}
		CommandArguments arguments = new CommandArguments();
		for (int i = 0; i < args.length; i++)
		{
			try
			{
				arguments.put(optionalArguments.get(i).getNodeName(), optionalArguments.get(i).parse(args[i]));
			}
			catch (IllegalArgumentException e)
			{
				sender.sendMessage(Component.text(e.getMessage(), NamedTextColor.RED));
				return;
			}
		}
		if (playerExecutor != null && sender instanceof Player player)
		{
			playerExecutor.run(player, arguments);
		}
		else if (executor != null)
		{
			executor.run(sender, arguments);
		}
		else
		{
			String error = playerExecutor != null ? "This command can only be run by a player" : "Incomplete command";
			sender.sendMessage(Component.text(error, NamedTextColor.RED));
		}
	}
	
	/**
	 * Subcommand names and the suggestions of the argument being typed, that start with what is
	 * typed of it.
	 */
	@Override
	public List<String> tabComplete(CommandSender sender, String[] args)
	{
		CommandAPICommand subcommand = args.length > 1 ? subcommand(args[0]) : null;
		if (subcommand != null)
		{
			return subcommand.tabComplete(sender, Arrays.copyOfRange(args, 1, args.length));
		}
		List<String> options = new ArrayList<>();
		if (args.length == 1)
		{
			subcommands.forEach(sub -> options.add(sub.name));
		}
		if (args.length <= optionalArguments.size())
		{
			options.addAll(optionalArguments.get(args.length - 1).suggest(new SuggestionInfo<>(sender)));
		}
		String typed = args[args.length - 1].toLowerCase();
		return options.stream().filter(option -> option.toLowerCase().startsWith(typed)).toList();
	}
}
