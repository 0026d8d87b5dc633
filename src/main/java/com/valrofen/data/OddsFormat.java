/*
 * Holds the odds display settings as static fields shared by the whole program; Lines.write reads
 * currentFormat to pick the conversion.
 */
package com.valrofen.data;

import java.io.Serializable;

public class OddsFormat implements Serializable {
    public static OddsFormatType defaultFormat = OddsFormatType.DEFAULT;
    public static OddsFormatType currentFormat = OddsFormatType.DECIMAL;
    public static boolean enabled = false;

    private static final long serialVersionUID = 356087223521083117L;

}
