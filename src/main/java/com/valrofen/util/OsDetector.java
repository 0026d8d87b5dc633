package com.valrofen.util;

/**
 * Tells which operating system the program runs on.
 */
public class OsDetector {

    public static boolean isWindows() {
        return System.getProperty("os.name").toUpperCase().contains("WIN");
    }
}
