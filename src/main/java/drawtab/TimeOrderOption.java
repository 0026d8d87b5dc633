/*
 * Regroups schedule grid rows into buckets keyed by a sortable string, then replays them as a flat
 * row sequence with a header row per bucket. fillBuckets walks the rows in [from_row, to_row),
 * files game and prop header rows into a LeagueDateInfo's entries map, and the TreeMap key order
 * fixes the output order. nextRow is then called repeatedly with an iterator over the bucket
 * values, returning one row per call and keeping its place in map_iterator.
 */
package drawtab;

import com.valrofen.data.Event;
import com.valrofen.data.Group;
import com.valrofen.data.League;
import com.valrofen.data.Prop;
import com.valrofen.data.Schedule;
import com.valrofen.util.Utils;

import drawtab.grid.GridRow;
import drawtab.grid.RowTypes;

import java.util.Iterator;
import java.util.TreeMap;

import zentavan.Main;

// order rows by time
public enum TimeOrderOption {
	/**
	 * The constant picks the bucket key layout in fillBuckets and the header label in nextRow.
	 */
	TIME_ONLY, TIME_SPORT, SPORT_TIME;

	// fill buckets with date info
	public static void fillBuckets(SportFrame frame, TreeMap<String, LeagueDateInfo> buckets, TimeOrderOption option,
			int from_row, int to_row, int league_id, int subleague_id) {
		// get rows of schedule_data
		TreeMap<Integer, GridRow> rows = frame.schedule_data.store.getRows();
		// The caller's map is emptied, so each call rebuilds the buckets; this parameter hides the
		// static buckets field.
		buckets.clear();
		String date_row_time = null;
		// rinfo carries over between rows, so a game row whose event and prop lookups give no
		// group is still filed into the last bucket selected.
		LeagueDateInfo rinfo = null;
		// save type of last row
		RowTypes previous_row_type = RowTypes.SEPARATOR;
		Schedule sched = frame.schedule_data.schedule;
		// iterate over rows, discarding irrelevant ones
		for (int row_idx = from_row; row_idx < to_row; row_idx++) {
			GridRow source_row = rows.get(row_idx);
			RowTypes row_type = source_row.getRowType();
			// skip game and prop rows of another subleague
			if (subleague_id != 0 && (source_row.getParentLeagueId() != subleague_id)
					&& ((row_type == RowTypes.GAME) || (row_type == RowTypes.PROP_HEADER))) {
				continue;
			}
			// same for leagues if league_id is non-zero
			if (league_id != 0 && (source_row.getLeagueId() != league_id)
					&& ((row_type == RowTypes.GAME) || (row_type == RowTypes.PROP_HEADER))) {
				// Both filters drop only game and prop header rows; other rows pass and can still
				// add the blank row closing a run of games.
				continue;
			}
			// game and prop header rows select their bucket
			if ((row_type == RowTypes.GAME) || (row_type == RowTypes.PROP_HEADER)) {
				// The status character ranks a changed start ('1') over alerted ('2') over the
				// sorted flag ('3'), else '0'; being part of the key, it splits rows of one date
				// into separate buckets.
				int event_status = (source_row.isStartChanged()) ? (int) '1' : (source_row.isAlerted()) ? (int) '2'
						: (source_row.isSortedFlag()) ? (int) '3' : (int) '0';

				Group parent_league = null;
				Event event = sched.getEvents().get(source_row.getEventId());
				// With no event for this id, only a selected row is looked up as a prop; an
				// unselected one leaves parent_league null and creates no bucket.
				if (event == null) {
					// try props
					if (source_row.isSelected()) {
						Prop prop = sched.getProps().get(source_row.getEventId());
						parent_league = prop.getEvent().getGroup();
					}
				} else {
					parent_league = event.getGroup();
				}
				if (parent_league != null) {
					String row_destination = null;
					switch (option) {
					case TIME_ONLY:
						row_destination = Utils.formatDate(parent_league.getDate()) + (char) event_status;
						break;
					case TIME_SPORT:
						// For status '0', sport 5, league 12 and parent league 34, this appends "0
						// 05 012 034" to the formatted date.
						row_destination = Utils.formatDate(parent_league.getDate()) + (char) event_status
								+ String.format(" %02d %03d %03d", source_row.getSportId(), source_row.getLeagueId(),
										source_row.getParentLeagueId());
						break;
					case SPORT_TIME:
						row_destination = "" + (char) event_status
								+ String.format("%02d %03d %03d", source_row.getSportId(), source_row.getLeagueId(),
										source_row.getParentLeagueId()) + Utils.formatDate(parent_league.getDate());
						break;
					}

					rinfo = buckets.get(row_destination);
					// Only the first row with a given key sets the bucket's date, ids and flags;
					// later rows with that key reuse it.
					if (rinfo == null) {
						// create new LeagueDateInfo object and place it in map
						rinfo = new LeagueDateInfo();
						rinfo.date = source_row.getEndTime();
						rinfo.league = source_row.getLeagueId();
						rinfo.subleague = source_row.getParentLeagueId();
						rinfo.dataId = source_row.getCount();
						rinfo.isLive = source_row.isSortedFlag();
						rinfo.isOpen = source_row.isExported();
						rinfo.isFinal = source_row.isSelected();
						rinfo.isPending = source_row.isExpanded();
						rinfo.isHidden = source_row.isCollapsed();
						// GridRows are added to the entries TreeMap below
						buckets.put(row_destination, rinfo);
					}
				}
			}

			// game rows are added to the current bucket
			if (row_type == RowTypes.GAME) {
				int event_status = (source_row.isStartChanged()) ? (int) '1' : (source_row.isAlerted()) ? (int) '2'
						: (source_row.isSortedFlag()) ? (int) '3' : (int) '0';
				int group_swap = (source_row.isSelected()) ? (int) '1' : (source_row.isExpanded() || source_row.isCollapsed()) ? (int) '1' : (int) '0';
				// The key is the date, status char, group char, the text 49 (an int appended to a
				// string), the start time and the zero-padded row id, and games in a bucket are
				// ordered by this string.
				date_row_time = Utils.formatDate(source_row.getStartTime()) + (char) event_status + (char) group_swap + 49
						+ Utils.formatTime(source_row.getStartTime()) + String.format(" %04d", source_row.getRowId());
				if (rinfo != null) {

					rinfo.entries.put(date_row_time + "-1", source_row);
				}
			} else {
				// add an empty row after the last game row
				if (previous_row_type == RowTypes.GAME && rinfo != null) {
					GridRow g = new GridRow();
					// The blank row reuses the last game's key with suffix -2, so it sorts right
					// after that game's -1 entry.
					rinfo.entries.put(date_row_time + "-2", g);
				}
				// it's a prop row !
				if (row_type == RowTypes.PROP_HEADER && rinfo != null) {
					// '0' + '1' + 48 appends the text 0148 after the date, so a prop key never
					// equals a game key; the event id stands where games put the row id.
					String suffix = Utils.formatDate(source_row.getStartTime()) + '0' + '1' + 48 + 
						Utils.formatTime(source_row.getStartTime()) + String.format(" %04d", source_row.getEventId()) + "-0";
					rinfo.entries.put(suffix, source_row);
				}
			}
			previous_row_type = row_type;
		}
		// end fillBuckets
	}

	// return next row of date-ordered tab
	public GridRow nextRow(Iterator<LeagueDateInfo> mainIterator) {
		GridRow this_row = null;
		// On the first call, or once the current bucket's entries are used up, the next bucket is
		// opened and its header row is returned instead of an entry; null is returned when no
		// buckets remain.
		if (map_iterator == null || !map_iterator.hasNext()) {
			if (mainIterator.hasNext()) {
				LeagueDateInfo ldi = mainIterator.next();
				map_iterator = ldi.entries.values().iterator();
				String table_label = null;
				// create header row for the bucket
				drawtab.grid.Justification left_justification;
				switch (this) {
				case TIME_ONLY:
					table_label = Utils.formatLongDate(ldi.date);
					break;
				case TIME_SPORT:
					// The label names the subleague's league, falling back to the league id when
					// the subleague is not in the schedule.
					League league = Main.gridModel.schedule.getLeagues().get(ldi.subleague);
					if (league == null) {
						league = Main.gridModel.schedule.getLeagues().get(ldi.league);
						if (Main.testMode)
							System.out.println("TimeOrderOption.get_next_grid_row:  league is null for subleague id " + ldi.subleague + " league " + ldi.league);
					}
					table_label = Utils.formatLongDate(ldi.date) + " - " + league.getName();
					break;
				case SPORT_TIME:
					League sport_league = Main.gridModel.schedule.getLeagues().get(ldi.subleague);
					if (sport_league == null) {
						sport_league = Main.gridModel.schedule.getLeagues().get(ldi.league);
					}
					table_label = sport_league.getName() + " - "
							+ Utils.formatLongDate(ldi.date);
					break;
				}
				left_justification = RowTypes.getJustification(RowTypes.HEADER1);
				// The header copies the bucket's ids, date and flags from the row that created the
				// bucket.
				GridRow top_row = new GridRow(table_label, left_justification, RowTypes.HEADER1, ldi.league,
						ldi.subleague, ldi.dataId);
				top_row.setEndTime(ldi.date);
				top_row.setStartTime(ldi.date);
				top_row.setSortedFlag(ldi.isLive);
				top_row.setSelected(ldi.isFinal);
				top_row.setExpanded(ldi.isPending);
				top_row.setCollapsed(ldi.isHidden);
				top_row.setExported(ldi.isOpen);

				this_row = top_row;
			}
		} else {
			this_row = map_iterator.next();
		}
		return this_row;
	}

	public static TreeMap<String, LeagueDateInfo> buckets = new TreeMap<String, LeagueDateInfo>();
	/**
	 * Held on the enum constant, so all callers of the same constant share one position in the
	 * walk.
	 */
	public Iterator<GridRow> map_iterator = null;

	// end enum TimeOrderOption
}
