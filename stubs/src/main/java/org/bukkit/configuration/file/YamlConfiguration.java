// Stand-in for Bukkit's YamlConfiguration: loads and saves its values with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	private final YamlConfigurationOptions options = new YamlConfigurationOptions();
	
	/**
	 * Reads a file; a missing file gives an empty configuration, an unreadable one is logged and
	 * gives an empty configuration too.
	 */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists())
		{
			try (Reader reader = Files.newBufferedReader(file.toPath()))
			{
				Object root = new Yaml().load(reader);
				if (root instanceof Map<?, ?> map)
				{
					// Nested sections stay plain maps here, where Bukkit turns them into
					// ConfigurationSection objects.
					config.values = (Map<String, Object>) map;
				}
			}
			catch (Exception e)
			{
				Bukkit.getServer().getLogger().severe("Cannot load " + file + ": " + e.getMessage());
			}
		}
		return config;
	}
	
	public YamlConfigurationOptions options()
	{
		return options;
	}
	
	/**
	 * Only top-level paths are used as defaults here.
	 */
	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}
	
	public void save(File file) throws IOException
	{
		if (options.copyDefaults)
		{
			defaults.forEach(values::putIfAbsent);
		}
		StringBuilder text = new StringBuilder();
		if (options.header != null)
		{
			for (String line : options.header.split("\n"))
			{
				text.append("# ").append(line).append('\n');
			}
		}
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dumperOptions).dump(values));
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}
}
