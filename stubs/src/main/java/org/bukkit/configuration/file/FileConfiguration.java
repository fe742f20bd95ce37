// Stand-in for Bukkit's FileConfiguration: values read from YAML, looked up by dotted paths.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FileConfiguration
{
	protected Map<String, Object> values = new LinkedHashMap<>();
	protected final Map<String, Object> defaults = new LinkedHashMap<>();
	
	/**
	 * The value at a path such as "hover-text.item-name.format", else its default, else null.
	 */
	public Object get(String path)
	{
		Object value = values;
		for (String key : path.split("\\."))
		{
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value != null ? value : defaults.get(path);
	}
	
	public boolean isSet(String path)
	{
		return get(path) != null;
	}
	
	public String getString(String path)
	{
		return getString(path, null);
	}
	
	public String getString(String path, String def)
	{
		Object value = get(path);
		return value != null ? value.toString() : def;
	}
	
	public boolean getBoolean(String path, boolean def)
	{
		return get(path) instanceof Boolean value ? value : def;
	}
	
	/**
	 * The list at a path, without its null entries; an empty list when there is none.
	 */
	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> entries)
		{
			// Every non-null entry becomes text, nested maps and lists included; Bukkit keeps only
			// strings and primitive wrappers.
			entries.stream().filter(Objects::nonNull).map(String::valueOf).forEach(list::add);
		}
		return list;
	}
}
