/*
 * Groups a league and subleague date entry, its flags and a raw entries map. toString prints the
 * date via Utils.formatDateTime, or "null" when no date is set.
 */
package drawtab;

import java.util.Date;
import java.util.TreeMap;

import com.valrofen.util.Utils;

public class LeagueDateInfo {
	Date date;
	int league;
	int subleague;
	int dataId;
	boolean isLive;
	boolean isOpen;
	boolean isFinal;
	boolean isPending;
	boolean isHidden;
	public TreeMap entries = new TreeMap();

	@Override
	public String toString() {
		String dateCode = this.date == null ? null : Utils
				.formatDateTime(this.date);
		return "League " + this.league + " Subleague " + this.subleague
				+ " Data " + dateCode;
	}
}
