/*
 * Checks that InplayScore.parse reads each attribute of a single Inplay_Score element into its
 * fields. It also checks that an element cut off before its end throws IllegalArgumentException.
 */
package com.valrofen.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class InplayScoreTest {

    @Test
    void readsOneInplayScoreLine() {
        InplayScore score = InplayScore.parse(
            "<Inplay_Score number=\"901\" away=\"false\" primary_display=\"3-2 Bot 7th\" secondary_display=\"LOADED\" time_stamp=\"2024-05-01 21:40:00\"/>");

        assertEquals(901, score.number);
        assertFalse(score.away);
        assertEquals("3-2 Bot 7th", score.primaryDisplay);
        assertEquals("LOADED", score.secondaryDisplay);
        // The timestamp is checked by formatting it back, so the parsed value must keep the
        // seconds.
        assertEquals("2024-05-01 21:40:00", Utils.formatDateTime(score.timestamp));
    }

    @Test
    void brokenLineIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> InplayScore.parse("<Inplay_Score number=\"901\""));
    }
}
