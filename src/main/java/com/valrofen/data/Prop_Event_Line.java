package com.valrofen.data;

import com.valrofen.util.Utils;

import java.io.Serializable;

/** This class defines a Prop Event Line.
 *
 */
public class Prop_Event_Line extends Line implements Serializable, Cloneable {
    /** The class serialVersionUID */
    private static final long serialVersionUID = 102L;
    /** Quick reference to the parent Prop */
    transient private Prop prop;
    /** The over money */
    private int over_money;
    /** The under money */
    private int under_money;
    /**  The odds format display information */
    private Display odds_format_display;

    /** Create a Prop Event Line */
    public Prop_Event_Line() {
        // The display holder is built here with all its strings null, so getDef returns null until
        // the first updateDisplay.
        line_class = Line_Class.PROP_EVENT;
        initDisplay();
    }

    /** Initialize the display info.
     *
     */
    public void initDisplay() {
        odds_format_display = new Display();
    }

//     returns a clone of this Prop_Event_Line
    @Override
    public Object clone() throws CloneNotSupportedException {
        Prop_Event_Line cloned = (Prop_Event_Line) super.clone();
        cloned.initDisplay();
        cloned.odds_format_display.def = this.odds_format_display.def;
        cloned.odds_format_display.over = this.odds_format_display.over;
        cloned.odds_format_display.under = this.odds_format_display.under;
        cloned.odds_format_display.without_money = this.odds_format_display.without_money;
        return cloned;
    }


// returns a buffer containing line representation in XML
    @Override
    public StringBuffer appendXml(boolean isMessage) {
        StringBuffer buffer = new StringBuffer("<Prop_Event_Line");
        buffer.append(toAttributes());
        // Both prices are always written, including zero.
        buffer.append(" over_money=\"").append(over_money).append("\"");
        buffer.append(" under_money=\"").append(under_money).append("\"");
        buffer.append(" />\n");
        return buffer;
    }

    /** This method parses a tilde-delimited Prop Event Line
     *  INPUT - String s - the tilde-delimited record
     */
    public void parse(String s) {
        // split the fields
        String[] res = s.split("~", -1);
        // parse the base line fields
        parse(res);
        // Own fields start at index 10 after the base line fields, so a record needs at least 12
        // fields.
        int cnt = 10;
        this.over_money = Utils.parseIntSafe(res[cnt++]);
        this.under_money = Utils.parseIntSafe(res[cnt++]);
    }

    public void updateDisplay() {
        // Needs both prices nonzero and a real points value, where -9999 means none. Otherwise def
        // becomes an empty string and the other strings null.
        if ((over_money != 0) && (under_money != 0) && (points != -9999.0F)) {
           this.odds_format_display.without_money = Line.formatPointsFraction(points);
           this.odds_format_display.def = this.odds_format_display.without_money;
           // over and under are built for every valid line before the early return below, so they
           // stay set even when def gets no price.
           this.odds_format_display.over = "o"+Line.formatSpread(over_money, under_money, false);
           this.odds_format_display.under = "u"+Line.formatSpread(under_money, over_money, false);
           if (over_money == under_money) {
              // Equal prices at -110, or at -9999 and below, leave def as the points alone. Other
              // equal prices add the over through the two-argument formatSpread.
              if ((over_money <= -9999) || (over_money == -110)) {
                  return;
              }
              this.odds_format_display.def += "o"+Line.formatSpread(over_money,under_money);
           } else if (over_money < under_money) {
              this.odds_format_display.def += this.odds_format_display.over;
           } else {
              this.odds_format_display.def += this.odds_format_display.under;
           }
        } else {
           resetDisplay(0);
        }
    }

    /** Reset the display info */
    private void resetDisplay(int index) {
        // def resets to an empty string rather than null, unlike the other three fields.
        this.odds_format_display.def = "";
        this.odds_format_display.over = null;
        this.odds_format_display.under = null;
        this.odds_format_display.without_money = null;
    }

    /** Return the default display line of this Prop_Event_Line
     *  @return String
     */
    public String getDef() {
        return this.odds_format_display.def;
    }
    /** Return the display line containing the Over value of this Prop_Event_Line
     *  @return String
     */
    public String getOver() {
        return this.odds_format_display.over;
    }
    /** Return the display line containing the Under value of this Prop_Event_Line
     *  @return String
     */
    public String getUnder() {
        return this.odds_format_display.under;
    }

    /** Return the display line without the money value of this Prop_Event_Line
     *  @return String
     */
    public String getWithoutMoney() {
        return this.odds_format_display.without_money;
    }

    /** Set the prop.
     * @param prop - the prop
     *
     */
    public void setProp(Prop prop) {
        // prop is transient, so it is null after deserialization until set again.
        this.prop = prop;
    }

    /** Return the over_money of this Prop_Event_Line.
     * @return int
     *
     */
    public int getOverMoney() {
        return over_money;
    }

    /** Set the over_money.
     * @param val - the over money
     *
     */
    public void setOverMoney(int val) {
        over_money = val;
    }

    /** Return the under money value of the Prop Event Line.
     * @return  int - the under money
     */
    public int getUnderMoney() {
        return under_money;
    }

    /** Set the Prop Event Line under money value.
     * @param under_money - the Prop Event Line under money
     */
    public void setUnderMoney(int under_money) {
        this.under_money = under_money;
    }

    /** This class holds the display strings of a Prop_Event_Line.
     *
     */
    class Display implements Serializable {
        /** serialVersionUID */
        private static final long serialVersionUID = 2993101139115935398L;
        /** The default info */
        String def;
        /** The over_display info */
        String over;
        /** The under_display info */
        String under;
        /** The without_money_display info */
        String without_money;
    }
}
