/*
 * Text alignments that RowTypes assigns to each row kind.
 */
package drawtab.grid;

public enum Justification { LEFT, CENTER, RIGHT; }
