/*
 * Keeps a static table of per-schedule grid state keyed by an integer, and every access to it goes
 * through one lock. create builds an entry that bundles the schedule, its date and fresh builder,
 * cell, position, sport and league stores. It replaces any earlier entry with the same number, and
 * get returns null for unknown numbers. Creating entry 0 also publishes it as Main.gridModel and
 * points each REGULAR sport frame at it.
 */
package drawtab.grid;

import com.valrofen.data.LeagueData;
import com.valrofen.data.Schedule;
import com.valrofen.data.SportData;

import drawtab.FrameType;
import drawtab.SportFrame;
import drawtab.WindowGamePositions;

import java.util.Date;
import java.util.TreeMap;

import zentavan.Main;

public class ScheduleRegistry {
    private static final TreeMap registry = new TreeMap();
    /**
     * One monitor serializes remove, get and create, because TreeMap itself is unsynchronized.
     */
    private static final Object lock = new Object();

    public static void remove(int n) { synchronized (lock) { registry.remove(n); } }

    public static int count = 0;

    public static ScheduleRegistry get(int n) {
        synchronized (lock) {
            return ((ScheduleRegistry) registry.get(n));
        }
    }

    public static void create(int n, Schedule schedule) {
        synchronized (lock) {
            ScheduleRegistry reg = new ScheduleRegistry();
            reg.schedule = schedule;
            reg.date = schedule.getDate();
            // The builder receives the same number that keys this entry in the registry.
            reg.store = new GridBuilder(n);
            reg.cellStore = new GridCellData();
            reg.drawData = new WindowGamePositions();
            reg.sportData = new SportData();
            reg.leagueData = new LeagueData();
            registry.put(n, reg);
            // entry 0 is the main schedule shown by all regular frames
            if (n == 0) {
                Main.gridModel = reg;
                int size = Main.sportFrames.size();
                // Only frames whose type is REGULAR are switched to the new main schedule, and
                // frames of any other type keep their current data.
                for (int i = 0; i < size; i++) {
                    SportFrame sfi = (SportFrame) Main.sportFrames.get(i);
                    if (sfi.frame_type == FrameType.REGULAR)
                        sfi.schedule_data = Main.gridModel; }}}
    }

    public Date date;
    public Schedule schedule;
    public GridBuilder store;
    public GridCellData cellStore;
    public WindowGamePositions drawData;
    public SportData sportData;
    public LeagueData leagueData;
}
