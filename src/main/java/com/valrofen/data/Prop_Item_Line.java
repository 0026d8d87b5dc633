package com.valrofen.data;

import com.valrofen.util.Utils;

import java.io.Serializable;

/** This class defines a Prop_Item_Line.
 *
 */
public class Prop_Item_Line extends Line implements Serializable, Cloneable {
    /** The serial version */
    private static final long serialVersionUID = 104L;
    /** Quick reference to the Parent Prop_Item */
    transient private Prop_Item prop_item;
    /** The prop Number */
    private int prop_number;
    /** The Money */
    private int money;
    /** The Under Money */
    private int under_money;
    /** The ML */
    private boolean ML = false;
    /** The odds format display information */
    private Display[] odds_format_display;

    /** Create a Prop Item Line */
    public Prop_Item_Line() {
        line_class = Line_Class.PROP_ITEM;
        under_money = 0;
        initDisplay();
    }

    /** Initialize the display information */
    public void initDisplay() {
        // Slot 0 holds the default format and slot 1 the alternate one, which exists only when
        // OddsFormat.enabled. The size is fixed here. If enabled turns on later, initDisplay must
        // run again, or writes to slot 1 throw ArrayIndexOutOfBoundsException.
        if (OddsFormat.enabled)
            odds_format_display = new Display[2];
        else
            odds_format_display = new Display[1];
        odds_format_display[0] = new Display();
        if (OddsFormat.enabled)
            odds_format_display[1] = new Display();
    }

//     returns a clone of this Prop_Item_Line
    @Override
    public Object clone() throws CloneNotSupportedException {
        Prop_Item_Line copy = (Prop_Item_Line) super.clone();
        copy.odds_format_display = new Display[odds_format_display.length];
        for (int i = 0; i < odds_format_display.length; i++) {
            copy.odds_format_display[i] = copy.new Display();
            copy.odds_format_display[i].display = odds_format_display[i].display;
        }
        return copy;
    }

// returns a buffer containing line representation in XML
    @Override
    public StringBuffer appendXml(boolean deep) {
        StringBuffer buffer = new StringBuffer("<Prop_Item_Line");
        buffer.append(toAttributes());
        buffer.append(" prop_number=\"").append(prop_number).append("\"");
        // One-price lines write money. Two-price lines write the same field as over_money next to
        // under_money.
        if (under_money == 0) {
            buffer.append(" money=\"").append(money).append("\"");
        } else {
            buffer.append(" over_money=\"").append(money).append("\"");
            buffer.append(" under_money=\"").append(under_money).append("\"");
        }
        buffer.append(" ML=\"").append(ML).append("\"");
        buffer.append(" />\n");
        return buffer;
    }

    /** This method parses a tilde-delimited Prop Item Line
     *  INPUT - String s - the tilde-delimited record
     */
    public void parse(String s) {
        // split the fields
        String[] res = s.split("~", -1);
        // parse the base line fields
        parse(res);
        // Own fields start at index 10 after the base line fields, so a record needs at least 14
        // fields.
        int cnt = 10;
        this.prop_number = Utils.parseIntSafe(res[cnt++]);
        this.money = Utils.parseIntSafe(res[cnt++]);
        this.under_money = Utils.parseIntSafe(res[cnt++]);
        this.ML = this.isTrueText(res[cnt++]);
    }

    public void updateDisplay() {
       // A preset base display wins. It goes into slot 0, nothing else is computed, and slot 1
       // keeps its old value.
       if (this.display != null)
          this.odds_format_display[0].display = this.display;
       else if ((this.money == 0) || (points == -9999.0F)) {
          clearDisplay(0);
          if (OddsFormat.enabled)
             clearDisplay(1);
       } else {
          // The default text is built first. The alternate format for OddsFormat.currentFormat
          // then goes to slot 1, and a format not listed adds nothing.
          formatDefault();
          if (OddsFormat.enabled) {
             // handle the different formats
             switch (OddsFormat.currentFormat) {
                 case DECIMAL:
                     formatDecimal();
                     break;
                 case FRACTION:
                     formatFraction();
                     break;
                 case HONG_KONG:
                     formatHongKong();
                     break;
                 case INDONESIAN:
                     formatIndonesian();
                     break;
                 case MALAY:
                     formatMalay();
                     break;
                 case PROBABILITY:
                     formatProbability();
                     break;
                 default:
                     break;
             }
          }
       }
    }

    /**
     * With one price and zero points it shows as a signed price, so 120 becomes +120 and -150
     * stays -150. With nonzero points it shows the points then the price. With two prices it shows
     * the points then the lower side, so over -120 against under +100 gives o-120. Equal prices
     * add nothing after the points.
     */
    public void formatDefault() {
       if (this.under_money == 0) {
           if (this.money == 0)
               this.odds_format_display[0].display = "";
           else if (this.points == 0)
               this.odds_format_display[0].display = (this.money < 0) ? ""+this.money : "+"+this.money;
           else {
               this.odds_format_display[0].display = formatPointsFraction(points,true,false) + Line.formatSpread(this.money,0);
           }
       } else if (points == -9999.0F)
          this.odds_format_display[0].display = "";
       else {
          int over = this.money;
          int under = this.under_money;
          this.odds_format_display[0].display = Line.formatPointsFraction(points) ;
          if (over < under) {
              this.odds_format_display[0].display += "o"+over;
          } else if (under < over) {
              this.odds_format_display[0].display += "u"+under;
          }
       }
    }

    // Decimal
    public void formatDecimal() {
       // For one-price lines this writes slot 1, with two spaces between points and odds. For
       // two-price lines or zero money it empties slot 0 instead, replacing what formatDefault
       // wrote, and slot 1 keeps its old value. The other alternate format methods follow the same
       // pattern.
       if (this.under_money == 0) {
           if (this.money == 0)
               this.odds_format_display[0].display = "";
           else if (this.points == 0)
               this.odds_format_display[1].display = Line.formatDecimalOdds(this.money);
           else {
               this.odds_format_display[1].display = Line.formatPointsDecimal(points) + "  " + Line.formatDecimalOdds(this.money);
           }
       } else {
          this.odds_format_display[0].display = "";
       }
    }

    // Fractional
    public void formatFraction() {
       if (this.under_money == 0) {
           if (this.money == 0)
               this.odds_format_display[0].display = "";
           else if (this.points == 0)
               this.odds_format_display[1].display = Line.formatFractionalOdds(this.money);
           else {
               this.odds_format_display[1].display = Line.formatPointsDecimal(points) + "  " + Line.formatFractionalOdds(this.money);
           }
       } else {
          this.odds_format_display[0].display = "";
       }
    }

    // Hong Kong
    public void formatHongKong() {
       if (this.under_money == 0) {
           if (this.money == 0)
               this.odds_format_display[0].display = "";
           else if (this.points == 0)
               this.odds_format_display[1].display = Line.formatDecimalProfit(this.money);
           else {
               this.odds_format_display[1].display = Line.formatPointsDecimal(points) + "  " + Line.formatDecimalProfit(this.money);
           }
       } else {
          this.odds_format_display[0].display = "";
       }
    }

    // Indonesian
    public void formatIndonesian() {
       if (this.under_money == 0) {
           if (this.money == 0)
               this.odds_format_display[0].display = "";
           else if (this.points == 0)
               this.odds_format_display[1].display = Line.formatFavoriteProfit(this.money);
           else {
                this.odds_format_display[1].display = Line.formatPointsDecimal(points) + "  " + Line.formatFavoriteProfit(this.money);
           }
       } else {
          this.odds_format_display[0].display = "";
       }
    }

    // Malay
    public void formatMalay() {
       if (this.under_money == 0) {
           if (this.money == 0)
               this.odds_format_display[0].display = "";
           else if (this.points == 0)
               this.odds_format_display[1].display = Line.formatUnderdogProfit(this.money);
           else {
               this.odds_format_display[1].display = Line.formatPointsDecimal(points) + "  "+ Line.formatUnderdogProfit(this.money);
           }
       } else {
           this.odds_format_display[0].display = "";
       }
    }

    // Probability
    public void formatProbability() {
       if (this.under_money == 0) {
           if (this.money == 0)
               this.odds_format_display[0].display = "";
           else if (this.points == 0)
               this.odds_format_display[1].display = Line.formatImpliedProbability(this.money);
           else {
               this.odds_format_display[1].display = Line.formatPointsDecimal(points) + "  " + Line.formatImpliedProbability(this.money);
           }
       } else {
          this.odds_format_display[0].display = "";
       }
    }

    /** Clear the display text of the given odds format slot */
    public void clearDisplay(int odds_format_variety) {
           // The slot must exist; slot 1 exists only when OddsFormat.enabled was set at
           // initDisplay.
           this.odds_format_display[odds_format_variety].display = null;
   }

    /** Return the display text for the configured default odds format */
    public String getCurrentDisplay() {
        // Any default format other than DEFAULT reads slot 1, so the alternate slot must exist.
        if (OddsFormat.defaultFormat == OddsFormatType.DEFAULT)
           return this.odds_format_display[0].display;
        else
           return this.odds_format_display[1].display;
    }

   /**
    * A negative index means the current display. Index 0 is the slot of the configured default
    * format and any other index the other slot. With defaultFormat not DEFAULT, 0 gives slot 1 and
    * 1 gives slot 0.
    */
   public String getDisplayAt(int index) {
      if (index < 0) return getCurrentDisplay();

      else if (OddsFormat.defaultFormat == OddsFormatType.DEFAULT) {
         if (index == 0)
            return this.odds_format_display[0].display;
         else
            return this.odds_format_display[1].display;
      } else {
         if (index == 0)
            return this.odds_format_display[1].display;
         else
            return this.odds_format_display[0].display;
      }
   }

    /** Return the Parent Prop_item
     * @return Prop_Item
     *
     */
    public Prop_Item getPropItem() {
        return prop_item;
    }

    /** Set the prop_item.
     * @param prop_item - the Parent Prop_Item
     *
     */
    public void setPropItem(Prop_Item prop_item) {
        // prop_item is transient, so it is null after deserialization until set again.
        this.prop_item = prop_item;
    }

    /** Set the prop_item prop_number.
     *
     * @param prop_number - the Parent Prop_Item prop_number
     */
    public void setPropNumber(int prop_number) {
        this.prop_number = prop_number;
    }

    /**
     * Return the Prop_Item_Line money value
     * @return int
     *
     */
    public int getMoney() {
        return money;
    }

    /** Set the money value of the Prop_Item_Line.
     *
     * @param money - the money value
     */
    public void setMoney(int money) {
        this.money = money;
    }

    /** Return the under money value of the Prop Item Line.
     * @return  int - the under money
     */
    public int getUnderMoney() {
        return under_money;
    }

    /** Set the Prop Item Line under money value.
     * @param under_money - the Prop Item Line under money
     */
    public void setUnderMoney(int under_money) {
        this.under_money = under_money;
    }

    /** Return whether this Prop_Item_Line is a ML bet.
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

    /** This class holds the display string of a Prop_Item_Line.
     * 
     */
    class Display implements Serializable {

        /** The serial version */
        private static final long serialVersionUID = -3938526337502155823L;
        /** Odds display info */
        String display;
    }

}
