// The stand-in Paper server's start. Started in a folder, it loads every jar in plugins/, calls
// onLoad then onEnable, then reads console lines from standard input until "stop" or the end of
// input, and calls onDisable. The console lines (see the README):
//   join <name> | quit <name>
//   item <player> <hand|offhand|head|chest|legs|feet> <material> [amount] [; <property> <value>]...
//     properties: damage <n>, name <minimessage>, lore <minimessage> (once per line),
//     enchant <enchantment> <level>, modifier <attribute> <amount> <slot>
//   cmd <player> <command> | chat <player> <message> | tab <player> <partly typed command>
//   anything else: a command run by the console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.StandInItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main
{
	private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();
	
	public static void main(String[] args) throws Exception
	{
		// One line per log record on standard output: [LEVEL] [logger] message.
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers())
		{
			root.removeHandler(handler);
		}
		// Paper logs through Log4j with its own layout; here each record becomes one flushed line
		// on standard output, so a process reading it sees lines at once.
		root.addHandler(new StreamHandler(System.out, new SimpleFormatter())
		{
			@Override
			public synchronized void publish(LogRecord record)
			{
				super.publish(record);
				flush();
			}
		});
		
		Server server = new Server();
		Bukkit.setServer(server);
		List<JavaPlugin> plugins = loadPlugins(new File("plugins"));
		plugins.forEach(JavaPlugin::onLoad);
		plugins.forEach(plugin -> plugin.setEnabled(true));
		server.getLogger().info("Done, " + plugins.size() + " plugin(s) enabled; type stop to end");
		
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); )
		{
			try
			{
				handle(server, line.stripLeading());
			}
			catch (Exception e)
			{
				server.getLogger().log(Level.SEVERE, "Failed: " + line, e);
			}
			// Scheduled tasks run once after each console line, not each tick as on Paper.
			server.runTasks();
		}
		plugins.forEach(plugin -> plugin.setEnabled(false));
		server.getLogger().info("Stopped");
		System.exit(0);
	}
	
	/**
	 * Each jar gets its own class loader over the server's, and plugins/<name>/ as data folder.
	 */
	private static List<JavaPlugin> loadPlugins(File folder) throws Exception
	{
		List<JavaPlugin> plugins = new ArrayList<>();
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		jars = jars == null ? new File[0] : jars;
		// Jars load in file-name order; depend and softdepend in plugin.yml are not read, unlike
		// Bukkit, which orders plugins by them.
		Arrays.sort(jars);
		for (File jar : jars)
		{
			URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Main.class.getClassLoader());
			PluginDescriptionFile description;
			try (InputStream in = loader.getResourceAsStream("plugin.yml"))
			{
				description = new PluginDescriptionFile(in);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
			plugin.init(description, new File(folder.getAbsoluteFile(), description.getName()));
			plugins.add(plugin);
		}
		return plugins;
	}
	
	private static void handle(Server server, String line) throws Exception
	{
		String[] words = line.split(" ", 3);
		switch (words[0])
		{
			case "" ->
			{
			}
			case "join" -> server.join(words[1]);
			case "quit" -> server.quit(words[1]);
			case "item" -> giveItem(server, line);
			case "cmd" -> server.dispatchCommand(player(server, words[1]), words[2]);
			case "chat" -> server.chat(player(server, words[1]), words[2]);
			case "tab" ->
			{
				Player player = player(server, words[1]);
				System.out.println(player.getName() + " completions: "
						+ String.join(", ", server.tabComplete(player, words[2])));
			}
			default -> server.dispatchCommand(server.getConsoleSender(), line);
		}
	}
	
	private static Player player(Server server, String name)
	{
		Player player = server.getPlayerExact(name);
		if (player == null)
		{
			throw new IllegalArgumentException("No player named " + name + " is online");
		}
		return player;
	}
	
	private static void giveItem(Server server, String line)
	{
		String[] parts = line.split(";");
		String[] words = parts[0].trim().split(" +");
		Material material = Material.valueOf(words[3].toUpperCase());
		ItemStack item = new ItemStack(material, words.length > 4 ? Integer.parseInt(words[4]) : 1);
		StandInItemMeta meta = (StandInItemMeta) item.getItemMeta();
		for (int i = 1; i < parts.length; i++)
		{
			String[] property = parts[i].trim().split(" ", 2);
			String[] values = property[1].split(" ");
			switch (property[0])
			{
				case "damage" -> meta.setDamage(Integer.parseInt(property[1]));
				case "name" -> meta.displayName(MINI_MESSAGE.deserialize(property[1]));
				case "lore" -> meta.lore().add(MINI_MESSAGE.deserialize(property[1]));
				case "enchant" -> (material == Material.ENCHANTED_BOOK ? meta.getStoredEnchants() : meta.getEnchants())
						.put(Enchantment.valueOf(values[0].toUpperCase()), Integer.parseInt(values[1]));
				case "modifier" -> meta.getAttributeModifiers().put(Attribute.valueOf(values[0].toUpperCase()),
						new AttributeModifier(Double.parseDouble(values[1]), AttributeModifier.Operation.ADD_NUMBER,
								slot(values[2])));
				default -> throw new IllegalArgumentException("Unknown item property: " + property[0]);
			}
		}
		player(server, words[1]).getInventory().setItem(slot(words[2]), item);
	}
	
	private static EquipmentSlot slot(String name)
	{
		return name.equalsIgnoreCase("offhand") ? EquipmentSlot.OFF_HAND : EquipmentSlot.valueOf(name.toUpperCase());
	}
}
