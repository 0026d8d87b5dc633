package drawtab;

import java.awt.Color;

/**
 * Colour helpers of the grid painting.
 */
public class ColorUtil {
    /**
     * Fill of the hovered detail cell.
     */
    public static final Color highlight = new Color(0xFF, 0xFF, 0x99);

    /**
     * Returns the colour as a plain java.awt.Color (a subclass such as ColorUIResource becomes a
     * Color of the same value); null stays null.
     */
    public static Color toAwtColor(Color color) {
        if (color == null || color.getClass() == Color.class)
            return color;
        return new Color(color.getRGB(), true);
    }

    /**
     * Black or white, whichever reads better on the background, by its perceived brightness.
     */
    public static Color contrastForeground(Color background) {
        if (background == null)
            return Color.BLACK;
        int brightness = (background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114) / 1000;
        return brightness >= 128 ? Color.BLACK : Color.WHITE;
    }
}
