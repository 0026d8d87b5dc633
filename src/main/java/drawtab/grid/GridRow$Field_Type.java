package drawtab.grid;

/**
 * Two field kinds: a fixed field, or a field taken from a book.
 */
public enum GridRow$Field_Type {
    STATIC,
    BOOK
  }
