/*
 * Builds an item's hover tooltip as a list of Adventure components, driven by a configured layout
 * of MiniMessage lines. buildTooltip walks the layout and hands each line to expandLine.
 * expandLine turns whole-line tags such as <enchantments>, <lore> and <attributes> into zero or
 * more lines, and passes every other line to renderSingleLine, which registers placeholders only
 * for the tags that line contains. Attribute lines come from the item's own modifiers or its
 * material defaults, grouped by equipment slot and totalled against the optional player's base
 * values. createHoverComponent joins the finished lines into one newline-separated component, and
 * every format is read from the plugin's config manager on each call.
 */
package com.zalnovia.wyg.utils;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.zalnovia.wyg.WYG;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.Tag;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Static-only helper whose only state is the two shared constants below, so one call has no effect
 * on the next.
 */
public class TooltipBuilder {

    /**
     * One parser shared by every format in this class; each call passes its own resolvers, so no
     * placeholder carries over from one item to another.
     */
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();
    /**
     * Shows at most two decimals and drops trailing zeros, rounding half-even: 4.0 gives "4", 1.6
     * gives "1.6", and 0.125 gives "0.12".
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("#.##");

    /**
     * Overload without a player, so every base value in the attribute totals is 0 and attack
     * damage shows only when its modifiers sum above zero.
     */
    public static List<Component> buildTooltip(ItemStack item) {
        return buildTooltip(item, null);
    }

    public static List<Component> buildTooltip(ItemStack item, Player sender) {
        // When hover text is disabled, it returns before the item meta is even read.
        if (!WYG.getInstance().getConfigManager().isHoverTextEnabled()) return List.of();

        ItemMeta meta = item.getItemMeta();
        // Resolved once and passed down, so every attribute tag in the layout sees the same
        // modifier set.
        var allAttributes = getItemAttributes(item, meta);

        List<String> lines = WYG.getInstance().getConfigManager().getTooltipLayout();
        List<Component> tooltipLines = new ArrayList<>();

        boolean pendingEmptySeparator = false;      // to emit one blank line before the next content if any
        boolean hasEmittedAnyContentLine = false;   // to avoid leading blank

        for (String line : lines) {
            // Whitespace-only layout lines act as separators and are never rendered themselves; a
            // run of them collapses into at most one blank line, placed only between two content
            // lines. For example, the layout "", "<name>", "", "", "<lore>", "" gives the name,
            // one empty line, then the lore, and the trailing separator never appears.
            boolean explicitBlank = line.isEmpty() || line.isBlank();

            if (explicitBlank) {
                if (hasEmittedAnyContentLine) {
                    pendingEmptySeparator = true;
                }
                continue;
            }

            List<Component> expanded = expandLine(line, item, meta, allAttributes, sender);
            // A line that expands to nothing, such as <lore> on an item without lore, leaves any
            // pending separator waiting for the next content, so an empty section does not leave a
            // double gap.
            if (!expanded.isEmpty()) {
                if (pendingEmptySeparator) {
                    tooltipLines.add(Component.empty());
                    pendingEmptySeparator = false;
                }
                tooltipLines.addAll(expanded);
                hasEmittedAnyContentLine = true;
            }
        }

        return tooltipLines;
    }

    private static Multimap<Attribute, AttributeModifier> getItemAttributes(ItemStack item, ItemMeta meta) {
        // Custom modifiers on the meta replace the material defaults entirely instead of adding to
        // them; a null meta falls back to the defaults.
        if (meta != null && meta.hasAttributeModifiers()) return meta.getAttributeModifiers();
        return item.getType().getDefaultAttributeModifiers();
    }

    private static List<Component> expandLine(
            String line,
            ItemStack item,
            ItemMeta meta,
            Multimap<Attribute, AttributeModifier> allAttributes,
            Player sender
    ) {
        // Whole-line tags match only when, after trimming, the tag is the entire line. A tag with
        // text around it falls through to renderSingleLine, where only <attributes:...> and
        // <durability> have inline resolvers.
        if (line.trim().equals("<enchantments>")) {
            return getEnchantmentLines(item, meta);
        }

        if (line.trim().equals("<lore>")) {
            return getLoreLines(meta);
        }

        if (line.trim().equals("<attributes>")) {
            return getAllAttributeLines(allAttributes, sender);
        }

        // The allowed names match parseAttributeType; a known type expands to one line per slot
        // that carries it, with no slot headers.
        if (line.trim().matches("<attributes:(attack_damage|attack_speed|armor|armor_toughness|knockback_resistance)>")) {
            // Strips the tag syntax, so "<attributes:armor>" becomes "armor".
            String attrType = line.trim().replaceAll("<attributes:|>", "");
            return getAttributeTypeLines(allAttributes, attrType, false, sender);
        }

        // Emits only the header for the named slot, even when the item has no modifiers there. The
        // regex and parseEquipmentSlot accept the same names, so an empty result here comes from a
        // blank header format.
        if (line.trim().matches("<attributes_header:(hand|off_hand|head|chest|legs|feet)>")) {
            String slotType = line.trim().replaceAll("<attributes_header:|>", "");
            EquipmentSlot slot = parseEquipmentSlot(slotType);
            if (slot != null) {
                List<Component> out = new ArrayList<>();
                addSlotHeader(slot, out);
                return out;
            }
            return List.of();
        }

        if (line.trim().equals("<durability>")) {
            Component durability = buildDurabilityComponent(item, meta);
            return durability == null ? List.of() : List.of(durability);
        }

        // Any other line renders to at most one component, and a null result drops the line.
        Component rendered = renderSingleLine(line, item, meta, allAttributes, sender);

        return rendered != null ? List.of(rendered) : List.of();
    }

    private static Component renderSingleLine(
            String line,
            ItemStack item,
            ItemMeta meta,
            Multimap<Attribute, AttributeModifier> allAttributes,
            Player sender
    ) {
        // Placeholders are added only for the tags the line mentions; each early return of null
        // drops the whole line when the data it needs is absent.
        TagResolver.Builder resolvers = TagResolver.builder();

        if (line.contains("<item_name>")) {
            boolean renderWhenSame = WYG.getInstance().getConfigManager().isRenderItemNameWhenSame();
            Component baseItemName = Component.translatable(item.getType().translationKey());

            // Compares the plain-text forms of the effective name and the material's translatable
            // name; when they are equal and renderItemNameWhenSame is off, the line is dropped
            // before any resolver is built.
            String display = PlainTextComponentSerializer.plainText().serialize(item.effectiveName());
            String base = PlainTextComponentSerializer.plainText().serialize(baseItemName);

            boolean sameText = display.equals(base);
            if (!renderWhenSame && sameText) return null;
        }

        if (line.contains("<name>")) {
            resolvers.resolver(
                    Placeholder.component("name", item.effectiveName())
            );
        }

        if (line.contains("<item_name>")) {
            Component itemName = Component.translatable(item.getType().translationKey());
            String format = WYG.getInstance().getConfigManager().getItemNameFormat();
            Component formattedItemName;

            try {
                // The format wraps the material name. On a parse error it logs a warning and uses
                // the raw translatable name instead.
                formattedItemName = MINI_MESSAGE.deserialize(
                        format,
                        TagResolver.resolver(
                                Placeholder.component("item_name", itemName),
                                SpriteResolver.forTooltips(item)
                        )
                );
            } catch (Exception e) {
                WYG.getInstance().getLogger().warning("Failed to parse item_name format: " + format + " - " + e.getMessage());
                formattedItemName = itemName; // fallback to raw item name
            }

            // The <item_name> inside the format is the raw material name, while this outer
            // placeholder replaces <item_name> in the layout line with the formatted result.
            resolvers.resolver(
                    Placeholder.component("item_name", formattedItemName)
            );
        }

        if (line.contains("<stack>")) {
            // A stack of one or fewer drops the whole line, so a layout line like "<item_name>
            // <stack>" disappears entirely for single items.
            if (item.getAmount() <= 1) return null;
            String stackFormat = WYG.getInstance().getConfigManager().getStackFormat();
            // The amount goes in through Placeholder.parsed, so the stack format sees plain digits
            // such as "16".
            Component stackComponent = MINI_MESSAGE.deserialize(
                    stackFormat,
                    TagResolver.resolver(
                            Placeholder.parsed("amount", String.valueOf(item.getAmount())),
                            SpriteResolver.forTooltips(item)
                    )
            );
            resolvers.resolver(Placeholder.component("stack", stackComponent));
        }

        if (line.contains("<durability_current>")) {
            // Non-damageable meta drops the line instead of showing a zero.
            if (!(meta instanceof Damageable damagedMeta)) return null;
            // Current durability is max minus damage, clamped at zero. For example, max 250 and
            // damage 10 gives 240.
            int currentDurability = Math.max(0, item.getType().getMaxDurability() - damagedMeta.getDamage());
            resolvers.resolver(Placeholder.parsed("durability_current", String.valueOf(currentDurability)));
        }

        if (line.contains("<durability_max>")) {
            // A material without durability (max 0) drops the line.
            if (item.getType().getMaxDurability() <= 0) return null;
            resolvers.resolver(Placeholder.parsed("durability_max", String.valueOf(item.getType().getMaxDurability())));
        }

        // Inline form for tags mixed with text. Unlike the whole-line form, it inserts only the
        // first matching slot line, and an unknown type or one the item lacks inserts nothing.
        if (line.contains("<attributes:")) {
            resolvers.resolver(
                    TagResolver.resolver("attributes", (args, ctx) -> {
                        // popOr throws when the tag has no argument, so parsing fails and the
                        // catch at the end of this method returns the raw line as text.
                        String attrType = args.popOr("Missing attribute type").value();
                        Attribute attribute = parseAttributeType(attrType);

                        if (attribute == null) {
                            return Tag.selfClosingInserting(Component.empty());
                        }

                        List<Component> matchingLines = getAttributeTypeLines(allAttributes, attrType, false, sender);
                        Component component;

                        if (matchingLines.isEmpty()) {
                            component = Component.empty();
                        } else {
                            component = matchingLines.get(0);
                        }

                        return Tag.selfClosingInserting(component);
                    })
            );
        }

        // Resolved through a tag, so the durability component is only built when MiniMessage
        // reaches the tag; a non-damageable item inserts nothing there.
        if (line.contains("<durability>")) {
            resolvers.resolver(
                TagResolver.resolver("durability", (args, ctx) -> {
                    Component comp = buildDurabilityComponent(item, meta);
                    return Tag.selfClosingInserting(comp == null ? Component.empty() : comp);
                })
            );
        }

        try {
            // The sprite resolver is combined with the line's own resolvers, so layout lines can
            // use both.
            Component out = MINI_MESSAGE.deserialize(
                    line,
                    TagResolver.resolver(resolvers.build(), SpriteResolver.forTooltips(item))
            );
            // A line whose text renders blank is dropped instead of emitting an empty row, for
            // example one holding only an inline attribute the item lacks.
            if (isEffectivelyBlank(out)) return null;
            return out;
        } catch (Exception e) {
            // On a parse error the line is shown verbatim, tags included, and a warning is logged.
            WYG.getInstance().getLogger().warning("Failed to parse tooltip line: " + line + " - " + e.getMessage());
            return Component.text(line);
        }
    }

    /**
     * Fills the durability format with <current> and <max>, where current is max minus damage and
     * never below zero. It returns null for non-damageable meta or a material without durability,
     * and both callers treat null as nothing to show. If the format fails to parse, plain text
     * such as "240/250" is returned instead.
     */
    private static Component buildDurabilityComponent(ItemStack item, ItemMeta meta) {
        if (!(meta instanceof Damageable damagedMeta)) return null;

        int max = item.getType().getMaxDurability();

        if (max <= 0) return null;

        int current = Math.max(0, max - damagedMeta.getDamage());

        String format = WYG.getInstance().getConfigManager().getDurabilityFormat();

        try {
            return MINI_MESSAGE.deserialize(
                    format,
                    TagResolver.resolver(
                            Placeholder.parsed("current", String.valueOf(current)),
                            Placeholder.parsed("max", String.valueOf(max)),
                            SpriteResolver.forTooltips(item)
                    )
            );
        } catch (Exception e) {
            WYG.getInstance().getLogger().warning("Failed to parse durability format: " + format + " - " + e.getMessage());
            return Component.text(current + "/" + max);
        }
    }

    /**
     * Produces one line per enchantment from the enchantment format, in the map's iteration order.
     * A null meta or an item with no enchantments gives an empty list.
     */
    private static List<Component> getEnchantmentLines(ItemStack item, ItemMeta meta) {
        if (meta == null) return List.of();

        Map<Enchantment, Integer> enchantments = getEnchantments(item, meta);
        if (enchantments == null || enchantments.isEmpty()) return List.of();

        List<Component> lines = new ArrayList<>();
        String enchantFormat = WYG.getInstance().getConfigManager().getEnchantmentFormat();
        
        for (Map.Entry<Enchantment, Integer> entry : enchantments.entrySet()) {
            Enchantment enchantment = entry.getKey();
            int level = entry.getValue();
            // The translation key is built from the "enchantment.minecraft." prefix plus only the
            // path part of the enchantment's key.
            Component enchantName = Component.translatable("enchantment.minecraft." + enchantment.getKey().getKey());
            Component levelComponent;

            // The level is left out only for a level-1 enchantment whose max level is 1. Any other
            // level becomes a space plus the key "enchantment.level.N", so level 3 uses
            // "enchantment.level.3".
            if (level == 1 && enchantment.getMaxLevel() == 1) {
                levelComponent = Component.empty();
            } else {
                Component levelText = Component.translatable("enchantment.level." + level);
                levelComponent = Component.space().append(levelText);
            }

            Component line = MINI_MESSAGE.deserialize(
                    enchantFormat,
                    TagResolver.resolver(
                            Placeholder.component("enchantment", enchantName),
                            Placeholder.component("level", levelComponent),
                            SpriteResolver.forTooltips(item)
                    )
            );
            lines.add(line);
        }
        return lines;
    }

    /**
     * Enchanted books hold their enchantments as stored enchants, so those are read separately;
     * every other item uses its applied enchants. Null means none, and meta must be non-null,
     * which getEnchantmentLines checks first.
     */
    private static Map<Enchantment, Integer> getEnchantments(ItemStack item, ItemMeta meta) {
        if (item.getType() == Material.ENCHANTED_BOOK && meta instanceof EnchantmentStorageMeta storedMeta) {
            return storedMeta.getStoredEnchants();
        } else if (meta.hasEnchants()) {
            return meta.getEnchants();
        }
        return null;
    }

    private static List<Component> getLoreLines(ItemMeta meta) {
        if (meta != null && meta.hasLore()) {
            List<Component> lore = meta.lore();
            if (lore != null && !lore.isEmpty()) {
                return new ArrayList<>(lore);
            }
        }
        return List.of();
    }

    /**
     * Walks the slots in EquipmentSlot declaration order, so slot groups appear in that order; a
     * slot with no modifiers contributes nothing, not even a header.
     */
    private static List<Component> getAllAttributeLines(Multimap<Attribute, AttributeModifier> allAttributes, Player sender) {
        if (allAttributes.isEmpty()) return List.of();
        
        List<Component> lines = new ArrayList<>();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            lines.addAll(getSlotAttributeLines(allAttributes, slot, sender));
        }
        return lines;
    }

    /**
     * Keeps only modifiers whose slot equals the given one, in a new multimap that preserves their
     * order within each attribute.
     */
    private static Multimap<Attribute, AttributeModifier> filterAttributesBySlot(
            Multimap<Attribute, AttributeModifier> allAttributes,
            EquipmentSlot slot
    ) {
        var multimap = ArrayListMultimap.<Attribute, AttributeModifier>create();
        for (var entry : allAttributes.entries()) {
            if (entry.getValue().getSlot() == slot) {
                multimap.put(entry.getKey(), entry.getValue());
            }
        }
        return multimap;
    }

    /**
     * Starts from the player's base value, or 0 without a player, and returns that base unchanged
     * when the attribute has no modifiers. Scalar additions are based on that base, not on the
     * running total.
     */
    private static double calculateAttributeTotal(
            Multimap<Attribute, AttributeModifier> modifiers,
            Attribute attribute,
            Player sender
    ) {
        double base = getPlayerBaseValue(sender, attribute);
        if (!modifiers.containsKey(attribute)) return base;

        double total = base;
        double multiplier = 1;
        for (AttributeModifier modifier : modifiers.get(attribute)) {
            AttributeModifier.Operation op = modifier.getOperation();
            double amount = modifier.getAmount();

            switch (op) {
                case ADD_NUMBER -> total += amount;
                // ADD_SCALAR adds base times amount, and MULTIPLY_SCALAR_1 scales the final total
                // by 1 + amount. For example, base 4 with ADD_NUMBER 3 and ADD_SCALAR 0.5 gives
                // 4 + 3 + 2 = 9, and MULTIPLY_SCALAR_1 0.5 on top gives 13.5.
                case ADD_SCALAR -> total += base * amount;
                case MULTIPLY_SCALAR_1 -> multiplier *= 1 + amount;
                // Any other operation is added like a flat amount.
                default -> total += amount;
            }
        }
        return total * multiplier;
    }

    /**
     * Lists the lines for one named attribute across all slots, optionally preceded by slot
     * headers. Both callers in this class pass false for headers.
     */
    private static List<Component> getAttributeTypeLines(
            Multimap<Attribute, AttributeModifier> allAttributes,
            String attributeType,
            boolean includeHeaders,
            Player sender
    ) {
        if (allAttributes.isEmpty()) return List.of();

        Attribute targetAttribute = parseAttributeType(attributeType);
        // Unknown names and attributes the item lacks return before any per-slot filtering.
        if (targetAttribute == null || !allAttributes.containsKey(targetAttribute)) {
            return List.of();
        }

        List<Component> lines = new ArrayList<>();
        // The full multimap is filtered once per slot, so an attribute present on several slots
        // yields one line per slot, in enum order.
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            Multimap<Attribute, AttributeModifier> slotModifiers = filterAttributesBySlot(allAttributes, slot);
            if (slotModifiers.containsKey(targetAttribute)) {
                if (includeHeaders) {
                    addSlotHeader(slot, lines);
                }
                addAttributeLineForType(slotModifiers, targetAttribute, attributeType, sender, lines);
            }
        }
        
        return lines;
    }

    /**
     * Accepts exactly the lowercase names used in the layout tags; anything else gives null, which
     * the callers turn into no output.
     */
    private static Attribute parseAttributeType(String attributeType) {
        return switch (attributeType) {
            case "attack_damage" -> Attribute.ATTACK_DAMAGE;
            case "attack_speed" -> Attribute.ATTACK_SPEED;
            case "armor" -> Attribute.ARMOR;
            case "armor_toughness" -> Attribute.ARMOR_TOUGHNESS;
            case "knockback_resistance" -> Attribute.KNOCKBACK_RESISTANCE;
            default -> null;
        };
    }

    /**
     * Same naming rule as parseAttributeType; an unknown name gives null and the header tag
     * renders nothing.
     */
    private static EquipmentSlot parseEquipmentSlot(String slotType) {
        return switch (slotType) {
            case "hand" -> EquipmentSlot.HAND;
            case "off_hand" -> EquipmentSlot.OFF_HAND;
            case "head" -> EquipmentSlot.HEAD;
            case "chest" -> EquipmentSlot.CHEST;
            case "legs" -> EquipmentSlot.LEGS;
            case "feet" -> EquipmentSlot.FEET;
            default -> null;
        };
    }

    /**
     * Appends nothing when the header format is null or blank, which switches headers off. It uses
     * the basic sprite resolver because no item is passed in.
     */
    private static void addSlotHeader(EquipmentSlot slot, List<Component> lines) {
        String slotHeaderFormat = WYG.getInstance().getConfigManager().getAttributeSlotHeaderFormat();
        if (slotHeaderFormat == null || slotHeaderFormat.trim().isEmpty()) return;
        
        Component slotTranslation = getSlotTranslation(slot);
        Component headerLine = MINI_MESSAGE.deserialize(
                slotHeaderFormat,
                TagResolver.resolver(
                        Placeholder.component("slot", slotTranslation),
                        SpriteResolver.basic()
                )
        );
        lines.add(headerLine);
    }

    /**
     * Knockback resistance appears only when its total is above zero and is shown as a percentage;
     * every other attribute goes through addAttributeLine.
     */
    private static void addAttributeLineForType(
            Multimap<Attribute, AttributeModifier> modifiers,
            Attribute attribute,
            String attributeType,
            Player sender,
            List<Component> lines
    ) {
        if (attribute == Attribute.KNOCKBACK_RESISTANCE) {
            double knockbackResistance = calculateAttributeTotal(modifiers, attribute, sender);
            if (knockbackResistance > 0) {
                String format = WYG.getInstance().getConfigManager().getAttributeFormat(attributeType);
                Component attributeTranslation = Component.translatable(attribute.translationKey());
                Component line = MINI_MESSAGE.deserialize(
                        format,
                        TagResolver.resolver(
                                Placeholder.parsed("value", DECIMAL_FORMAT.format(knockbackResistance * 100)),
                                Placeholder.component("attribute", attributeTranslation),
                                SpriteResolver.basic()
                        )
                );
                lines.add(line);
            }
        } else {
            addAttributeLine(modifiers, attribute, attributeType, sender, lines);
        }
    }

    /**
     * The header is added as soon as the slot has any modifier, even if none of the five
     * attributes below yields a line, so a slot holding only other attributes shows a header
     * alone.
     */
    private static List<Component> getSlotAttributeLines(
            Multimap<Attribute, AttributeModifier> allAttributes,
            EquipmentSlot slot,
            Player sender
    ) {
        Multimap<Attribute, AttributeModifier> modifiers = filterAttributesBySlot(allAttributes, slot);
        if (modifiers.isEmpty()) return List.of();

        List<Component> lines = new ArrayList<>();
        addSlotHeader(slot, lines);
        
        // Add all standard attributes
        addAttributeLine(modifiers, Attribute.ATTACK_DAMAGE, "attack_damage", sender, lines);
        addAttributeLine(modifiers, Attribute.ATTACK_SPEED,"attack_speed", sender, lines);
        addAttributeLine(modifiers, Attribute.ARMOR, "armor", sender, lines);
        addAttributeLine(modifiers, Attribute.ARMOR_TOUGHNESS, "armor_toughness", sender, lines);
        
        // Handle knockback resistance specially (stored as 0-1, displayed as percentage)
        double knockbackResistance = calculateAttributeTotal(modifiers, Attribute.KNOCKBACK_RESISTANCE, sender);
        if (knockbackResistance > 0) {
            String format = WYG.getInstance().getConfigManager().getAttributeFormat("knockback_resistance");
            Component attributeTranslation = Component.translatable(Attribute.KNOCKBACK_RESISTANCE.translationKey());
            Component line = MINI_MESSAGE.deserialize(
                    format,
                    TagResolver.resolver(
                            Placeholder.parsed("value", DECIMAL_FORMAT.format(knockbackResistance * 100)),
                            Placeholder.component("attribute", attributeTranslation),
                            SpriteResolver.basic()
                    )
            );
            lines.add(line);
        }

        return lines;
    }

    private static void addAttributeLine(
            Multimap<Attribute, AttributeModifier> modifiers,
            Attribute attribute,
            String configKey,
            Player sender,
            List<Component> lines
    ) {
    	// Attributes with no modifiers in this slot produce no line.
    	if (!modifiers.containsKey(attribute)) return;

    	double total = calculateAttributeTotal(modifiers, attribute, sender);
    	double base = getPlayerBaseValue(sender, attribute);

    	// Attack damage is hidden unless modifiers push it above the base; for example, a base of
    	// 1 and a total of 1 shows nothing. Other attributes are shown even when their total is
    	// zero or negative.
    	if (attribute == Attribute.ATTACK_DAMAGE && total <= base) return;

    	String format = WYG.getInstance().getConfigManager().getAttributeFormat(configKey);
    	String valueStr = DECIMAL_FORMAT.format(total);
    	Component attributeTranslation = Component.translatable(attribute.translationKey());
    	Component line = MINI_MESSAGE.deserialize(
    			format,
    			TagResolver.resolver(
    					Placeholder.parsed("value", valueStr),
    					Placeholder.component("attribute", attributeTranslation),
    					SpriteResolver.basic()
    			)
    	);
    	lines.add(line);
    }


    /**
     * Returns 0 when there is no player, when the player lacks the attribute, or when the lookup
     * throws anything.
     */
    private static double getPlayerBaseValue(Player sender, Attribute attribute) {
        if (sender != null) {
            try {
                var attrInstance = sender.getAttribute(attribute);
                if (attrInstance == null) return 0.0;
                return attrInstance.getBaseValue();
            } catch (Throwable ignored) {
            }
        }

        return 0.0;
    }

    private static Component getSlotTranslation(EquipmentSlot slot) {
        String key = switch (slot) {
            case HAND -> "item.modifiers.mainhand";
            case OFF_HAND -> "item.modifiers.offhand";
            case HEAD -> "item.modifiers.head";
            case CHEST -> "item.modifiers.chest";
            case LEGS -> "item.modifiers.legs";
            case FEET -> "item.modifiers.feet";
            // Any slot outside the six listed is labelled with the main-hand key.
            default -> "item.modifiers.mainhand";
        };
        return Component.translatable(key);
    }

    /**
     * A component counts as blank when it is null, equals the empty component, or its plain-text
     * form is empty or whitespace, as happens when every placeholder on a line resolved to
     * nothing.
     */
    private static boolean isEffectivelyBlank(Component component) {
        if (component == null) return true;
        if (Component.empty().equals(component)) return true;
        String plain = PlainTextComponentSerializer.plainText().serialize(component);
        return plain == null || plain.isBlank();
    }

    /**
     * Joins the lines into one component with a newline between each pair and none at either end,
     * so three lines give two newlines; an empty list gives the empty component.
     */
    public static Component createHoverComponent(List<Component> hoverTextLines) {
        if (hoverTextLines.isEmpty()) {
            return Component.empty();
        }
        
        TextComponent.Builder builder = Component.text();
        for (int i = 0; i < hoverTextLines.size(); i++) {
            if (i > 0) builder.append(Component.newline());
            builder.append(hoverTextLines.get(i));
        }
        
        return builder.build();
    }
}
