package middle;

/**
 * Kind of line a middle alert is about.
 */
public enum MiddleAlertKey$Type {
    
    /**
     * MiddleAlertKey sorts by ordinal, so reordering these changes key order.
     */
    POINTSPREAD, MONEYLINE, TOTAL
    
}
