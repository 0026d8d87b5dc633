package drawtab.grid;

/**
 * Line colours, mapped from codes by lineColorForCode and to AWT by toAwtColor.
 */
public enum GridRow$Line_Color {
    BLACK,
    BLUE,
    RED,
    MUSTARD,
    GREEN,
    PURPLE,
    NAVY
  }
