/*
 * Starts the server with the plugin, checks that the plugin's and bStats's config files were
 * written, that both the wyg and showitem labels reach one command, and that stopping logs the
 * plugin's disable line.
 */
package com.zalnovia.wyg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerStartTest
{
	@Test
	void startsWithConfigMetricsAndCommandsThenStops(@TempDir Path folder) throws Exception
	{
		StandInServer server = new StandInServer(folder);
		// The constructor returns only after the enable line is printed, so these files exist by
		// then.
		assertTrue(Files.readString(folder.resolve("plugins/WYG/config.yml")).contains("share-message:"));
		assertTrue(Files.readString(folder.resolve("plugins/bStats/config.yml")).contains("serverUuid:"));
		
		// Console lines with no known prefix are run as console commands.
		server.send("wyg", "showitem");
		List<String> output = server.stop();
		
		// Both labels reach the registered command, which asks for a subcommand.
		assertEquals(List.of("<red>Incomplete command", "<red>Incomplete command"),
				StandInServer.received(output, "CONSOLE"));
		assertTrue(output.contains("[INFO] [WYG] WYG Plugin has been disabled!"), String.join("\n", output));
	}
}
