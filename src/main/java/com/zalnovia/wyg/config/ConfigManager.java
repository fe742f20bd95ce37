package com.zalnovia.wyg.config;

import com.zalnovia.wyg.WYG;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Manages the plugin configuration.
 */
public class ConfigManager
{
	
	private final WYG plugin;
	/**
	 * Cached copy taken from the plugin; all getters read it, so changes on disk apply only after
	 * loadConfig or reloadConfig.
	 */
	private FileConfiguration config;
	
	/**
	 * Constructs a new ConfigManager.
	 *
	 * @param plugin The plugin instance
	 */
	public ConfigManager(WYG plugin)
	{
		this.plugin = plugin;
		loadConfig();
	}
	
	/**
	 * Loads the configuration file.
	 */
	public void loadConfig()
	{
		// Writes the bundled config only if no file exists yet, then rereads from disk so that
		// later edits are picked up.
		plugin.saveDefaultConfig();
		plugin.reloadConfig();
		this.config = plugin.getConfig();
	}
	
	/**
	 * Reloads the configuration file.
	 */
	public void reloadConfig()
	{
		// Unlike loadConfig, this does not write the default file first; it only rereads disk and
		// swaps the cached object.
		plugin.reloadConfig();
		this.config = plugin.getConfig();
	}
	
	/**
	 * Gets the configured item display format.
	 *
	 * @return The item display format
	 */
	public String getItemDisplayFormat()
	{
		return config.getString("item-display.format", "[<sprite> <item>]");
	}
	
	/**
	 * Gets the configured share message format.
	 *
	 * @return The share message format
	 */
	public String getShareMessageFormat()
	{
		return config.getString("share-message.format", "<player> <gray>shared</gray> <item>");
	}
	
	/**
	 * Checks if hover text is enabled.
	 *
	 * @return True if hover text is enabled
	 */
	public boolean isHoverTextEnabled()
	{
		return config.getBoolean("hover-text.enabled", true);
	}
	
	/**
	 * Gets the full configuration object.
	 *
	 * @return The FileConfiguration object
	 */
	public FileConfiguration getConfig()
	{
		return config;
	}
	
	/**
	 * Gets the configured tooltip layout.
	 *
	 * @return List of MiniMessage formats for each tooltip line
	 */
	public List<String> getTooltipLayout()
	{
		// Returns an empty list, never null, when the key is missing.
		return config.getStringList("hover-text.layout");
	}
	
	/**
	 * Gets the configured enchantment format.
	 *
	 * @return The MiniMessage format for enchantments
	 */
	public String getEnchantmentFormat()
	{
		return config.getString("hover-text.enchantment-format",
				"<gray><enchantment> <level></gray>");
	}
	
	/**
	 * Gets the configured stack size format.
	 *
	 * @return The MiniMessage format for stack size
	 */
	public String getStackFormat()
	{
		return config.getString("hover-text.stack-format",
				"<gray>Stack Size: <amount></gray>");
	}
	
	/**
	 * Gets the configured attribute slot header format.
	 *
	 * @return The MiniMessage format for slot headers
	 */
	public String getAttributeSlotHeaderFormat()
	{
		return config.getString("hover-text.attributes.slot-header-format",
				"<gray>When <slot>:</gray>");
	}
	
	/**
	 * Gets the configured attribute format for a specific type.
	 *
	 * @param attributeType The attribute type
	 * @return The MiniMessage format
	 */
	public String getAttributeFormat(String attributeType)
	{
		// Falls back to the type with underscores turned into spaces, e.g. "attack_damage" gives
		// "<value> attack damage".
		return config.getString("hover-text.attributes.formats." + attributeType,
				"<value> " + attributeType.replace("_", " "));
	}
	
	/**
	 * Gets the configured durability format.
	 *
	 * @return The MiniMessage format for durability
	 */
	public String getDurabilityFormat()
	{
		return config.getString("hover-text.durability-format",
				"<gray>Durability: <current>/<max></gray>");
	}
	
	/**
	 * Gets the item name format configuration.
	 *
	 * @return The item name format
	 */
	public String getItemNameFormat()
	{
		return config.getString("hover-text.item-name.format", "<item_name>");
	}
	
	/**
	 * Gets whether to render item name even when it matches the display name.
	 *
	 * @return true if should render even when same, false otherwise
	 */
	public boolean isRenderItemNameWhenSame()
	{
		// Defaults to false, so the name is not rendered twice unless this is enabled.
		return config.getBoolean("hover-text.item-name.render-if-same-as-name", false);
	}
}
