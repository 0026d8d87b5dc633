/*
 * Builds three int tables, one for each of the server's state enum, the notice-type enum and the
 * imported Service enum. Each table turns a constant's ordinal into a small case number starting
 * at 1, so a switch over that enum can branch on an int. The tables are filled once, when the
 * class is initialized. The state table is allocated by its field initializer and filled first in
 * the static block; the Service table and then the notice-type table are allocated and filled
 * after it. Each slot is set in its own try, so a constant missing from the loaded enum leaves
 * only its own slot at 0. The class and its fields are package-private, so only code in this
 * package can read them.
 */
package zentavan;

import com.valrofen.data.Service;

// ENUM SWITCH MAPPINGS
// THESE TABLES MAP EACH ENUM CONSTANT'S ORDINAL TO THE int LABEL USED BY A switch STATEMENT
class EnumSwitchMaps
{                                                                    //SYNTHETIC CLASS
    /**
     * Blank final assigned once, near the end of the static block after the Service table. Its
     * length is the number of notice-type constants at run time.
     */
    static final int[] $SwitchMap$zentavan$LinesServer$NoticeType; //SYNTHETIC FIELD
    /**
     * Blank final assigned in the static block once every state slot has been written. It is sized
     * from Service.values(), so every ordinal of the loaded enum has a slot.
     */
    static final int[] $SwitchMap$com$valrofen$data$Service; //SYNTHETIC FIELD
    /**
     * Allocated by its initializer, which runs before the static block below, so the first try
     * blocks can write into it. Its length is the count of state constants when the class is
     * initialized, and any constant not assigned below keeps 0.
     */
    static final int[] $SwitchMap$zentavan$LinesServer$States = new int[LinesServer.States.values().length]; //SYNTHETIC FIELD
    /**
     * Runs once, on first use of the class. Labels start at 1 so that 0, the default int value,
     * means "no case", which a switch on the label handles through its default branch.
     */
    static
    {
        // Reading an enum constant that the loaded enum no longer declares throws
        // NoSuchFieldError. Catching it per constant leaves only that slot at 0, and the later
        // constants are still mapped.
        try
        {
            // Worked case: if NORMAL had ordinal 3, slot 3 would hold 1, so a switch on NORMAL
            // reads table[3] and takes its first case.
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.NORMAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            // The label comes from the constant's place in this list, not from its ordinal.
            // Reordering the enum changes which slot gets written but not which case the constant
            // reaches.
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.LOGIN.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_SETTINGS.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_SETTINGS_SYSTEM.ordinal()] = 4;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_MAX_SPORTSBOOKS_TO_GET.ordinal()] = 5;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_SCHEDULE.ordinal()] = 6;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_SCHEDULE_NO_LINES.ordinal()] = 7;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.LOAD_ARCHIVE_SCHEDULE.ordinal()] = 8;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_CHANGES.ordinal()] = 9;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_SCORES.ordinal()] = 10;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GROUPS.ordinal()] = 11;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.EVENTS.ordinal()] = 12;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_GROUPS.ordinal()] = 13;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.ADD_EVENTS.ordinal()] = 14;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.ADD_GROUPS.ordinal()] = 15;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.REORDER_GROUPS.ordinal()] = 16;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_DETAILS.ordinal()] = 17;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_LEAGUE_COLORS.ordinal()] = 18;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_STATS.ordinal()] = 19;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_ARCHIVED_LINES.ordinal()] = 20;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_NOTICE.ordinal()] = 21;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_NOTICE_TITLE.ordinal()] = 22;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_NOTICE_FOR_GAME.ordinal()] = 23;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_EXTRAS.ordinal()] = 24;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_EXTRA_DATA.ordinal()] = 25;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_LINE_HISTORY.ordinal()] = 26;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_LINE_HISTORY_PROP.ordinal()] = 27;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.ARCHIVE_LINE_HISTORY.ordinal()] = 28;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.ARCHIVE_DETAILS.ordinal()] = 29;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.EVENTS_FOR_DATE.ordinal()] = 30;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_STEAM_PLAY_POPUP.ordinal()] = 31;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_SYSTEM_PLAY_POPUP.ordinal()] = 32;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_STEAM_PLAYS.ordinal()] = 33;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_SYSTEM_PLAYS.ordinal()] = 34;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_DETAILS_TITLE.ordinal()] = 35;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_DETAILS_TEXT.ordinal()] = 36;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_LINEUPS_TITLE.ordinal()] = 37;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_LINEUPS_TEXT.ordinal()] = 38;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_UMPIRES_TITLE.ordinal()] = 39;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.GET_UMPIRES_TEXT.ordinal()] = 40;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.TIME_SYNC.ordinal()] = 41;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.TIME_ZONE.ordinal()] = 42;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.LATEST_VERSION.ordinal()] = 43;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.DOWNLOAD_VERSION.ordinal()] = 44;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.EXPIRATION.ordinal()] = 45;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            // This SERVICE is a state constant, unrelated to the Service enum mapped further down;
            // the two tables share no slots.
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.SERVICE.ordinal()] = 46;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.MY_COLUMN_DATA.ordinal()] = 47;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.TICKER_URLS.ordinal()] = 48;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.ALL_KEY_MOVES.ordinal()] = 49;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.POINTERS.ordinal()] = 50;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.EXPIRED.ordinal()] = 51;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.INVALID.ordinal()] = 52;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.INELIGIBLE.ordinal()] = 53;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            // This is the last state entry, so labels 1 to 54 fill at most 54 slots. A state added
            // to the enum without a try block here keeps 0 and reaches no specific case.
            $SwitchMap$zentavan$LinesServer$States[LinesServer.States.VERSION_UPDATES.ordinal()] = 54;
        }
        catch (NoSuchFieldError ignored){}

        // Allocated only after every state assignment has run, and before its own try blocks write
        // into it. Its labels restart at 1 because each table is indexed and read on its own.
        $SwitchMap$com$valrofen$data$Service = new int[Service.values().length];

        try
        {
            // STANDARD gets label 1 and PROFESSIONAL gets 2. Any other constant of the loaded
            // Service enum reads 0 from this table.
            $SwitchMap$com$valrofen$data$Service[Service.STANDARD.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            // If PROFESSIONAL is missing, the error is caught here in the same way as the state
            // entries, so the notice-type table below is still built.
            $SwitchMap$com$valrofen$data$Service[Service.PROFESSIONAL.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored){}

        // Assigned here, after the Service entries, which completes the three blank finals. Its
        // labels again start at 1.
        $SwitchMap$zentavan$LinesServer$NoticeType = new int[LinesServer.NoticeType.values().length];

        try
        {
            // UNKNOWN maps to 1 rather than 0, so a switch can give it its own case instead of
            // sending it to the default branch with unmapped constants.
            $SwitchMap$zentavan$LinesServer$NoticeType[LinesServer.NoticeType.UNKNOWN.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$NoticeType[LinesServer.NoticeType.CRITICAL.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$NoticeType[LinesServer.NoticeType.SHOW_ALWAYS.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$NoticeType[LinesServer.NoticeType.NOTIFICATIONS.ordinal()] = 4;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$NoticeType[LinesServer.NoticeType.FINAL_SCORE.ordinal()] = 5;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$NoticeType[LinesServer.NoticeType.HALFTIME_SCORE.ordinal()] = 6;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            $SwitchMap$zentavan$LinesServer$NoticeType[LinesServer.NoticeType.HALFTIME_STATS.ordinal()] = 7;
        }
        catch (NoSuchFieldError ignored){}

        try
        {
            // Final entry: the notice types take labels 1 to 8. After this the static block ends
            // with all three tables filled, and nothing else in this class writes to them.
            $SwitchMap$zentavan$LinesServer$NoticeType[LinesServer.NoticeType.TIP.ordinal()] = 8;
        }
        catch (NoSuchFieldError ignored){}
    }
}
