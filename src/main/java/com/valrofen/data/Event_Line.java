/*
 * Holds an over/under line: the points value from Line plus a price for each side, and precomputed
 * display strings for up to two odds formats. parse fills the base Line fields, then takes the two
 * prices from fields 10 and 11. formatOdds writes the Display slots, and the getters read them
 * back, choosing the slot by OddsFormat.defaultFormat. initDisplays fixes the number of slots from
 * OddsFormat.enabled, so formatting and reading slot 1 require that flag to have been true when
 * initDisplays last ran. The event reference is transient, so it is not part of the serialized
 * state.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

import java.io.Serializable;

public class Event_Line extends Line implements Serializable, Cloneable {
	private static final long serialVersionUID = 102L;
	
	/**
	 * Being transient, this is null after deserialization until setEvent is called again.
	 */
	transient private Event event = null;
    private int over_money = 0;
    private int under_money = 0;
    
    /**
     * Holds one or two slots: index 0 for the default format, and index 1 for the format picked by
     * OddsFormat.currentFormat.
     */
    private Display[] odds_format_display;

	public Event_Line() {
        super();
        
        this.line_class = Line_Class.EVENT;    
        
        // The slots must exist before any format or getter method runs; they would otherwise throw
        // NullPointerException.
        this.initDisplays();
	}
	
	/**
	 * Allocates the display slots: index 0 for the default format and,
	 * when odds formats are enabled, index 1 for the alternate format.
	 */
	public void initDisplays() {
        // Calling this again replaces both slots with empty Displays, discarding any strings
        // already formatted.
        if( OddsFormat.enabled ) {
            odds_format_display = new Display[2];
        }
        else {
            odds_format_display = new Display[1];
        }
        odds_format_display[0] = new Display();
       
        if( OddsFormat.enabled ) {
            odds_format_display[1] = new Display();
        }
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
	    // odds_format_display is copied, so formatting the clone leaves the original's strings
	    // as they are.
	    Event_Line el = (Event_Line)super.clone();
	    el.odds_format_display = new Display[this.odds_format_display.length];
	    for( int i = 0; i < this.odds_format_display.length; i++ ) {
	        // Display is an inner class, so el.new binds each copy to the clone as its enclosing
	        // instance rather than to this line.
	        el.odds_format_display[i] = el.new Display();
	        // Copying the String references is enough because strings are immutable.
	        el.odds_format_display[i].def = this.odds_format_display[i].def;
	        el.odds_format_display[i].over = this.odds_format_display[i].over;
	        el.odds_format_display[i].under = this.odds_format_display[i].under;
	        el.odds_format_display[i].without_money = this.odds_format_display[i].without_money;
	    }
        
        return( el);
    }
	
	@Override
	public StringBuffer appendXml(boolean pretty) {
		
		// Only the base attributes from toAttributes and the two prices are written; the formatted
		// display strings are not.
		StringBuffer out =  new StringBuffer("<Event_Line");
		out.append( toAttributes() );
		
		out.append(" over_money=\"").append(over_money).append("\"");
		out.append(" under_money=\"").append(under_money).append("\"");
		out.append(" />\n");
		
		return( out );
	}
	
	public void parse( String line ) {
		// The array must hold at least 12 fields, since indexes 10 and 11 are read after the base
		// parse.
		String[] values = line.split("~",-1);
		
		parse( values );

        over_money  = Utils.parseIntSafe(values[10]);
        under_money = Utils.parseIntSafe(values[11]);
	}
	
    /**
     * Formats 'Points' for the default format and, when enabled,
     * for the current odds format.
     */
    public void formatOdds() {
        // A zero price on either side, or points equal to -9999, clears the displays instead.
        // After clearing, def is "" and the other strings are null.
        if( this.over_money == 0 || this.under_money == 0 
                || this.points == -9999 ) {
            
            this.clearDisplay(0);
            if( OddsFormat.enabled )
                this.clearDisplay(1);
        }
        else {   
            // Slot 0 is formatted whenever prices exist. Slot 1 is formatted only when odds
            // formats are enabled.
            this.formatDefault();

            if( OddsFormat.enabled ) {
                switch(OddsFormat.currentFormat) {
                case DECIMAL:
                    this.formatDecimal();
                    break;
                case FRACTION:
                    this.formatFraction();
                    break;
                case HONG_KONG:
                    this.formatHongKong();
                    break;
                case INDONESIAN:
                    this.formatIndonesian();
                    break;
                case MALAY:
                    this.formatMalay();
                    break;
                case PROBABILITY:
                    this.formatProbability();
                    break;
                // For any other format, slot 1 keeps whatever strings it held before.
                default:
                    break;
                }
            }
        }
    }
    
    /**
     * Each side's string comes from formatSpread with the two prices in opposite order. def is the
     * points text followed by the side with the lower price. For example, over -120 and under 100
     * gives the points plus the "o" string.
     */
    public void formatDefault() {
        this.odds_format_display[0].without_money = Line.formatPointsFraction(points);
        
        this.odds_format_display[0].def = this.odds_format_display[0].without_money;
        
        this.odds_format_display[0].over = "o" + Line.formatSpread(this.over_money, this.under_money, false);
        this.odds_format_display[0].under = "u" + Line.formatSpread(this.under_money, this.over_money, false);
        
        // For equal prices, -110 on both sides, or any value of -9999 or below, leaves def as the
        // points alone. Other equal pairs, such as -105/-105, get "o" plus the two-argument
        // formatSpread result.
        if( this.over_money == this.under_money  ) {
            if( over_money > -9999  && over_money != -110)
                this.odds_format_display[0].def += "o" + Line.formatSpread(this.over_money, this.under_money);
        }
        else  {
            if( this.over_money < this.under_money )
                this.odds_format_display[0].def += this.odds_format_display[0].over;
            else
                this.odds_format_display[0].def += this.odds_format_display[0].under;
        }
    }
    
    /**
     * Works like formatDefault, but on slot 1: points come from formatPointsDecimal and each side
     * from its own price alone. Equal prices append the over string whenever the price is above
     * -9999, with no -110 exception.
     */
    public void formatDecimal() {
        this.odds_format_display[1].without_money = Line.formatPointsDecimal(points);
        
        this.odds_format_display[1].def = this.odds_format_display[1].without_money;
        
        this.odds_format_display[1].over = "o  " + Line.formatDecimalOdds(this.over_money);
        this.odds_format_display[1].under = "u  " + Line.formatDecimalOdds(this.under_money);
        
        if( this.over_money == this.under_money  ) {
            if( over_money > -9999 )
                this.odds_format_display[1].def += this.odds_format_display[1].over;
        }
        else  {
            if( this.over_money < this.under_money )
                this.odds_format_display[1].def += this.odds_format_display[1].over;
            else
                this.odds_format_display[1].def += this.odds_format_display[1].under;
        }
    }
    
    /**
     * Same pattern as formatDecimal, using formatFractionalOdds for the prices; the points still
     * use formatPointsDecimal.
     */
    public void formatFraction() {
        this.odds_format_display[1].without_money = Line.formatPointsDecimal(points);
        
        this.odds_format_display[1].def = this.odds_format_display[1].without_money;
        
        this.odds_format_display[1].over = "o  " + Line.formatFractionalOdds(this.over_money);
        this.odds_format_display[1].under = "u  " + Line.formatFractionalOdds(this.under_money);
        
        if( this.over_money == this.under_money  ) {
            if( over_money > -9999 )
                this.odds_format_display[1].def += this.odds_format_display[1].over;
        }
        else  {
            if( this.over_money < this.under_money )
                this.odds_format_display[1].def += this.odds_format_display[1].over;
            else
                this.odds_format_display[1].def += this.odds_format_display[1].under;
        }
    }
    
    /**
     * Same pattern as formatDecimal, using formatDecimalProfit for each price.
     */
    public void formatHongKong() {
        this.odds_format_display[1].without_money = Line.formatPointsDecimal(points);
        
        this.odds_format_display[1].def = this.odds_format_display[1].without_money;
        
        this.odds_format_display[1].over = "o  " + Line.formatDecimalProfit(this.over_money);
        this.odds_format_display[1].under = "u  " + Line.formatDecimalProfit(this.under_money);
        
        if( this.over_money == this.under_money  ) {
            if( over_money > -9999 )
                this.odds_format_display[1].def += this.odds_format_display[1].over;
        }
        else  {
            if( this.over_money < this.under_money )
                this.odds_format_display[1].def += this.odds_format_display[1].over;
            else
                this.odds_format_display[1].def += this.odds_format_display[1].under;
        }
    }
    
    /**
     * Same pattern as formatDecimal, using formatFavoriteProfit for each price.
     */
    public void formatIndonesian() {
        this.odds_format_display[1].without_money = Line.formatPointsDecimal(points);
        
        this.odds_format_display[1].def = this.odds_format_display[1].without_money;
        
        this.odds_format_display[1].over = "o  " + Line.formatFavoriteProfit(this.over_money);
        this.odds_format_display[1].under = "u  " + Line.formatFavoriteProfit(this.under_money);
        
        if( this.over_money == this.under_money  ) {
            if( over_money > -9999 )
                this.odds_format_display[1].def += this.odds_format_display[1].over;
        }
        else  {
            if( this.over_money < this.under_money )
                this.odds_format_display[1].def += this.odds_format_display[1].over;
            else
                this.odds_format_display[1].def += this.odds_format_display[1].under;
        }
    }
    
    /**
     * Same pattern as formatDecimal, using formatUnderdogProfit for each price.
     */
    public void formatMalay() {
        this.odds_format_display[1].without_money = Line.formatPointsDecimal(points);
        
        this.odds_format_display[1].def = this.odds_format_display[1].without_money;
        
        this.odds_format_display[1].over = "o  " + Line.formatUnderdogProfit(this.over_money);
        this.odds_format_display[1].under = "u  " + Line.formatUnderdogProfit(this.under_money);
        
        if( this.over_money == this.under_money  ) {
            if( over_money > -9999 )
                this.odds_format_display[1].def += this.odds_format_display[1].over;
        }
        else  {
            if( this.over_money < this.under_money )
                this.odds_format_display[1].def += this.odds_format_display[1].over;
            else
                this.odds_format_display[1].def += this.odds_format_display[1].under;
        }
    }
    
    /**
     * Same pattern as formatDecimal, using formatImpliedProbability for each price.
     */
    public void formatProbability() {
        this.odds_format_display[1].without_money = Line.formatPointsDecimal(points);
        
        this.odds_format_display[1].def = this.odds_format_display[1].without_money;
        
        this.odds_format_display[1].over = "o  " + Line.formatImpliedProbability(this.over_money);
        this.odds_format_display[1].under = "u  " + Line.formatImpliedProbability(this.under_money);
        
        if( this.over_money == this.under_money  ) {
            if( over_money > -9999 )
                this.odds_format_display[1].def += this.odds_format_display[1].over;
        }
        else  {
            if( this.over_money < this.under_money )
                this.odds_format_display[1].def += this.odds_format_display[1].over;
            else
                this.odds_format_display[1].def += this.odds_format_display[1].under;
        }
    }
    
    
    private void clearDisplay(int idx) {
        
        // def is set to "" rather than null, so the display getters return an empty string for a
        // cleared line, while over, under and without_money return null.
        this.odds_format_display[idx].def = "";
        
        this.odds_format_display[idx].over = null;
        this.odds_format_display[idx].under = null;
        
        this.odds_format_display[idx].without_money = null;
    }

    /**
     * Returns the 'default' display field for the system default odds format.
     * 
     * Index 0 of the displays array always holds the display of the
     * default format; index 1 holds the alternate format.
     */
    public String getDefaultDisplay() {
        // When the default format is not DEFAULT, this reads slot 1, which exists only when odds
        // formats were enabled.
        if( OddsFormat.defaultFormat == OddsFormatType.DEFAULT )
            return( this.odds_format_display[0].def );
        else
            return( this.odds_format_display[1].def );   
    }

    /**
     * Returns the 'default' display field for the given slot (parameter).
     * A negative value returns the display of the system default format.
     */
    public String getDisplayAt(int f) {
        // f is a position relative to the system default: 0 means the default format and any
        // positive value means the other one.
        if( f < 0 )
            return( this.getDefaultDisplay() );

        // For example, with a non-DEFAULT default format, f=0 reads slot 1, while f=1 or f=5 reads
        // slot 0. Under DEFAULT, any f above 0 reads slot 1.
        if( OddsFormat.defaultFormat == OddsFormatType.DEFAULT )
            if( f == 0 )
                return( this.odds_format_display[0].def );
            else
                return( this.odds_format_display[1].def );
        else
            if( f == 0 )
                return( this.odds_format_display[1].def );
            else
                return( this.odds_format_display[0].def );     
    }
    
    /**
     * The over, under and without_money getters below use the same slot mapping as
     * getDefaultDisplay and getDisplayAt.
     */
    public String getDefaultOver() {
        if( OddsFormat.defaultFormat == OddsFormatType.DEFAULT )
            return( this.odds_format_display[0].over );
        else
            return( this.odds_format_display[1].over );   
    }

    /**
     * Returns null for a line whose displays were cleared.
     */
    public String getOver(int f) {
        if( f < 0 )
            return( this.getDefaultOver() );

        if( OddsFormat.defaultFormat == OddsFormatType.DEFAULT )
            if( f == 0 )
                return( this.odds_format_display[0].over );
            else
                return( this.odds_format_display[1].over );
        else
            if( f == 0 )
                return( this.odds_format_display[1].over );
            else
                return( this.odds_format_display[0].over );     
    }

    /**
     * Returns null for a line whose displays were cleared.
     */
    public String getDefaultUnder() {
        if( OddsFormat.defaultFormat == OddsFormatType.DEFAULT )
            return( this.odds_format_display[0].under );
        else
            return( this.odds_format_display[1].under );   
    }

    public String getUnder(int f) {
        if( f < 0 )
            return( this.getDefaultUnder() );

        if( OddsFormat.defaultFormat == OddsFormatType.DEFAULT )
            if( f == 0 )
                return( this.odds_format_display[0].under );
            else
                return( this.odds_format_display[1].under );
        else
            if( f == 0 )
                return( this.odds_format_display[1].under );
            else
                return( this.odds_format_display[0].under );     
    }

    /**
     * Holds the points text alone, or null after clearing.
     */
    public String getDefaultWithoutMoney() {
        if( OddsFormat.defaultFormat == OddsFormatType.DEFAULT )
            return( this.odds_format_display[0].without_money );
        else
            return( this.odds_format_display[1].without_money );   
        
    }

    public String getWithoutMoney(int f) {
        if( f < 0 )
            return( this.getDefaultWithoutMoney() );

        if( OddsFormat.defaultFormat == OddsFormatType.DEFAULT )
            if( f == 0 )
                return( this.odds_format_display[0].without_money );
            else
                return( this.odds_format_display[1].without_money );
        else
            if( f == 0 )
                return( this.odds_format_display[1].without_money );
            else
                return( this.odds_format_display[0].without_money );     
    }

	/**
	 * @return the event
	 */
	public Event getEvent() {
		return event;
	}

	/**
	 * @param event the event to set
	 */
	public void setEvent(Event event) {
		this.event = event;
	}
	
	/**
	 * @return the over_money
	 */
	public int getOverMoney() {
		return over_money;
	}

	/**
	 * @param over_money the over_money to set
	 */
	public void setOverMoney(int over_money) {
		this.over_money = over_money;
	}

	/**
	 * @return the under_money
	 */
	public int getUnderMoney() {
		return under_money;
	}

	/**
	 * @param under_money the under_money to set
	 */
	public void setUnderMoney(int under_money) {
		this.under_money = under_money;
	}

    /**
     * As a non-static inner class, each Display keeps a reference to its enclosing Event_Line, and
     * that line is serialized along with it.
     */
    class Display implements Serializable {
        private static final long serialVersionUID = -1332006228074754085L;

        /**
         * Holds the points text plus the favored side's string, or "" after clearing.
         */
        String def;
        
        String over;
        
        String under;
        
        /**
         * Holds only the points text, with no price attached.
         */
        String without_money;
    }
}
