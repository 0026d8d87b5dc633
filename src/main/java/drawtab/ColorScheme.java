/*
 * Keeps foreground and background color pairs per subleague id in one static TreeMap shared by all
 * callers. register adds or replaces an entry, forSubleague reads one, falling back to
 * defaultScheme when the id is absent, and clear empties the table but leaves defaultScheme in
 * place.
 */
package drawtab;

import java.awt.Color;
import java.util.TreeMap;

public class ColorScheme {
    public Color foreground;
    public Color background;
    public static TreeMap schemes = new TreeMap();
    /**
     * The background 97 unpacks as red 0, green 0, blue 97, and the foreground 0xffffff unpacks as
     * 255, 255, 255.
     */
    public static ColorScheme defaultScheme = new ColorScheme( 0xffffff, 97 );

    // Colors are given as packed 0xRRGGBB integers
    public ColorScheme( int foregroundRgb, int backgroundRgb ) {
        // Integer division and modulo peel off one byte each, so 0x123456 gives red 0x12, green
        // 0x34, blue 0x56. A negative input keeps its sign under %, which gives Color a component
        // below 0, and Color then throws IllegalArgumentException.
        int red = foregroundRgb / 65536 % 256;
        int green = foregroundRgb / 256 % 256;
        int blue = foregroundRgb % 256;
        foreground = new Color( red , green , blue );
        red = backgroundRgb / 65536 % 256;
        green = backgroundRgb / 256 % 256;
        blue = backgroundRgb % 256;
        background = new Color( red, green, blue );
    }

    public static void register( int subleagueId, int foregroundRgb, int backgroundRgb ) {
        // The id is autoboxed as the key, so registering the same id again replaces the earlier
        // scheme.
        schemes.put( subleagueId, new ColorScheme( foregroundRgb, backgroundRgb ) );
    }

    public static ColorScheme forSubleague( int subleagueId ) {
        ColorScheme colorscheme = (ColorScheme) schemes.get( subleagueId );
        return colorscheme != null ? colorscheme : defaultScheme;
    }

    public static void clear() {
        schemes.clear();
    }
}
