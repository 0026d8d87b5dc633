/*
 * Holds one grid cell's display text, numeric value and line color; the shorter constructors
 * default the value to zero and the color to BLACK.
 */
package drawtab.grid;

public class CellValue {
        public String text;
        public long value;
        public GridRow.Line_Color color;

        public CellValue(String text, long value, GridRow.Line_Color color) {
            this.text = text;
            this.value = value;
            this.color = color; }

        public CellValue(String text, long value) {
            this.text = text;
            this.value = value;
            this.color = GridRow.Line_Color.BLACK; }

        public CellValue(String text) {
            this.text = text;
            this.value = 0;
            this.color = GridRow.Line_Color.BLACK; }
    }
