/*
 * Removes per-tab entries from the GamePositions stored for the current window in
 * Main.sportFrame's draw data. The instance methods only manage their own positions map, keyed by
 * Integer tab.
 */
package drawtab;

import java.util.TreeMap;

import belbera.GameLine;
import zentavan.Main;

public class WindowGamePositions {
	public TreeMap positions;

	public WindowGamePositions() {
		this.positions = new TreeMap();
	}

	public void clear() {
		this.positions.clear();
	}

	public void removeTab(int tabnumber) {
		this.positions.remove(Integer.valueOf(tabnumber));
	}

	/**
	 * For each tab below the panel count, drops that tab's whole entry if pendingHighlights holds
	 * a GameLine for this game and tab; e.g. 4 panels and a pending GameLine(gameKey, 2) clear
	 * only tab 2. The lock covers only reading the count, and a window without GamePositions is
	 * left unchanged.
	 */
	public static void removeForGame(int gameKey) {
		GamePositions gp = (GamePositions) Main.sportFrame.schedule_data.drawData.positions
				.get(Main.sportFrame.window_number);
		int n;
		synchronized (Main.sportFrame.sport_Panels_sync) {
			n = Main.sportFrame.sport_Panels.size();
		}
		for (int tab = 0; tab < n; tab++) {
			if (Main.belbeRa.pendingHighlights.contains(new GameLine(gameKey, tab))) {
				if (gp != null) {
					gp.positionsByTab.remove(Integer.valueOf(tab));

					if (Main.testMode) {
						System.out
								.println("WindowGamePosition.remove_for_game_in_tab:  removing game positions for game "
										+ gameKey + " tab " + tab);
					}
				}
			}
		}
	}

	/**
	 * Logs in test mode even when the window has no GamePositions and nothing is removed.
	 */
	public static void removeForTab(int tabnumber) {
		if (Main.testMode) {
			System.out
					.println("WindowGamePosition.remove_for_tab:  removing game positions for tab "
							+ tabnumber);
		}

		GamePositions gp = (GamePositions) Main.sportFrame.schedule_data.drawData.positions
				.get(Main.sportFrame.window_number);
		if (gp != null)
			gp.positionsByTab.remove(Integer.valueOf(tabnumber));
	}
}
