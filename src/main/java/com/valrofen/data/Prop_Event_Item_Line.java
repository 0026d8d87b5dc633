package com.valrofen.data;

import com.valrofen.util.Utils;

import java.io.Serializable;

/** This class defines a Prop Event Item Line.
 *
 */
public class Prop_Event_Item_Line extends Line implements Serializable, Cloneable {
    /** The class serialVer */
    private static final long serialVersionUID = 103L;
    /** Quick reference to the parent Prop_Item */
    transient private Prop_Item prop_item;
    /** The prop Number */
    private int prop_number;
    /** The money */
    private int money;
    /** The under money */
    private int under_money;
    /** The ML */
    private boolean ML = false;
    /** Whether is a Team Total line */
    private boolean team_total;
    /** ML takeback */
    private int takeback;
    /** The other side of the prop */
    public Prop_Event_Item_Line other_side;
    /** The odds format information */
    private Display odds_format_display;

    /** Create a Prop Event Item Line */
    public Prop_Event_Item_Line() {
        // Marks this line as a prop event item and builds the display holder at once, so the
        // display getters can be called before any updateDisplay.
        line_class = Line_Class.PROP_EVENT_ITEM;
        initDisplay();
    }

    /** Initialize the display info */
    public void initDisplay() {
        // Replaces the whole display holder and drops every string built so far; sign restarts as
        // an empty string and the rest as null.
        odds_format_display = new Display();
    }

//     returns a clone of this Prop_Event_Item_Line
    @Override
    public Object clone() throws CloneNotSupportedException {
        // The display holder is copied so each line keeps its own strings; other_side is whatever
        // super.clone gives.
        Prop_Event_Item_Line copy = (Prop_Event_Item_Line) super.clone();
        Display display = copy.new Display();
        display.sign = this.odds_format_display.sign;
        display.def = this.odds_format_display.def;
        display.with_money = this.odds_format_display.with_money;
        display.without_money = this.odds_format_display.without_money;
        copy.odds_format_display = display;
        return copy;
    }


// returns a buffer containing line representation in XML
    @Override
    public StringBuffer appendXml(boolean isMessage) {
        StringBuffer buffer = new StringBuffer("<Prop_Event_Item_Line");
        buffer.append(toAttributes());
        buffer.append(" prop_number=\"").append(prop_number).append("\"");
        buffer.append(" money=\"").append(money).append("\"");
        // A zero under_money is left out of the XML, so a reader has to take a missing attribute
        // as zero.
        if (under_money != 0) {
            buffer.append(" under_money=\"").append(under_money).append("\"");
        }
        buffer.append(" ML=\"").append(ML).append("\"");
        buffer.append(" />\n");
        return buffer;
    }

    /** This method parses a tilde-delimited Prop Event Item Line
     *  INPUT - String s - the tilde-delimited record
     */
    public void parse(String s) {
        // split the fields
        String[] res = s.split("~", -1);
        // parse the base line fields
        parse(res);
        // Indices 0 to 9 hold the base line fields, and this record's own fields follow in fixed
        // order from index 10. The split keeps trailing empty fields, but a record still needs at
        // least 14 fields or this throws ArrayIndexOutOfBoundsException.
        int cnt = 10;
        this.prop_number = Utils.parseIntSafe(res[cnt++]);
        this.money = Utils.parseIntSafe(res[cnt++]);
        this.under_money = Utils.parseIntSafe(res[cnt++]);
        this.ML = this.isTrueText(res[cnt++]);
    }

    /**
     * Rebuilds the display strings from money, under_money, points and other_side, so call it
     * again after any of them changes.
     */
    public void updateDisplay() {
        // handle team totals
        if (this.team_total) {
           clearDisplay();
           // A team total is shown only with a nonzero under_money; otherwise it stays cleared.
           // with_money holds the over and without_money the under. def takes the side with the
           // lower price, so over -120 against under +100 picks the over.
           if (this.under_money != 0) {
              if (points < 0) {
                  this.odds_format_display.sign = "-";
              } else if (points > 0) {
                  this.odds_format_display.sign = "+";
              }
              int over = this.money;
              int under = this.under_money;
              this.odds_format_display.with_money = Line.formatPointsFraction(points)+'o'+
                                         Line.formatSpread(over, under,true);
              this.odds_format_display.without_money = Line.formatPointsFraction(points)+'u'+
                                         Line.formatSpread(under, over, true);
              if (over < under) {
                  this.odds_format_display.def = this.odds_format_display.with_money;
              } else {
                  this.odds_format_display.def = this.odds_format_display.without_money;
              }
           }
        }
        // handle regular lines
        else if ((this.money != 0) && (points != -9999.0F) && (other_side != null)) {
           // The money line branch writes only def, so sign, with_money and without_money keep
           // what an earlier call left.
           if (ML) {
              this.odds_format_display.def = "";
              // Only prices of 100 and up get a plus: 150 shows as +150, -130 as -130 and 50 as
              // plain 50.
              if (this.money >= 100) {
                  this.odds_format_display.def += "+";
              }
              this.odds_format_display.def += this.money;
              if (other_side != null) {
                  // The takeback is stored on both sides. With two negative prices, -120 and -110
                  // give |-120 + (200 - 110)| = 30. Otherwise -150 and +130 give |-150 + 130| =
                  // 20.
                  if (this.money < 0 && other_side.money < 0) {
                      other_side.takeback = this.takeback = Math.abs(this.money + (200 + other_side.money));
                  } else {
                      other_side.takeback = this.takeback = Math.abs(this.money + other_side.money);
                  }
              }
           } else {
              if (points < 0) {
                  this.odds_format_display.sign = "-";
              } else if (points > 0) {
                  this.odds_format_display.sign = "+";
              } else {
                  this.odds_format_display.sign = "";
              }
              // def pairs this price with the other side's price, while with_money formats this
              // price alone against zero.
              this.odds_format_display.without_money = Line.formatPointsFraction(points);
              this.odds_format_display.def = this.odds_format_display.without_money +
                                         Line.formatSpread(this.money,other_side.money);
              this.odds_format_display.with_money = this.odds_format_display.without_money +
                                         Line.formatSpread(this.money,0);
           }
        } else {
           clearDisplay();
        }
    }

    /** Reset the display info */
    public void clearDisplay() {
        // sign goes back to an empty string, but the other three getters return null after a
        // reset.
        this.odds_format_display.sign =  "";
        this.odds_format_display.def = null;
        this.odds_format_display.with_money = null;
        this.odds_format_display.without_money = null;
    }

    /** Return the sign of this Prop_Event_Item_Line
     *  @return String
     */
    public String getSign() {
        return this.odds_format_display.sign;
    }
    /** Return the default display line of this Prop_Event_Item_Line
     *  @return String
     */
    public String getDef() {
        return this.odds_format_display.def;
    }
    /** Return the display line containing the money value of this Prop_Event_Item_Line
     *  @return String
     */
    public String getWithMoney() {
        return this.odds_format_display.with_money;
    }
    /** Return the display line without the money value of this Prop_Event_Item_Line
     *  @return String
     */
    public String getWithoutMoney() {
        return this.odds_format_display.without_money;
    }

    /** Set the prop_item.
     * @param prop_item - the prop item
     *
     */
    public void setPropItem(Prop_Item prop_item) {
        // prop_item is transient, so it is null after deserialization until set again.
        this.prop_item = prop_item;
    }

    /** Return the prop_number of this Prop_Event_Item_Line.
     * @return int
     *
     */
    public int getPropNumber() {
        return prop_number;
    }

    /** Set the prop_number.
     * @param val - the prop number
     *
     */
    public void setPropNumber(int val) {
        prop_number = val;
    }

    /** Return the money value of the Prop Event Item Line
     * @return  int - the money
     */
    public int getMoney() {
        return money;
    }

    /** Set the Prop Event Item Line money value.
     * @param money - the Prop Event Item Line money
     */
    public void setMoney(int money) {
        this.money = money;
    }

    /** Return the under money value of the Prop Event Item Line.
     * @return  int - the under money
     */
    public int getUnderMoney() {
        return under_money;
    }

    /** Set the Prop Event Item Line under money value.
     * @param under_money - the Prop Event Item Line under money
     */
    public void setUnderMoney(int under_money) {
        this.under_money = under_money;
    }

    /** Return whether this line is a ML bet.
     *  @return boolean - the ML
     *
     */
    public boolean isML() {
        return ML;
    }

    /** Set the ML.
     * @param ML - the ML
     *
     */
    public void setML(boolean ML) {
        this.ML = ML;
    }

    /** Return whether this Is a Team Total.
     * @return boolean - the team_total
     *
     */
    public boolean isTeamTotal() {
        return team_total;
    }

    /** Set the team_total.
     * @param team_total - the team_total
     *
     */
    public void setTeamTotal(boolean team_total) {
        this.team_total = team_total;
    }

    /** Return the Prop_Event_Item_Line other_side.
     * @return Prop_Event_Item_Line - the other_side
     *
     */
    public Prop_Event_Item_Line getOtherSide() {
        return other_side;
    }

    /** Set the other_side.
     *  @param other_side the other_side
     */
    public void setOtherSide(Prop_Event_Item_Line other_side) {
        // Links one direction only; the other line needs its own setOtherSide call for both to see
        // each other.
        this.other_side = other_side;
    }

    /**
     * The feed sends no graded result for a prop line.
     */
    public String getResult() {
        return null;
    }

    /** Return the team_total boolean value.
     * @return boolean - the team_total
     *
     */
    public boolean isTeamTotalValue() {
        return team_total;
    }

    /** This class holds the display strings of a Prop_Event_Item_Line.
     *
     */
    class Display implements Serializable {
        /** The serialVersioNumber */
        private static final long serialVersionUID = 87606883388230120L;
        /** The sign */
        String sign;
        /** The def_display */
        String def;
        /** The with_money_display */
        String with_money;
        /** The without_money_display */
        String without_money;

        /** Create a Display Instance.
         */
        Display() {
           // sign starts as an empty string, so getSign is never null before an update, while def,
           // with_money and without_money start as null.
           sign = "";
        }
    }

}
