package com.valrofen.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Convenience functions.
 */
public class Utils {
    public static int defaultSport = 1;

    public static String settingsFolderName = "SportsOptions";

    /**
     * Set by initEnvironment; it stays null until then, and SwingBrowserWindow.run reads it.
     */
    public static String osNameUpper;

    public static String osName;

    /**
     * Stays null off Windows; it is empty if the version read times out.
     */
    public static String windowsVersion = null;

    public static String fileSeparator;

    public static String dataDirectory;

    public static Dimension screenSize;

    public static int screenDpi;

    public static double dpiScale;

    /**
     * Read only by initEnvironment, so it must be set before that call.
     */
    public static boolean useHighDpi = false;
    // ISO format: "2007-04-30"
    static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // ISO format for DATETIME: "2018-06-15 12:00:00"
    static final SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // Provide synchronization for these date formats
    static final Object dateLock = new Object();

    /**
     * Guards the shared isoDateFormat and isoDateTimeFormat, since SimpleDateFormat instances are
     * not thread-safe.
     */
    static final Object parseLock = new Object();

    /**
     * Milliseconds added by the WithOffset parsers; 3600000 shifts results one hour later.
     */
    private static long timeOffset = 0;  // added to offset-adjusted parsed times

    /**
     * Only stored and returned here; it does not affect parsing.
     */
    private static long clockOffset = 0;

    static SimpleDateFormat longDateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy");

    /**
     * Parse int, trapping errors.
     *
     * @param str Parameter.
     * @return Integer value.
     */
    public static int parseIntSafe(String str) {
        // Null, blank, malformed or out-of-range input all give 0, so 0 cannot tell failure from a
        // real zero. " +42 " gives 42.
        try {
            if (str == null) {
                return 0;
            }
            str = str.trim();
            if (str.length() == 0) {
                return 0;
            }
            if (str.charAt(0) == '+') {
                return Integer.parseInt(str.substring(1));
            }
            return Integer.parseInt(str);
        } catch (Exception e1) {
            return 0;
        }
    }

    /**
     * Parse long, trapping errors.
     *
     * @param str Parameter.
     * @return Long value.
     */
    public static long parseLongSafe(String str) {
        // Same rules as parseIntSafe, for long.
        try {
            if (str == null) {
                return 0L;
            }
            str = str.trim();
            if (str.length() == 0) {
                return 0L;
            }
            if (str.charAt(0) == '+') {
                return Long.parseLong(str.substring(1));
            }
            return Long.parseLong(str);
        } catch (Exception e1) {
            return 0L;
        }
    }

    /**
     * Parse float, trapping errors.
     *
     * @param str Parameter.
     * @return Float value.
     */
    public static float parseFloatSafe(String str) {
        // Same rules as parseIntSafe, for float.
        try {
            if (str == null) {
                return 0f;
            }
            str = str.trim();
            if (str.length() == 0) {
                return 0f;
            }
            if (str.charAt(0) == '+') {
                return Float.parseFloat(str.substring(1));
            }
            return Float.parseFloat(str);
        } catch (Exception e1) {
            return 0f;
        }
    }

    /**
     * Parse date in ISO format: YYYY-MM-DD.
     *
     * @param str Y-M-D date.
     * @return date.
     */
    public static Date parseDate(String str) {
        try {
            synchronized (parseLock) {
                // The format is lenient, so out-of-range fields roll over: month 13 becomes
                // January of the next year.
                return isoDateFormat.parse(str);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            // Null or bad input gives the current time, so callers cannot tell a failure from now.
            return new Date(); // on error, return current date
        }
    }

    /**
     * Parse date from String format.
     *
     * @param str String format.
     * @param strFormat Format.
     * @return Parsed date.
     */
    public static Date parseDateWithFormat(String str, String strFormat) {
        // A new format for each call needs no lock; an invalid pattern throws here, outside the
        // try.
        SimpleDateFormat theFormat = new SimpleDateFormat(strFormat);
        try {
            return theFormat.parse(str);
        } catch (Exception e1) {
            e1.printStackTrace();
            return new Date();
        }
    }

    /** Escapes the five XML special characters for an attribute value; null stays null. */
    public static String escapeXml(String s) {
        if (s == null) return null;
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Format date in ISO format: YYYY-MM-DD.
     *
     * @param dt Date to format.
     * @return String date in ISO format.
     */
    public static String formatDate(Date dt) {
        if (dt == null) {
            dt = new Date();
        }
        return String.format("%1$tY-%1$tm-%1$td", dt);
    }

    /**
     * Short date.
     *
     * @param dt Date to format.
     * @return String date in short format.
     */
    public static String formatDateShort(Date dt) {
        if (dt == null) {
            dt = new Date();
        }
        return String.format("%1$tm/%1$td/%1$ty", dt);
    }

    /******
     * Format time like: "06:30:40"
     *
     * If null date is passed, current date/time is used.
     * param dt The date to format, or null.
     * return Formatted date.
     */
    public static String formatTime(Date dt) {
        if (dt == null) {
            dt = new Date();
        }
        return String.format("%1$tH:%1$tM:%1$tS", dt);
    }

    /******
     * Format 12-hour time; include a-m/p-m.
     *
     * If null date is passed, current date/time is used.
     * param dt The date to format, or null.
     * return Formatted date.
     */
    public static String formatTime12(Date dt) {
        if (dt == null) {
            dt = new Date();
        }
        // %tp adds a lowercase am/pm marker with no space, as in 06:30:40pm.
        return String.format("%1$tI:%1$tM:%1$tS%1$tp", dt);
    }

    /**
     * Parse date from ISO format: YYYY-MM-DD HH:MM:SS.
     * Note str must be ISO format.
     *
     * @param str e.g. 2012-12-27 18:00:00.
     * @return Date.
     */
    public static Date parseDateTime(String str) {
        try {
            synchronized (parseLock) {
                return new Date(isoDateTimeFormat.parse(str).getTime());
            }
        } catch (Exception texp1) {
            texp1.printStackTrace();
            return new Date(); // on error, return current date
        }
    }

    /**
     * Parse date from ISO format: YYYY-MM-DD HH:MM:SS, adding the time offset.
     * Note str must be ISO format.
     *
     * @param str e.g. 2012-12-27 18:00:00.
     * @return Date.
     */
    public static Date parseDateTimeWithOffset(String str) {
        try {
            synchronized (parseLock) {
                // The offset is added after parsing in the default time zone.
                return new Date(isoDateTimeFormat.parse(str).getTime() + getTimeOffset());
            }
        } catch (Exception texp1) {
            texp1.printStackTrace();
            return new Date(); // on error, return current date
        }
    }

    /**
     * Parse date with the given format, adding the time offset.
     *
     * @param str Date string.
     * @param strFormat Format.
     * @return Date.
     */
    public static Date parseDateWithOffset(String str, String strFormat) {
        // Same pattern handling as parseDateWithFormat, plus timeOffset.
        SimpleDateFormat theFormat = new SimpleDateFormat(strFormat);
        try {
            return new Date(theFormat.parse(str).getTime() + getTimeOffset());
        } catch (Exception texp1) {
            texp1.printStackTrace();
            return new Date(); // on error, return current date
        }
    }

    /**
     * Format date in ISO format: YYYY-MM-DD HH:MM:SS.
     *
     * @param dt Date to format.
     * @return String in format YYYY-MM-DD HH:MM:SS.
     */
    public static String formatDateTime(Date dt) {
        if (dt == null) {
            dt = new Date();
        }
        return String.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS", dt);
    }

    /*****
     * Format a DATETIME in 12-hour time with a-m/p-m.
     *
     * param dt Date to format.
     * return Formatted string.
     */
    public static String formatDateTime12(Date dt) {
        if (dt == null) {
            dt = new Date();
        }
        // Two-digit year, with a lowercase am/pm marker and no space.
        return String.format("%1$tm/%1$td/%1$ty %1$tI:%1$tM:%1$tS%1$tp", dt);
    }

    /**
     * Format long date.
     *
     * @param dt Input date.
     * @return Formatted date.
     */
    public static String formatLongDate(Date dt) {
        if (dt == null) {
            dt = new Date();
        }
        return longDateFormat.format(dt);
    }

    /**
     * Two hex digit.
     *
     * @param i Parameter.
     * @return Hex.
     */
    public static String toHexByte(int i) {
        // Pads only single digits: 10 gives "0A" and 255 gives "FF"; values over 255 give more
        // digits, and -1 gives "FFFFFFFF".
        String str = Integer.toHexString(i);
        if (str.length() == 1) {
            str = "0" + str;
        }
        return str.toUpperCase();
    }

    /**
     * Hex color format: FF0000.
     *
     * @param c Parameter.
     * @return Hex.
     */
    public static String toHexColor(Color c) {
        return toHexByte(c.getRed()) + toHexByte(c.getGreen()) + toHexByte(c.getBlue());
    }

    /**
     * From FF0000, FFFFFF format.
     *
     * @param strColor Parameter.
     * @return Color.
     */
    public static Color parseHexColor(String strColor) {
        // Null or empty gives null; malformed input gives black. Blue takes the rest of the
        // string, so "FF00001" gives blue 1; input shorter than 4 characters fails to black.
        if (strColor == null || strColor.length() == 0) {
            return null;
        }
        try {
            int r = Integer.parseInt(strColor.substring(0, 2), 16);
            int g = Integer.parseInt(strColor.substring(2, 4), 16);
            int b = Integer.parseInt(strColor.substring(4), 16);
            return new Color(r, g, b);
        } catch (Exception nfe) {
            nfe.printStackTrace();
            return new Color(0, 0, 0);
        }
    }

    /**
     * Parse boolean; only "true" or "True" give true.
     *
     * @param str Parameter.
     * @return Status.
     */
    public static boolean parseBoolean(String str) {
        boolean b = false; // default
        if (str != null) {
            // Exact match only: "TRUE" or " true" give false.
            b = (str.compareTo("true") == 0 || str.compareTo("True") == 0);
        }
        return b;
    }

    /**
     * Generate "th", "nd", "rd" in dates.
     *
     * @param day Parameter.
     * @return st, nd, rd, or th.
     */
    public static String ordinalSuffix(int day) {
        // Days 4 to 20 are "th", covering 11, 12 and 13; after that the last digit decides: 21 is
        // st, 22 is nd, 23 is rd.
        if (day > 3 && day < 21) {
            return "th";
        }
        switch (day % 10) {
        case 1:
            return "st";
        case 2:
            return "nd";
        case 3:
            return "rd";
        default:
            return "th";
        }
    }

    /**
     * Return time offset.
     *
     * @return Time offset.
     */
    public static long getTimeOffset() {
        return timeOffset;
    }

    /**
     * Set the time offset value.
     *
     * @param clockOffsetParm The time offset to set.
     */
    public static void setTimeOffset(long clockOffsetParm) {
        // Sets timeOffset, not clockOffset, despite the parameter name.
        timeOffset = clockOffsetParm;
    }

    /**
     * Return clock-offset setting.
     *
     * @return Current clock offset.
     */
    public static long getClockOffset() {
        return clockOffset;
    }

    /**
     * Set the clock-offset setting.
     *
     * @param clockOffsetParm Parameter.
     */
    public static void setClockOffset(long clockOffsetParm) {
        clockOffset = clockOffsetParm;
    }

    /**
     * XML file header boilerplate.
     *
     * @return Full XML header for local XML file.
     */
    public static String xmlHeader() {
        // Declares the frac12 entity as character 189 so that documents using &frac12; can be
        // parsed.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE xsl:stylesheet[<!ENTITY frac12 \"&#189;\">]>";
    }

    /**
     * Build Java stylesheet link.
     *
     * @param messageVersion Parameter.
     * @return Stylesheet link.
     */
    public static String buildJavaStylesheetLink(int messageVersion) {
        return buildStylesheetLink(messageVersion, "java");
    }

    /**
     * Build stylesheet link.
     *
     * @param messageVersion Parameter.
     * @param stylesPart Parameter.
     * @return Stylesheet link.
     */
    public static String buildStylesheetLink(int messageVersion, String stylesPart) {
        String stylesVersionPart = "SO";
        // Only version 2 selects "VI"; every other value gives "SO".
        if (messageVersion == 2) {
            stylesVersionPart = "VI";
        }
        String str = "<link rel='stylesheet' type='text/css' href='http://styles.sportsfeed.example/styles/" + stylesVersionPart + "/" + stylesPart + ".css' />\n";
        return str;
    }

    /**
     * Returns true if the string contains the int.
     *
     * @param strList Parameter.
     * @param num Parameter.
     * @return Status.
     */
    public static boolean containsValue(String strList, int num) {
        // Null strList throws. Empty or bad entries count as 0, so "1,,2" contains 0; entries are
        // trimmed, so "1, 2" contains 2.
        String[] tarr = strList.split(",");
        for (String tarr1 : tarr) {
            if (parseIntSafe(tarr1) == num) {
                return true;
            }
        }
        return false;
    }

    /****
     * Read contents of a response from the web server.
     *
     * If strUrl had special HTML characters encoded,
     * do not convert them here!
     *
     * Note return value is null on error.
     *
     * param strUrl The url string (must be encoded correctly).
     */
    public static StringBuffer fetchUrl(String strUrl) {
        // Stop char 0 means the whole response is read.
        return fetchUrlUntilChar(strUrl, (char) 0); // no Stop char
    }

    /****
     * Read contents of a response from the web server, but
     * skip everything before the stop character.
     *
     * If strUrl had special HTML characters encoded,
     * do not convert them here!
     *
     * Note return value is null on error.
     *
     * param strUrl The url string (must be encoded correctly).
     * param ucStop Start reading at this character; pass 0 to read all.
     */
    public static StringBuffer fetchUrlUntilChar(String strUrl, int ucStop) {
        StringBuffer response = new StringBuffer("");
        int count = 0;
        boolean found = false; // assume not found, or null stop char
        InputStream is = null;
        InputStreamReader ir = null;
        BufferedReader in = null;
        try {
            URL theUrl = null;
            theUrl = new URL(strUrl);
            URLConnection ucx = theUrl.openConnection();
            ucx.setRequestProperty("User-Agent","Mozilla/4.0");
            is = ucx.getInputStream();
            ir = new InputStreamReader(is);
            in = new BufferedReader(ir); // wrap for readLine
            // Characters before the stop char are dropped, and the stop char is the first one
            // kept. If it never appears, the result is an empty buffer, not null.
            if (ucStop != 0) {
                int ch;
                while ((ch = in.read()) != -1) {
                    count++;
                    if ((char) ch == (char) ucStop) { // find stop char
                        found = true;
                        response.append((char) ch);
                        break;
                    }
                } // end while more data
            } else {
                found = true; // no stop char
            }
            if (found) {
                String line;
                // Lines are rejoined with '\n', adding a final newline; the default charset is
                // used.
                while ((line = in.readLine()) != null) {
                    response.append(line).append('\n');
                } // end while
            }
            // The finally block still closes the streams after this return.
            return response;
        } catch (Exception io1) {
            // Any failure returns null after logging how far the stop-char search got.
            if (ucStop != 0) {
                System.out.println("Utils.get_url:  " + count + " characters read.  '" + (char) ucStop + "' " + (found ? "" : "NOT") + " found");
            }
            System.out.println("Utils.get_url:  (" + io1 + ")");
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (ir != null) {
                    ir.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return null; // no text
    }   // end method fetchUrlUntilChar

    /**
     * Calculate and initialize environment values.
     */
    public static void initEnvironment() {
        // Must run before osNameUpper, osName or dataDirectory are read.
        screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        fileSeparator = System.getProperty("file.separator");
        osName = System.getProperty("os.name");
        osNameUpper = osName.toUpperCase();
        if (osNameUpper.contains("WIN")) {
            // The roaming AppData folder from the environment.
            dataDirectory = System.getenv("AppData") + fileSeparator; // C:\Users\<user>\AppData\Roaming\
            try {
                windowsVersion = readWindowsVersion();
            } catch (Exception e1) {
            }
            System.out.println("Windows version (" + windowsVersion + ")");
        } else if (osNameUpper.contains("MAC")) {
            dataDirectory = System.getProperty("user.home") + fileSeparator + "Library" + fileSeparator + "Application Support" + fileSeparator;
        } else if (osNameUpper.contains("NUX")) { // Linux/Unix
            dataDirectory = System.getProperty("user.home") + fileSeparator;
        } else { // other systems
            dataDirectory = System.getProperty("user.home") + fileSeparator;
        }
        dataDirectory += "DBS4" + fileSeparator; // C:\Users\<user>\AppData\Roaming\DBS4\
        if (useHighDpi) {
            screenDpi = Toolkit.getDefaultToolkit().getScreenResolution(); // use Class method vs. local frame graphics method
            // 96 dpi is 100%: 144 dpi gives 1.5 and 192 gives 2.0.
            dpiScale = screenDpi / 96.0; // 2 means 200%
            System.out.println("DPI scale " + dpiScale + (dpiScale == 1 ? " Normal" : " High"));
        } else {
            // Without high DPI, 96 dpi and scale 1.0 are used whatever the screen reports.
            screenDpi = 96;
            dpiScale = 1.0;
        }
    }   // end method initEnvironment

    /******
     * Read the Windows version.
     *
     * return OS version string, usually of the form: "6.1.7601"; blank if error.
     * throws java.io.IOException
     */
    private static String readWindowsVersion() throws java.io.IOException {
        // Reads only what available() reports, so reads never block. It stops at the first line
        // containing "Version" or after two seconds, and returns empty then.
        Process p = Runtime.getRuntime().exec("CMD /c ver"); // -> "Microsoft Windows [Version 6.1.7601]"
        InputStream in = p.getInputStream();
        String result = "";
        String str = "";
        long now = new Date().getTime(); // give up after two seconds
        do {
            if (in.available() > 0) { // if not 0 len, then there is data on the output stream
                char x = (char) in.read();
                if (x == '\n') { // newline char?
                    if (str.contains("Version")) {
                        // Keeps the text after the last space, minus its final character.
                        result = str.substring(str.lastIndexOf(' ') + 1, str.length() - 1);
                        break;
                    } else {
                        str = ""; // reset
                    }
                } else if (x != '\r') {
                    str += x;
                }
            }
        } while ((new Date().getTime() - now) <= 2000);
        in.close();
        return result; // e.g. 6.1.7601
    }   // end method readWindowsVersion
}   // end class Utils
