/*
 * Sortable key for one grid line. Keys order first by kind (a FixedScrollData.Type ordinal), then
 * group, then position, and for kinds other than 0 also by line type, display type and selection.
 * equals delegates to compareTo, so sorted maps and equality agree on which keys match.
 */
package drawtab.grid;

import com.valrofen.data.Line_Type;

import java.util.Objects;

import zentavan.FixedScrollData;

public class LineKey implements Comparable {
        int kind;
        int group;
        int position;
        Line_Type lineType;
        Display_Type displayType;
        boolean selected;

            public LineKey(int group, int position, Line_Type lt, Display_Type dt, boolean selected) {
                kind = FixedScrollData.Type.BOOK.ordinal();
                this.group = group;
                this.position = position;
                this.lineType = lt;
                this.displayType = dt;
                this.selected = selected; }

            /**
             * The line and display types get fixed defaults and selected stays false, so these
             * keys never hold null in the fields that compareTo reads.
             */
            public LineKey(int group, int position) {
                kind = FixedScrollData.Type.STATIC.ordinal();
                this.group = group;
                this.position= position;
                lineType = Line_Type.GAME;
                displayType = Display_Type.DEFAULT; }

            @Override
            public int compareTo(Object key) {
                // A null argument counts as smaller, so this key sorts after it.
                if (key == null) return 1;
                LineKey otherKey = (LineKey) key;
                if (kind < otherKey.kind) return -1;
                if (kind > otherKey.kind) return 1;
                if (group < otherKey.group) return -1;
                if (group > otherKey.group) return 1;
                if (position < otherKey.position) return -1;
                if (position > otherKey.position) return 1;
                // Keys of kind 0 are equal once kind, group and position match, and the remaining
                // fields are ignored. For example, two kind-0 keys with group 2 and position 5
                // compare as 0 even if their selection differs.
                if (kind == 0) return 0;
                // Ordinals are compared instead of the enum values themselves, so reordering the
                // Line_Type or Display_Type constants changes the sort order.
                if (lineType.ordinal() < otherKey.lineType.ordinal()) return -1;
                if (lineType.ordinal() > otherKey.lineType.ordinal()) return 1;
                if (displayType.ordinal() < otherKey.displayType.ordinal()) return -1;
                if (displayType.ordinal() > otherKey.displayType.ordinal()) return 1;
                // When all else ties, an unselected key sorts before a selected one.
                if (selected == otherKey.selected) return 0;
                return (selected ? 1 : -1); }

            @Override
            public boolean equals(Object o) {
                // Equality needs the exact same runtime class and a compareTo result of zero.
                return (o == null || this.getClass() != o.getClass()) ? false : this.compareTo((LineKey) o) == 0; }

            @Override
            public int hashCode() {
                    int hash = 3;
                    hash = 79 * hash + this.kind;
                    hash = 79 * hash + this.group;
                    hash = 79 * hash + this.position;
                    hash = 79 * hash + Objects.hashCode(this.lineType);
                    hash = 79 * hash + Objects.hashCode(this.displayType);
                    hash = 79 * hash + (this.selected ? 1 : 0);
                    return hash; }
        }
