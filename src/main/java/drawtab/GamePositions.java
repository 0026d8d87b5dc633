/*
 * Holds one raw map keyed by tab number, created empty at construction.
 */
package drawtab;

import java.util.TreeMap;

public class GamePositions {
	public TreeMap positionsByTab;

	public GamePositions() {
		this.positionsByTab = new TreeMap();
	}
}
