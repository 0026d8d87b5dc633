package com.valrofen.util;

/**
 * Progress of Lines.write: the number of ranges, then the size and the count done of each range.
 */
public interface ScoreListener {

    void onSelected(int total);

    void onRangeChanged(int range, int total);

    void onRangeReset(int range, int done);
}
