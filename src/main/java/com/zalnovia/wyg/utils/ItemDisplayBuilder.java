/*
 * Builds the chat component used to share a player's item. createItemShareMessage fills the
 * configured share format with the player's name, the item component made by buildItemComponent,
 * and every sprite tag for that player and item. buildItemComponent fills the item display format
 * with the item's name and, for non-block items, its sprite, then attaches a tooltip as hover text
 * when enabled. Both formats are read from the config on each call.
 */
package com.zalnovia.wyg.utils;

import com.zalnovia.wyg.WYG;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;
import net.kyori.adventure.text.minimessage.tag.resolver.Placeholder;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemDisplayBuilder {
    private static final MiniMessage MINI_MESSAGE = MiniMessage.miniMessage();
    
    public static Component createItemShareMessage(Player player, ItemStack item) {
        Component itemComponent = buildItemComponent(player, item);
        String format = WYG.getInstance().getConfigManager().getShareMessageFormat();
        
        // the name is inserted as a plain text component, so any tag-like characters in it are not
        // parsed as MiniMessage.
        TagResolver playerResolver = Placeholder.component("player", Component.text(player.getName()));
        TagResolver itemResolver = Placeholder.component("item", itemComponent);
        TagResolver combinedResolver = TagResolver.resolver(
            playerResolver,
            itemResolver,
            SpriteResolver.full(player, item)
        );
        
        return MINI_MESSAGE.deserialize(format, combinedResolver);
    }
    
    public static Component buildItemComponent(Player player, ItemStack item) {
        // effectiveName gives the item's display name as a component, so any styling on that name
        // is kept.
        Component itemName = item.effectiveName();
        Material material = item.getType();
        String format = WYG.getInstance().getConfigManager().getItemDisplayFormat();
        
        Component formattedComponent;
        // for a block, a bare <sprite> would reach the sprite tag resolver, which fails without an
        // argument; the spaces beside the tag are removed with it.
        if (material.isBlock()) {
            // blocks: strip the <sprite> placeholder from the format
            String blockFormat = format
                .replace("<sprite> ", "")
                .replace(" <sprite>", "")
                .replace("<sprite>", "");
            
            TagResolver itemResolver = Placeholder.component("item", itemName);
            TagResolver spriteResolvers = SpriteResolver.forTooltips(item);
            
            formattedComponent = MINI_MESSAGE.deserialize(blockFormat, TagResolver.resolver(
                itemResolver, spriteResolvers
            ));
        } else {
            // the sprite key is item/ plus the material key, so DIAMOND gives item/diamond.
            Component spriteComponent = SpriteResolver.createItemSprite(material);
            TagResolver spriteResolver = Placeholder.component("sprite", spriteComponent);
            TagResolver itemResolver = Placeholder.component("item", itemName);
            TagResolver customSpriteResolvers = SpriteResolver.forTooltips(item);
            
            formattedComponent = MINI_MESSAGE.deserialize(format, TagResolver.resolver(
                spriteResolver, itemResolver, customSpriteResolvers
            ));
        }
        
        if (WYG.getInstance().getConfigManager().isHoverTextEnabled()) {
            List<Component> tooltipLines = TooltipBuilder.buildTooltip(item, player);
            // an empty tooltip leaves the component without any hover event.
            if (!tooltipLines.isEmpty()) {
                Component hoverComponent = TooltipBuilder.createHoverComponent(tooltipLines);
                formattedComponent = formattedComponent.hoverEvent(hoverComponent);
            }
        }
        
        return formattedComponent;
    }
}
