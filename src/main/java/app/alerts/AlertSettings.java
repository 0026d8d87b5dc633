/*
 * Holds one parsed settings entry: a parser fills the text fields, then parseFields turns those
 * texts into numbers in three parallel six-slot arrays. Slot 1 takes the side texts, slot 2 the
 * total texts and slots 3 to 5 the money texts. Slot 0 keeps its zero default.
 */
package app.alerts;

import com.valrofen.util.Utils;

import java.util.TreeSet;

public class AlertSettings
    {
        /**
         * Raw TreeSet of Integer sportsbook ids that parseSettings adds one by one from an entry's
         * id list. Being a set, it drops duplicate ids.
         */
        public TreeSet lineIds;
        public int minCount;
        public int windowSecs;
        public long cooldownSecs;
        /**
         * Minutes as text. parseFields multiplies the parsed value by 60, so "5.0" becomes a
         * cooldownSecs of 300.
         */
        public String cooldownText;
        public float[] minDiffs;
        public int[] minMoneys;
        public float[] maxDiffs;
        public String sideMinText;
        public String totalMinText;
        public String moneyMinText;
        public String moneyMaxText;
        public String moneyExtraText;
        public String sideMaxText;
        public String totalMaxText;
        public String moneyMinHighText;
        public String moneyMaxHighText;

        public AlertSettings() {
            super();
            lineIds = new TreeSet();
            minCount = 0;
            windowSecs = 0;
            cooldownSecs = 0L;
            cooldownText = null;
            // The arrays are sized 6 so indexes 0 to 5 exist, but parseFields writes only indexes
            // 1 to 5.
            minDiffs = new float[6];
            minMoneys = new int[6];
            maxDiffs = new float[6];
            sideMinText = null;
            totalMinText = null;
            moneyMinText = null;
            moneyMaxText = null;
            moneyExtraText = null;
            sideMaxText = null;
            totalMaxText = null;
            moneyMinHighText = null;
            moneyMaxHighText = null;
        }

        /**
         * Every text field tested with equals here must be non-null, and parseSettings sets all of
         * them before calling. The text "None" becomes 99999, and slots with no matching text are
         * also set to 99999. Any other text goes through Utils.parseFloatSafe or
         * Utils.parseIntSafe.
         */
        public void parseFields() {
            cooldownSecs = (long)(Utils.parseFloatSafe(cooldownText) * 60.0f);
            minDiffs[1] = sideMinText.equals("None") ? 99999.0f : Utils.parseFloatSafe(sideMinText);
            minMoneys[1] = 99999;
            maxDiffs[1] = sideMaxText.equals("None") ? 99999.0f : Utils.parseFloatSafe(sideMaxText);
            minDiffs[2] = totalMinText.equals("None") ? 99999.0f : Utils.parseFloatSafe(totalMinText);
            minMoneys[2] = 99999;
            maxDiffs[2] = totalMaxText.equals("None") ? 99999.0f : Utils.parseFloatSafe(totalMaxText);
            minDiffs[3] = 99999.0f;
            minMoneys[3] = moneyMinText.equals("None") ? 99999 : Utils.parseIntSafe(moneyMinText);
            maxDiffs[3] = moneyMinHighText.equals("None") ? 99999.0f : Utils.parseFloatSafe(moneyMinHighText);
            minDiffs[4] = 99999.0f;
            minMoneys[4] = moneyMaxText.equals("None") ? 99999 : Utils.parseIntSafe(moneyMaxText);
            maxDiffs[4] = moneyMaxHighText.equals("None") ? 99999.0f : Utils.parseFloatSafe(moneyMaxHighText);
            minDiffs[5] = 99999.0f;
            minMoneys[5] = moneyExtraText.equals("None") ? 99999 : Utils.parseIntSafe(moneyExtraText);
            maxDiffs[5] = 99999.0f;
        }
    }
