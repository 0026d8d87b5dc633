/*
 * Turns the stored odds-ticker string into FixedScrollData entries, preselects them in an embedded
 * SportsbooksPanel, and writes the panel's chosen list back out. reload replaces both list models,
 * has the sportsbooks panel reload them, then calls loadBooks, so the saved choice appears only
 * after reload has run. The books set is read by OddsTickerSetupFrame right after reload and
 * saveBooks. Both of those leave data_changed false.
 */
package setup.alerts;

import com.valrofen.data.Line_Type;
import com.valrofen.util.Utils;

import drawtab.grid.Display_Type;

import java.util.Arrays;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;

import zentavan.FixedScrollData;
import zentavan.Main;

/**
 * Tab choosing the sportsbooks for the odds ticker. The choice is stored in
 * Main.settings.oddsTickerSetup as comma-separated codes, and each code becomes one
 * FixedScrollData.
 */
public class OddsTickerPanel extends AlertsTab {
	/**
	 * Working set for both directions: loadBooks fills it from the stored setting and saveBooks
	 * from the chosen list, so it holds whatever was last read or written.
	 */
	TreeSet books = new TreeSet();
	private SportsbooksPanel sportsbooksPanel;

	public OddsTickerPanel() {
		initLayout();
		sportsbooksPanel.setEnabled(true);
		sportsbooksPanel.setAlertsPanel(this);
	}

	public void reload() {
		// Both models are swapped for empty ones before reloadSportsbooks runs, and loadBooks then
		// searches the available model by position.
		sportsbooksPanel.available_sportsbooks_model = new DefaultListModel();
		sportsbooksPanel.sportsbooks_model = new DefaultListModel();
		sportsbooksPanel.reloadSportsbooks();
		// Cleared before loadBooks, which keeps this value unchanged across its own preselection
		// work.
		data_changed = false;

		loadBooks();
	}

	private void loadBooks() {
		books.clear();

		// Guards the empty setting: split would otherwise yield one empty code, which would fall
		// through to the plain game-line branch.
		if (zentavan.Main.settings.oddsTickerSetup.length() > 0) {
			String[] bcodes = Main.settings.oddsTickerSetup.split(",");
			FixedScrollData fsd;

			// The code's prefix selects the line and display type; codes without a known prefix are game lines
			for (String bcode : bcodes) {
				// Each branch strips one prefix character and reads the rest as the book number,
				// e.g. "p12" is book 12 with point spreads and "F7" is book 7 first-half lines.
				if (bcode.startsWith("G")) {
					fsd = new FixedScrollData(FixedScrollData.Type.BOOK, Utils.parseIntSafe(bcode.substring(1)),
						Line_Type.GAME, Display_Type.DEFAULT, false);
				} else if (bcode.startsWith("M")) {
					fsd = new FixedScrollData(FixedScrollData.Type.BOOK, Utils.parseIntSafe(bcode.substring(1)),
						Line_Type.GAME, Display_Type.ML_RL_PL_GL, false);
				} else if (bcode.startsWith("p")) {
					fsd = new FixedScrollData(FixedScrollData.Type.BOOK, Utils.parseIntSafe(bcode.substring(1)),
						Line_Type.GAME, Display_Type.POINTSPREADS, false);
				} else if (bcode.startsWith("m")) {
					fsd = new FixedScrollData(FixedScrollData.Type.BOOK, Utils.parseIntSafe(bcode.substring(1)),
						Line_Type.GAME, Display_Type.MONEYLINES, false);
				} else if (bcode.startsWith("F")) {
					fsd = new FixedScrollData(FixedScrollData.Type.BOOK, Utils.parseIntSafe(bcode.substring(1)),
						Line_Type.FIRST_HALF, Display_Type.DEFAULT, false);
				} else if (bcode.startsWith("S")) {
					fsd = new FixedScrollData(FixedScrollData.Type.BOOK, Utils.parseIntSafe(bcode.substring(1)),
						Line_Type.SECOND_HALF, Display_Type.DEFAULT, false);
				} else if (bcode.startsWith("1")) {
					fsd = new FixedScrollData(FixedScrollData.Type.BOOK, Utils.parseIntSafe(bcode.substring(1)),
						Line_Type.FIRST_QUARTER, Display_Type.DEFAULT, false);
				} else if (bcode.startsWith("2")) {
					fsd = new FixedScrollData(FixedScrollData.Type.BOOK, Utils.parseIntSafe(bcode.substring(1)),
						Line_Type.SECOND_QUARTER, Display_Type.DEFAULT, false);
				} else if (bcode.startsWith("3")) {
					fsd = new FixedScrollData(FixedScrollData.Type.BOOK, Utils.parseIntSafe(bcode.substring(1)),
						Line_Type.THIRD_QUARTER, Display_Type.DEFAULT, false);
				} else if (bcode.startsWith("4")) {
					fsd = new FixedScrollData(FixedScrollData.Type.BOOK, Utils.parseIntSafe(bcode.substring(1)),
						Line_Type.FOURTH_QUARTER, Display_Type.DEFAULT, false);
				} else {
					// Reached only when no prefix matches, so the whole code is the number; a bare
					// code starting with 1 to 4 is taken by the quarter branches above, e.g. "23"
					// becomes book 3, second quarter.
					fsd = new FixedScrollData(FixedScrollData.Type.BOOK, Utils.parseIntSafe(bcode),
						Line_Type.GAME, Display_Type.DEFAULT, false);
				}
				books.add(fsd);
            }
        }

		// Only saved books that are still in the available list get selected; saved books missing
		// from it stay in books but are not shown.
		int size = sportsbooksPanel.available_sportsbooks_model.size();

		if (books.size() > 0) {
			FixedScrollData fsd;
			// Kept and put back after addSelected, so preselecting the saved books leaves
			// data_changed as it was before loading.
			boolean old_changed = data_changed;
			// Sized for the case where every saved book is available; only the first j slots are
			// filled, e.g. 3 saved and 2 found gives copyOf length 2.
			int[] ii = new int[books.size()];
			int j = 0;

			for (int i = 0; i < size; i++) {
				fsd = (FixedScrollData)sportsbooksPanel.available_sportsbooks_model.getElementAt(i);

				if (books.contains(fsd)) {
					ii[j++] = i;
				}
            }

			// Skipped when no saved book is available, since addSelected shows an error dialog for
			// an empty selection.
			if (j > 0) {
				sportsbooksPanel.getAvailableList().setSelectedIndices(Arrays.copyOf(ii, j));
				sportsbooksPanel.addSelected();
			}
			data_changed = old_changed;
        }
    }

	void saveBooks() {
		// Rebuilt from the chosen list, so after saving the set matches exactly what the user
		// picked.
		books.clear();

		int size = sportsbooksPanel.sportsbooks_model.size();

		if (size > 0) {
			FixedScrollData fsd;

			for (int i = 0; i < size; i++) {
				fsd = (FixedScrollData)sportsbooksPanel.sportsbooks_model.getElementAt(i);
				books.add(fsd);
			}
        }

		// An empty choice is still written, as an empty string, which loadBooks reads back as no
		// books.
		if (books.isEmpty()) {
			Main.settings.oddsTickerSetup = "";
			Main.settings.saveOddsTickerSetup();
        } else {
			// Keys are joined in the set's order with a comma between each pair, e.g. two books
			// give "key1,key2" with no trailing comma.
			String saved = "";
			String comma = "";

			for (FixedScrollData fsdx : (TreeSet<FixedScrollData>)books) {
				saved += comma + fsdx.getKey();

				comma = ",";
			}

			Main.settings.oddsTickerSetup = saved;
        Main.settings.saveOddsTickerSetup();
        }

		data_changed = false;
    }

	/**
	 * Creates the sportsbooks panel that the constructor configures next and lets it stretch to
	 * fill the tab in both directions.
	 */
	private void initLayout() {
		sportsbooksPanel = new SportsbooksPanel();
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(sportsbooksPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(sportsbooksPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }
}
