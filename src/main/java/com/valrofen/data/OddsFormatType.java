/*
 * Lists the odds formats, each with a display label kept in the public field name, separate from
 * the constant's own name(); DEFAULT is labelled American.
 */
package com.valrofen.data;

public enum OddsFormatType {
    DEFAULT("American"),
    DECIMAL("Decimal"),
    FRACTION("Fractional"),
    HONG_KONG("Hong Kong"),
    INDONESIAN("Indonesian"),
    MALAY("Malay"),
    PROBABILITY("Probability");

    public String name;

    private OddsFormatType(String name) {
        this.name = name;
    }

}
