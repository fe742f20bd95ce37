/*
 * Builds and registers the root command "wyg", also reachable as "showitem". It has seven
 * subcommands: the six equipment-slot commands and a reload command. Each equipment subcommand's
 * tree comes from BaseEquipmentCommand.getCommand.
 */
package com.zalnovia.wyg.commands;

import com.zalnovia.wyg.commands.subcommands.ReloadCommand;
import com.zalnovia.wyg.commands.subcommands.equipment.BootsCommand;
import com.zalnovia.wyg.commands.subcommands.equipment.ChestplateCommand;
import com.zalnovia.wyg.commands.subcommands.equipment.HandCommand;
import com.zalnovia.wyg.commands.subcommands.equipment.HelmetCommand;
import com.zalnovia.wyg.commands.subcommands.equipment.LeggingsCommand;
import com.zalnovia.wyg.commands.subcommands.equipment.OffhandCommand;
import com.zalnovia.wyg.shaded.commandapi.CommandAPICommand;

public class WYGCommand {
    public void register() {
        // The plugin's onEnable calls this after CommandAPI.onEnable, so the framework set up in
        // onLoad is ready when this tree is registered.
        new CommandAPICommand("wyg")
                .withAliases("showitem")
                .withSubcommands(
                        new HandCommand().getCommand(),
                        new OffhandCommand().getCommand(),
                        new HelmetCommand().getCommand(),
                        new ChestplateCommand().getCommand(),
                        new LeggingsCommand().getCommand(),
                        new BootsCommand().getCommand(),
                        new ReloadCommand().getCommand()
                )
                .register();
    }
}
