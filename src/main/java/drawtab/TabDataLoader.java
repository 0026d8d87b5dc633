/*
 * Builds three sorted sets of FixedScrollData for each tab index: every scroll, the non-STATIC
 * scrolls, and the indexes of those non-STATIC scrolls. loadTabData walks the book tabs and then
 * the sport tabs. For each tab it calls FixedScrollData.applySettings with a sport key before
 * reading the shared FixedScrollData.allScrolls, so that call must come first. The results are
 * kept in the static dataByTab map.
 */
package drawtab;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

import zentavan.FixedScrollData;
import zentavan.Main;
import zentavan.NamedCount;
import zentavan.SportKeys;

public class TabDataLoader {
	/**
	 * Keyed by Integer tab index: book tabs take 0..n-1 and sport tabs follow, e.g. 3 league tabs
	 * and 2 user views give keys 0-2 and 3-4.
	 */
	public static TreeMap dataByTab = new TreeMap();
	public static ArrayList tabNames = new ArrayList();

	/**
	 * Indexes of the non-STATIC scrolls only; a repeated index is stored once because this is a
	 * set.
	 */
	public TreeSet keys = new TreeSet();
	public TreeSet activeData = new TreeSet();
	public TreeSet allData = new TreeSet();

	/** Rebuilds the scroll data sets of every book tab and every sport tab */
	public static void loadTabData() {
		int numBookTabs = Main.settings.leagueTabs.size();
		for (int i = 0; i < numBookTabs; i++) {
			TabDataLoader tdl = (TabDataLoader) dataByTab.get(i);
			// An existing loader stays in the map with its three sets emptied and refilled;
			// entries at indexes beyond the current tab total are left untouched.
			if (tdl == null) {
				tdl = new TabDataLoader();
				dataByTab.put(Integer.valueOf(i), tdl);
			} else {
				tdl.activeData.clear();
				tdl.keys.clear();
				tdl.allData.clear();
			}
			// The key passed to applySettings comes from the league tab's name via SportKeys.
			String symb = SportKeys
					.toSportKey(((NamedCount) Main.settings.leagueTabs.get(i)).name);

			FixedScrollData.applySettings(symb, null);

			Iterator it = FixedScrollData.allScrolls.iterator();
			while (it.hasNext()) {
				FixedScrollData fsd = (FixedScrollData) it.next();
				tdl.allData.add(fsd);
				if (FixedScrollData.Type.STATIC != fsd.type) {
					tdl.activeData.add(fsd);
					tdl.keys.add(Integer.valueOf(fsd.index));
				}
			}
		}

		// Every sport tab applies this same fixed key, so each is filled from allScrolls as it
		// stands after that call.
		String sym = "S0";
		int numSportTabs = Main.settings.userViews.size();
		for (int i = 0; i < numSportTabs; i++) {
			int idx = i + numBookTabs;
			TabDataLoader tdl = (TabDataLoader) dataByTab.get(idx);
			if (tdl == null) {
				tdl = new TabDataLoader();
				dataByTab.put(Integer.valueOf(idx), tdl);
			} else {
				tdl.activeData.clear();
				tdl.keys.clear();
				tdl.allData.clear();
			}

			FixedScrollData.applySettings(sym, null);

			Iterator it = FixedScrollData.allScrolls.iterator();
			while (it.hasNext()) {
				FixedScrollData fsd = (FixedScrollData) it.next();
				tdl.allData.add(fsd);
				if (FixedScrollData.Type.STATIC != fsd.type) {
					tdl.activeData.add(fsd);
					tdl.keys.add(Integer.valueOf(fsd.index));
				}
			}
		}
	}
}
