/*
 * Row kinds of the grid, each mapped to a text justification kept in a static array indexed by
 * ordinal. resetDefaults must run before setJustification or getJustification, because until then
 * the array is null.
 */
package drawtab.grid;

public enum RowTypes {
            GAME, HEADER1, HEADER2, HEADER3, PROP_HEADER, SEPARATOR;

            // stays null until resetDefaults() is called
            static private Justification[] justifications = null;

            static public void resetDefaults() {
                // The size 6 matches the six constants, so each ordinal indexes one slot.
                justifications = new Justification[6];
                justifications[GAME.ordinal()] = Justification.LEFT;
                justifications[HEADER1.ordinal()] = Justification.CENTER;
                justifications[HEADER2.ordinal()] = Justification.CENTER;
                justifications[HEADER3.ordinal()] = Justification.CENTER;
                justifications[PROP_HEADER.ordinal()] = Justification.LEFT;
                justifications[SEPARATOR.ordinal()] = Justification.LEFT; }

            /**
             * An override applies to every row of that kind until the next resetDefaults restores
             * the defaults.
             */
            static public void setJustification(RowTypes rt, Justification j) { justifications[rt.ordinal()] = j; }
            static public Justification getJustification(RowTypes rt) { return justifications[rt.ordinal()]; }
    }
