/*
 * Runs the packaged server as a child JVM in a test's temporary folder, writes console lines to
 * its standard input, and collects every output line on a daemon thread. Each line goes both to a
 * full list, which stop returns, and to a queue that await consumes, so await only moves forward
 * through lines it has not yet passed. The static helpers slice output by the "<receiver>: "
 * prefix and pick out or strip hover text. Jar paths come from the plugin.jar and server.jar
 * system properties.
 */
package com.zalnovia.wyg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the packaged stand-in server in a folder with the packaged plugin jar in plugins/, as the
 * README does, and talks to its console.
 */
final class StandInServer
{
	/** A hover in a message as MiniMessage text; group 1 is its text. */
	static final Pattern HOVER = Pattern.compile("<hover:show_text:'((?:\\\\.|[^'\\\\])*)'>");
	
	final Path folder;
	private final Process process;
	private final PrintWriter console;
	/**
	 * Synchronized because the reader thread appends while test code reads it for failure
	 * messages.
	 */
	private final List<String> output = Collections.synchronizedList(new ArrayList<>());
	/**
	 * Each line is taken from here at most once, so two awaits for the same text need two matching
	 * lines.
	 */
	private final BlockingQueue<String> unread = new LinkedBlockingQueue<>();
	private final Thread reader;
	
	StandInServer(Path folder) throws IOException
	{
		this.folder = folder;
		Path plugins = Files.createDirectories(folder.resolve("plugins"));
		// Placing a .jar in plugins/ is what the server's loader picks up.
		Files.copy(Path.of(System.getProperty("plugin.jar")), plugins.resolve("WYG.jar"));
		// Uses the test JVM's own java, runs the jar's manifest main class, and sets the working
		// directory so plugins/ resolves inside the temporary folder.
		process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-jar", System.getProperty("server.jar"))
				.directory(folder.toFile())
				.redirectErrorStream(true)
				.start();
		// Auto-flush sends each println to the server at once instead of buffering it.
		console = new PrintWriter(process.getOutputStream(), true);
		reader = new Thread(() ->
		{
			try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream())))
			{
				for (String line; (line = in.readLine()) != null; )
				{
					output.add(line);
					unread.add(line);
				}
			}
			catch (IOException ignored)
			{
			}
		});
		// Daemon, so a reader blocked on a hung server never keeps the test JVM alive.
		reader.setDaemon(true);
		reader.start();
		// Tests can send lines and read config files as soon as the constructor returns.
		await("WYG Plugin has been enabled!");
	}
	
	void send(String... lines)
	{
		for (String line : lines)
		{
			console.println(line);
		}
	}
	
	/**
	 * Waits for the next output line that contains the text, and returns it.
	 */
	String await(String text)
	{
		try
		{
			// Each poll waits up to 20 seconds for the next line, so the timeout restarts with
			// every line; only 20 quiet seconds end the wait.
			for (String line; (line = unread.poll(20, TimeUnit.SECONDS)) != null; )
			{
				if (line.contains(text))
				{
					return line;
				}
			}
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		// fail always throws; its generic return type lets it stand as the result.
		return fail("No output with " + text + " in:\n" + String.join("\n", output));
	}
	
	/**
	 * Replaces text in plugins/WYG/config.yml.
	 */
	void writeConfig(String from, String to) throws IOException
	{
		Path config = folder.resolve("plugins/WYG/config.yml");
		String text = Files.readString(config);
		// Asserting the text exists makes a changed config template fail here rather than edit
		// nothing.
		assertTrue(text.contains(from), from);
		Files.writeString(config, text.replace(from, to));
	}
	
	/**
	 * Replaces text in plugins/WYG/config.yml, then reloads it from the console.
	 */
	void editConfig(String from, String to) throws IOException
	{
		writeConfig(from, to);
		send("wyg reload");
		// Waiting for the console's reply ensures the reload is done before later lines are sent.
		await("CONSOLE: <green>WYG config reloaded!");
	}
	
	/**
	 * Sends the lines, then stop, waits for the server to end and returns all it printed.
	 */
	List<String> stop(String... lines) throws InterruptedException
	{
		send(lines);
		send("stop");
		// Exit value 0 comes from Main's System.exit(0) after plugins are disabled.
		assertTrue(process.waitFor(20, TimeUnit.SECONDS), "the server did not stop");
		assertEquals(0, process.exitValue());
		// Joining lets the reader add the last lines before the copy; at most five seconds.
		reader.join(5000);
		return List.copyOf(output);
	}
	
	/**
	 * The messages that the receiver got, without the receiver's name.
	 */
	static List<String> received(List<String> output, String receiver)
	{
		// For "Bob: hi" and receiver Bob this gives "hi"; the receiver may contain spaces, as in
		// "Alice completions".
		return output.stream()
				.filter(line -> line.startsWith(receiver + ": "))
				.map(line -> line.substring(receiver.length() + 2))
				.toList();
	}
	
	/**
	 * The hover texts of the messages that the receiver got, in order.
	 */
	static List<String> hoverTexts(List<String> output, String receiver)
	{
		// Only the first hover of each message is taken, and messages without one are skipped; the
		// pattern's body accepts backslash escapes, so an escaped quote does not end the text.
		return received(output, receiver).stream().map(HOVER::matcher).filter(Matcher::find)
				.map(hover -> hover.group(1)).toList();
	}
	
	/**
	 * Leaves "<hover>" where a hover starts; its text and its closing tag (left out at the end of a
	 * message) are dropped.
	 */
	static List<String> withoutHoverText(List<String> messages)
	{
		// For <hover:show_text:'x'>[a]</hover> this gives <hover>[a].
		return messages.stream()
				.map(message -> HOVER.matcher(message).replaceAll("<hover>"))
				.map(message -> message.replace("</hover>", ""))
				.toList();
	}
}
