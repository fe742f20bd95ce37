package com.zalnovia.wyg.utils;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.tag.Tag;
import net.kyori.adventure.text.minimessage.tag.resolver.TagResolver;
import net.kyori.adventure.text.object.ObjectContents;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * minimessage resolvers for <sprite:path>, <item_sprite> and <player_head> tags
 * uses object components to display item/block textures and player heads in chat and tooltips
 */
public class SpriteResolver {

    /**
     * the sprite key has no namespace, so it falls into minecraft; DIAMOND_SWORD gives
     * minecraft:item/diamond_sword.
     */
    public static Component createItemSprite(Material material) {
        String itemKey = material.getKey().getKey();
        String spritePath = "item/" + itemKey;
        
        return Component.object(
            ObjectContents.sprite(Key.key(spritePath))
        );
    }

    public static Component createCustomSprite(String path) {
        // leading and trailing slashes are trimmed, so "/block/stone/" becomes "block/stone". A
        // colon still in the path is read by Key.key as a namespace separator.
        path = path.replaceAll("^/+|/+$", "");
        
        return Component.object(
            ObjectContents.sprite(Key.key(path))
        );
    }
    
    /**
     * create sprite component from custom atlas and path
     * @param atlas the atlas key (e.g., "gui", "blocks", "items")
     * @param path the sprite path within the atlas
     * @return component with sprite object contents
     */
    public static Component createCustomSprite(String atlas, String path) {
        path = path.replaceAll("^/+|/+$", "");
        
        // the atlas is always in the minecraft namespace, and the same slash trimming applies to
        // the path.
        return Component.object(
            ObjectContents.sprite(Key.key("minecraft", atlas), Key.key(path))
        );
    }
    
    /**
     * create sprite component from namespace and path (for plugins / custom sprites)
     * @param namespace the namespace (e.g., "itemcraft", "myplugin")
     * @param path the sprite path within the namespace
     * @return component with sprite object contents
     */
    public static Component createNamespacedSprite(String namespace, String path) {
        // same slash trimming; the namespace is used exactly as given.
        path = path.replaceAll("^/+|/+$", "");
        
        return Component.object(
            ObjectContents.sprite(Key.key(namespace, path))
        );
    }
    
    /**
     * the head is looked up by name only, and the name is read when the component is built.
     */
    public static Component createPlayerHeadSprite(Player player) {
        return Component.object(
            ObjectContents.playerHead(player.getName())
        );
    }
    
    /**
     * create a player head sprite component from player name
     * @param playerName the player name
     * @return component with player head object contents
     */
    public static Component createPlayerHeadSprite(String playerName) {
        return Component.object(
            ObjectContents.playerHead(playerName)
        );
    }
    
    /**
     * minimessage tag resolver for <sprite:path> tags
     * supports:
     * - default minecraft namespace: <sprite:block/stone>
     * - custom namespaces: <sprite:itemcraft:block/custom_ore> or <sprite:myplugin:item/custom_sword>
     * @return a TagResolver that handles <sprite> tags
     */
    public static TagResolver spriteResolver() {
        return TagResolver.resolver("sprite", (args, ctx) -> {
            // a tag with no argument, such as a bare <sprite>, fails parsing with this message.
            // minimessage splits the argument at every colon, so its parts are joined again.
            String argument = args.popOr("Missing sprite path").value();
            while (args.hasNext()) {
                argument += ":" + args.pop().value();
            }
            
            Component spriteComponent;
            if (argument.contains(":")) {
                // limit 2 keeps any later colon in the second part, so "myplugin:blocks:ore"
                // yields "myplugin" and "blocks:ore".
                String[] parts = argument.split(":", 2);
                String firstPart = parts[0];
                String secondPart = parts[1];
                
                // check if second part also contains colon
                // if so, we have namespace:atlas:path format
                if (secondPart.contains(":")) {
                    // namespace:atlas:path (the atlas part is ignored)
                    String[] atlasPathParts = secondPart.split(":", 2);
                    // only the text after the second colon is kept; "myplugin:blocks:ore" gives
                    // the sprite myplugin:ore.
                    spriteComponent = createNamespacedSprite(firstPart, atlasPathParts[1]);
                } else if (secondPart.contains("/")) {
                    // namespace:atlas/path (for vanilla atlases)
                    String[] atlasPathParts = secondPart.split("/", 2);
                    // only the text before the first slash is checked, so
                    // "myplugin:blocks/ore/deep" takes atlas "blocks" and path "ore/deep".
                    String possibleAtlas = atlasPathParts[0];
                    
                    // verify it's a known atlas
                    if (isKnownAtlas(possibleAtlas)) {
                        String path = atlasPathParts[1];
                        // the vanilla atlas stays in the minecraft namespace, here minecraft:blocks,
                        // while the path key takes the given one, myplugin:ore/deep.
                        spriteComponent = Component.object(
                            ObjectContents.sprite(Key.key("minecraft", possibleAtlas), Key.key(firstPart, path))
                        );
                    } else {
                        // not a known atlas, treat as namespace:path
                        spriteComponent = createNamespacedSprite(firstPart, secondPart);
                    }
                } else {
                    // namespace:path (no atlas prefix)
                    spriteComponent = createNamespacedSprite(firstPart, secondPart);
                }
            } else if (argument.contains("/")) {
                // atlas/path format (e.g., <sprite:gui/icons> or <sprite:blocks/stone>)
                String[] atlasPathParts = argument.split("/", 2);
                // "gui/icons" picks atlas minecraft:gui with sprite "icons". "block/stone" is not
                // an atlas name and stays one key, minecraft:block/stone.
                String possibleAtlas = atlasPathParts[0];
                
                if (isKnownAtlas(possibleAtlas)) {
                    String path = atlasPathParts[1];
                    spriteComponent = createCustomSprite(possibleAtlas, path);
                } else {
                    // not a known atlas, treat as default namespace path
                    spriteComponent = createCustomSprite(argument);
                }
            } else {
                // default namespace: just path
                spriteComponent = createCustomSprite(argument);
            }
            
            // self-closing, so the tag needs no closing tag and wraps no text.
            return Tag.selfClosingInserting(spriteComponent);
        });
    }
    
    /**
     * check if the given string is a known atlas name
     * @param name the potential atlas name
     * @return true if it's a known atlas
     */
    private static boolean isKnownAtlas(String name) {
        // exact, case-sensitive match, so "Blocks" or "item" fall through to the plain-path
        // handling.
        return switch (name) {
            case "blocks", "items", "gui", "mob_effects", "particles", "paintings", "map_decorations" -> true;
            default -> false;
        };
    }
    
    /**
     * minimessage tag resolver for <item_sprite> tag
     * automatically displays the item's sprite
     * @param item the item stack to display
     * @return a TagResolver that handles <item_sprite> tag
     */
    public static TagResolver itemSpriteResolver(ItemStack item) {
        return TagResolver.resolver("item_sprite", (args, ctx) -> {
            // the item type is read each time the tag is resolved, not when the resolver is
            // created.
            Component spriteComponent = createItemSprite(item.getType());
            return Tag.selfClosingInserting(spriteComponent);
        });
    }
    
    /**
     * minimessage tag resolver for <player_head> tag
     * displays the player's head
     * @param player the player whose head to display
     * @return a TagResolver that handles <player_head> tag
     */
    public static TagResolver playerHeadResolver(Player player) {
        return TagResolver.resolver("player_head", (args, ctx) -> {
            Component headComponent = createPlayerHeadSprite(player);
            return Tag.selfClosingInserting(headComponent);
        });
    }
    
    /**
     * minimessage tag resolver for <player_head:playername> tag
     * displays any player's head by name
     * @return a TagResolver that handles <player_head:playername> tag
     */
    public static TagResolver playerHeadWithArgResolver() {
        // shares the "player_head" name with playerHeadResolver; this one needs a name argument,
        // while the other ignores arguments.
        return TagResolver.resolver("player_head", (args, ctx) -> {
            String playerName = args.popOr("Missing player name").value();
            Component headComponent = createPlayerHeadSprite(playerName);
            return Tag.selfClosingInserting(headComponent);
        });
    }
    
    /**
     * combined resolver that includes all sprite related tags (general use)
     * @return a TagResolver with sprite and player_head tags
     */
    public static TagResolver basic() {
        return TagResolver.resolver(
            spriteResolver(),
            playerHeadWithArgResolver()
        );
    }
    
    /**
     * combined resolver that includes all sprite related tags (for item tooltips)
     * @param item the item stack to display
     * @return a TagResolver with item_sprite, sprite, and player_head:playername tags
     */
    public static TagResolver forTooltips(ItemStack item) {
        // there is no player-bound head resolver here, so <player_head> in tooltips needs a name
        // argument.
        return TagResolver.builder()
            .resolver(spriteResolver())
            .resolver(itemSpriteResolver(item))
            .resolver(playerHeadWithArgResolver())
            .build();
    }
    
    /**
     * combined resolver that includes all sprite related tags for player heads
     * @param player the player whose head to display
     * @return a TagResolver with sprite, player_head, and player_head:playername tags
     */
    public static TagResolver forPlayer(Player player) {
        return TagResolver.builder()
            .resolver(spriteResolver())
            .resolver(playerHeadResolver(player))
            .resolver(playerHeadWithArgResolver())
            .build();
    }
    
    /**
     * combined resolver that includes all sprite related tags (comprehensive)
     * @param player the player whose head to display
     * @param item the item stack to display
     * @return a TagResolver with all sprite tags
     */
    public static TagResolver full(Player player, ItemStack item) {
        return TagResolver.builder()
            .resolver(spriteResolver())
            .resolver(itemSpriteResolver(item))
            .resolver(playerHeadResolver(player))
            .resolver(playerHeadWithArgResolver())
            .build();
    }
}
