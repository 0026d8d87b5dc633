package drawtab.grid;

import java.util.TreeMap;

/**
 * Sparse cell storage: each map goes row -> (column -> value), and a missing entry means the
 * default value.
 */
public class GridCellData {
    // maps the row number to a map of column number -> label
    // blank or null labels are not stored
    private final TreeMap labels;
    // maps the row number to a map of column number -> subtitle
    // blank or null subtitles are not stored
    private final TreeMap subtitles;
    // maps the row number to a map of column number -> amount
    // zero amounts are not stored
    private final TreeMap amounts;
    // to save on memory and processing, do not maintain color for a cell
    // unless that cell is NOT black
    private final TreeMap colors;

    public GridCellData() {
        labels = new TreeMap();
        subtitles = new TreeMap();
        amounts = new TreeMap();
        colors = new TreeMap(); }

    public void clearAll() {
        labels.clear();
        subtitles.clear();
        amounts.clear();
        colors.clear(); }

    /**
     * Returns null for a row that never had a label stored.
     */
    public TreeMap getLabels(int key) {
        return (TreeMap) labels.get(key); }

    public void setLabel(int rowNumber, int colNumber, String label) {
        TreeMap nextRowNumbers;
        String val;
        // Labels are stored trimmed, so "  A " becomes "A"; a blank label removes the cell
        // instead.
        if (label == null || (val=label.trim()).length() == 0) {
            nextRowNumbers = (TreeMap) labels.get(rowNumber);
            if (nextRowNumbers != null)
                nextRowNumbers.remove(colNumber); }
        else {
            // Row maps are created on first use and left in place once emptied.
            if ((nextRowNumbers = (TreeMap) labels.get(rowNumber)) == null) {
                nextRowNumbers = new TreeMap();
                labels.put(rowNumber, nextRowNumbers); }
            nextRowNumbers.put(colNumber, val); }}

    public TreeMap getSubtitles(int key) {
        return (TreeMap) subtitles.get(key); }

    /**
     * Same rules as setLabel, applied to the subtitle map.
     */
    public void setSubtitle(int rowNumber, int colNumber, String label) {
        TreeMap nextRowNumbers;
        String val;
        if (label == null || (val=label.trim()).length() == 0) {
            nextRowNumbers = (TreeMap) subtitles.get(rowNumber);
            if (nextRowNumbers != null)
                nextRowNumbers.remove(colNumber); }
        else {
            if ((nextRowNumbers = (TreeMap) subtitles.get(rowNumber)) == null) {
                nextRowNumbers = new TreeMap();
                subtitles.put(rowNumber, nextRowNumbers); }
            nextRowNumbers.put(colNumber, val); }}

    /**
     * Unlike the other getters, this creates and stores an empty row map, so it never returns
     * null.
     */
    public TreeMap getAmounts(int key) {
        TreeMap colNumbers;
        if ((colNumbers = (TreeMap) amounts.get(key)) == null) {
            colNumbers = new TreeMap();
            amounts.put(key, colNumbers); }
        return colNumbers; }

    public void setAmount(int rowNumber, int colNumber, Long amount) {
        TreeMap nextRowNumbers;
        // The amount is unboxed here, so a null amount throws NullPointerException.
        if (amount == 0) {
            nextRowNumbers = (TreeMap) amounts.get(rowNumber);
            if (nextRowNumbers != null)
                nextRowNumbers.remove(colNumber); }
        else {
            if ((nextRowNumbers = (TreeMap) amounts.get(rowNumber)) == null) {
                nextRowNumbers = new TreeMap();
                amounts.put(rowNumber, nextRowNumbers); }
            nextRowNumbers.put(colNumber, amount); }}

    // to save memory and processing time - only non-black colors are saved
    public TreeMap getColors(int key) {
        return (TreeMap) colors.get(key); }

    public void setColor(int rowNumber, int colNumber, GridRow.Line_Color color) {
        TreeMap nextRowNumbers;
        // BLACK is the default and removes the cell; any other color, including null, is stored.
        if (color == GridRow.Line_Color.BLACK){
            nextRowNumbers = (TreeMap) colors.get(rowNumber);
            if (nextRowNumbers != null)
                nextRowNumbers.remove(colNumber); }
        else {
            if ((nextRowNumbers = (TreeMap) colors.get(rowNumber)) == null) {
                nextRowNumbers = new TreeMap();
                colors.put(rowNumber, nextRowNumbers); }
            nextRowNumbers.put(colNumber, color); }}}
