/*
 * Base class for a single line. parse fills the shared fields from the first ten tokens of a split
 * record, and toAttributes renders them as XML attribute text. At this level appendXml returns
 * null, so buildXml, which returns appendXml(true), gives null unless a subclass overrides
 * appendXml. The static methods are pure formatters: points as fractions or decimals, and American
 * odds as a spread code, decimal odds, fractional odds, profits and implied probability, most
 * built on americanToDecimal.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

import java.io.Serializable;
import java.util.Date;

public abstract class Line extends Node implements Serializable {

	private static final long serialVersionUID = 101L;
	/**
	 * U+00BD, the one-half sign, which formatPointsFraction uses in place of .5.
	 */
	public static char HALF = 0xBD;
	protected Line_Class line_class;
	protected int sportsbook_id;
	protected int number; // Rotation Number or ItemNumber
	protected Line_Type line_type;
	protected float points;
	protected boolean latest;
	protected boolean last_number;
	protected boolean opener;
	protected boolean closer;
	protected Date time_stamp;
	protected boolean nonscreen;
	/** A value the user typed into a my-column cell, not a line from the feed. */
	protected boolean custom;
	public String display;

//***************************************************************************************
	
	@Override
	public StringBuffer buildXml() {
		return appendXml(true);
	}

//***************************************************************************************
	
	@Override
	public StringBuffer appendXml(boolean flag) {
		return null;
	}
	
//***************************************************************************************
	
	public StringBuffer toAttributes() {
		// Each attribute starts with a space so the result can follow an element name directly.
		// line_type must be set, or name() throws NullPointerException. display and nonscreen
		// appear only when set; the rest appear always.
		StringBuffer buffy = new StringBuffer();
		buffy.append(" sportsbook_id=\"" + this.sportsbook_id + "\"" ); 
		buffy.append(" number=\"" + this.number + "\"" ); 
		buffy.append(" line_type=\"" + this.line_type.name() + "\"" ); 
		// Formatted in the default locale to one decimal: -3.5 gives "-3.5" and 7 gives "7.0", or
		// "7,0" in a comma locale.
		buffy.append(" points=\"" + String.format("%3.1f", this.points) + "\"" ); 
		buffy.append(" is_latest=\"" + this.latest + "\"" ); 
		buffy.append(" is_last_number=\"" + this.last_number + "\"" ); 
		buffy.append(" is_opener=\"" + this.opener + "\"" ); 
		buffy.append(" is_closer=\"" + this.closer + "\"" ); 
		if(display != null) buffy.append(" display=\"" + this.display + "\"" ); 
		buffy.append(" time_stamp=\"" + Utils.formatDateTime(this.time_stamp) + "\"" ); 
		if(this.nonscreen) buffy.append(" nonscreen=\"true\"") ;
		return buffy;
	}

//***************************************************************************************
	
	public void parse(String[] tokens) {
		// tokens must hold at least ten entries, read by fixed index: 0 sportsbook, 1 number, 2
		// line type ordinal, 3 points, 4 to 7 the four flags, 8 display, 9 time stamp. nonscreen
		// and custom are not read here.
		this.sportsbook_id = Utils.parseIntSafe(tokens[0]) ;
		this.number = Utils.parseIntSafe(tokens[1]) ; // Rotation Number or ItemNumber
		// Token 2 is an ordinal into Line_Type. A value outside 0 to values().length - 1 throws
		// ArrayIndexOutOfBoundsException.
		this.line_type = Line_Type.values()[Utils.parseIntSafe(tokens[2])] ;
		this.points = Utils.parseFloatSafe(tokens[3]) ;
		this.latest = isTrueText(tokens[4]) ;
		this.last_number = isTrueText(tokens[5]) ;
		this.opener = isTrueText(tokens[6]) ;
		this.closer = isTrueText(tokens[7]) ;
		this.display = nullIfEmpty(tokens[8]) ;
		// An empty time stamp gives null rather than being passed to the parser.
		this.time_stamp = tokens[9].length() == 0 ? null : Utils.parseDateTimeWithOffset(tokens[9]) ;
	}
	
//***************************************************************************************

	public static String formatPointsFraction(float points) {
		return formatPointsFraction(points, false, false);
	}
	
	public static String formatPointsFraction(float points, boolean minus, boolean plus) {
		// Zero prints as pk whatever the sign flags. Worked through: -3.5 with minus gives "-3"
		// plus HALF; 2.25 has tenths digit 2, so it gives "2.25"; 0.5 gives HALF alone, with no
		// leading 0.
		if(points == 0.0f) return "pk";
		String prefix = "" ; //no sign unless asked for
		if(points < 0) { //negative numbers
			if(minus) prefix = "-" ; //show minus when asked
			points = -points ; //always work with positive numbers
		} else if(points > 0) { //positive numbers
			if(plus) prefix = "+" ; //show plus when asked
		}
		int integral = (int)points ;
		// Takes the tenths digit after truncation: 7.75 gives (int)77.5 = 77, and 77 % 10 = 7, so
		// ".75". Digits 1, 4, 6 and 9 fall to the default and print as a half.
		int decimal = (int)(10.0f*points) % 10 ;
		String result ;
		switch(decimal) {
			case 2: case 3: result = integral + ".25"; break ;
			case 7: case 8: result = integral + ".75"; break ;
			case 5:       if(integral == 0) result = HALF + "" ;
			              else result = integral + "" + HALF; break ;
			case 0:       result = integral + "" ; break ;
			default:      result = integral + "" + HALF;
		}
		return prefix + result ;
	}

//***************************************************************************************

	public static String formatPointsDecimal(float points) { 
		return formatPointsDecimal(points, false, false);
	}

	public static String formatPointsDecimal(float points, boolean minus, boolean plus) {
		if(points == 0.0f) return "pk";
		String prefix = "" ; //no sign unless asked for
		if(points < 0) { //negative numbers
			if(minus) prefix = "-" ; //show minus when asked
			points = -points ; //always work with positive numbers
		} else if(points > 0) { //positive numbers
			if(plus) prefix = "+" ; //show plus when asked
		}
		int integral = (int)points ;
		// Digits 2 and 3 map to .25, 7 and 8 to .75, 0 to a whole number, and every other digit
		// to .5; 0.5 gives "0.5".
		switch((int)(10.0f*points) % 10) {
			case 2: case 3: return prefix + integral + ".25" ;
			case 7: case 8: return prefix + integral + ".75" ;
			case 5:       if(integral == 0) return prefix + "0.5" ;
			              else return prefix + integral + ".5" ;
			case 0:       return prefix + integral + "" ;
			default:      return prefix + integral + ".5";
		}
	}

//***************************************************************************************

	public static String formatSpread(int playPrice, int drawPrice) {
		return formatSpread(playPrice, drawPrice, true) ;
	}
	private static String SPREAD_2NDSIDE_EVEN = "ev";
	/**
	 * oddsTwo matters only in the nc case where both sides are -110, which prints empty. Otherwise
	 * the first price alone decides: 0 gives empty, ±100 gives ev, -105 gives "-05", -150 "-50",
	 * -250 "-250", 105 "+05", 150 "+50" and 250 "+250".
	 */
	public static String formatSpread(int oddsOne, int oddsTwo, boolean nc) {	
		String result;
		if(nc && oddsOne == -110 && oddsTwo == -110) {
			result = "" ;
			
		} else if(oddsOne == 0) {
			result = "";
			
		} else if(oddsOne == 100 || oddsOne == -100){
			result = SPREAD_2NDSIDE_EVEN;
			
		} else {
			if(oddsOne < 0) { //negative
				if(oddsOne > -110)  //above -110
					result ="-0" + (-oddsOne - 100);
				else if(oddsOne > -200)  //-110 to -199
					result ="-" + (-oddsOne - 100);
				else  //-200 and below
					result = "" + oddsOne ;
			} else { //positive
				if(oddsOne < 110) //below 110
					result = "+0" + (oddsOne - 100);
				else if(oddsOne < 200) //110 to 199
					result = "+" + (oddsOne - 100);
				else //200 and up
					result = "+" + oddsOne ;			
			}
		}
		return result ;
	}

//***************************************************************************************
	
	private static double americanToDecimal(int really) {
		// For a negative price, 100 is divided by the stake; for a positive one, the price is
		// divided by 100. So -150 gives 1 + 100/150 = 1.667, and +150 gives 1 + 150/100 = 2.5.
		double first = (really < 0) ? 100.0d : really ;
		double second = (really < 0) ? Math.abs(really) : 100.0d;
		return 1.0d + (first / second) ;
	}
	
	public static String formatDecimalOdds(int really) {
		String result;
		switch(really) {
			// ±100 is fixed at 2.000 and 0 gives empty; otherwise the result has three decimals,
			// for example -110 gives 1.909.
			case 100: case -100: result = "2.000" ; break;
			case 0: result = "" ; break;
			default:
				result = String.format("%.3f", americanToDecimal(really));
		}
		return result ;
	}

   public static String formatFractionalOdds(int really) {
      String result;
      switch(really) {
         case 100: case -100: result = "1/1" ; break;
         case 0: result = "" ; break;
         default:
            // The same ratio as americanToDecimal minus one, kept as integers and reduced: -150
            // gives 100/150, gcd 50, so "2/3"; +250 gives 250/100, so "5/2".
            int numerator = (really < 0) ? 100 : really ;
            int denominator = (really < 0) ? Math.abs(really) : 100;
            int gcd = gcd(numerator, denominator) ;
            numerator = numerator / gcd ;
            denominator = denominator / gcd ;
            result = String.format("%d/%d", numerator, denominator);
      }
      return result ;
   }

	public static int gcd(int p, int q) {
		// Subtractive Euclid: both arguments must be positive for the loop to end. gcd(100, 150)
		// steps to (100, 50), then (50, 50), and returns 50.
		while (p != q) {
			if (p > q)
				p -= q;
			else
				q -= p;
		}
		return p;
	}
	
	public static String formatDecimalProfit(int really) {
		String result;
		switch(really) {
			case 100: case -100: result = "1.000" ; break ;
			case 0: result = "" ; break;
			default:
				// Profit per unit staked: -150 gives 0.667 and +150 gives 1.500.
				result = String.format("%.3f", americanToDecimal(really) - 1.0d) ;
		}
		return result ;
	}

	public static String formatFavoriteProfit(int really) {
		String result;
		switch(really) {
			case 100: case -100: result = "1.000" ; break ;
			case 0: result = "" ; break;
			default:
				double decimal = americanToDecimal(really);
				// When profit per unit is below 1, it is shown as minus the stake needed to win
				// one unit: -110 gives 0.909, shown as -1.100, while +150 stays 1.500.
				double value = (decimal - 1.0d < 1.0d) ? -1.0d*(1.0d/(decimal - 1.0d)) : decimal - 1.0d ;
				result = String.format("%.3f", value) ;
		}
		return result ;
	}

	public static String formatUnderdogProfit(int really) {
		String result;
		switch(really) {
			case 100: case -100: result = "1.000" ; break ;
			case 0: result = "" ; break;
			default:
				double decimal = americanToDecimal(really);
				// Mirrors formatFavoriteProfit: a profit above 1 is inverted and negated, so +150
				// gives 1.5, shown as -0.667, while -150 stays 0.667.
				double value = (decimal - 1.0d > 1.0d) ? -1.0d*(1.0d/(decimal - 1.0d)) : decimal - 1.0d ;
				result = String.format("%.3f", value) ;
		}
		return result ;
	}

	public static String formatImpliedProbability(int really) {
		String result;
		switch(really) {
			case 100: case -100: result = String.format("%.2f", 50.0d) + '%' ; break ;
			case 0: result = "" ; break;
			default:
				double decimal = americanToDecimal(really);
				// Implied chance is the inverse of the decimal odds: -110 gives 1/1.909 = 52.38%,
				// and +150 gives 1/2.5 = 40.00%.
				double implied = (1.0d / decimal)*100.0d ;
				result = String.format("%.2f", implied) + '%' ;
		}
		return result ;
	}

	public int getSportsbookId() {
		return sportsbook_id;
	}

	public void setSportsbookId(int sportsbook_id) {
		this.sportsbook_id = sportsbook_id;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public Line_Type getLineType() {
		return line_type;
	}

	public void setLineType(Line_Type line_type) {
		this.line_type = line_type;
	}

	public float getPoints() {
		return points;
	}

	public void setPoints(float points) {
		this.points = points;
	}

	public boolean isLatest() {
		return latest;
	}

	public void setLatest(boolean latest) {
		this.latest = latest;
	}

	public boolean isLastNumber() {
		return last_number;
	}

	public void setLastNumber(boolean last_number) {
		this.last_number = last_number;
	}

   public boolean isOpener() {
		return opener;
	}

	public void setOpener(boolean opener) {
		this.opener = opener;
	}

	public boolean isCloser() {
		return closer;
	}

	public void setCloser(boolean closer) {
		this.closer = closer;
	}

	public void setNonscreen(boolean nonscreen) {
		this.nonscreen = nonscreen;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}

	public Date getTimeStamp() {
		return time_stamp;
	}

	public void setTimeStamp(Date time_stamp) {
		this.time_stamp = time_stamp;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

}
