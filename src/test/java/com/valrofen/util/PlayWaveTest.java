package com.valrofen.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PlayWaveTest {

    @Test
    void soundThatCannotBePlayedEndsQuietly() {
        // a missing user file, and a resource on a machine that may have no sound device
        assertDoesNotThrow(() -> new PlayWave("/no/such/file.wav", false).run());
        assertDoesNotThrow(() -> new PlayWave("/resources/line_change.wav").run());
    }
}
