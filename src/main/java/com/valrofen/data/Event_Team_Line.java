/*
 * Holds one priced line for a team side and turns its points and prices into display texts for the
 * American style and, when OddsFormat.enabled, for one more format. refreshDisplay is the entry
 * point: it either blanks the texts, or calls formatDefault for slot 0 and then the method that
 * matches OddsFormat.currentFormat for slot 1. The getters choose a slot by
 * OddsFormat.defaultFormat. Two lines are paired through other_side, and formatDefault writes the
 * moneyline takeback into both of them. parse fills the prices from a '~'-separated message, and
 * appendXml writes them as one element.
 */
package com.valrofen.data;

import com.valrofen.util.Utils;

import java.io.Serializable;

public class Event_Team_Line extends Line implements Serializable, Cloneable {
	private static final long serialVersionUID = 103L;
	/**
	 * Transient, so it is not serialized and is null on a deserialized line until setTeam runs.
	 */
	private transient Event_Team team;
    private int event_number, money, under_money, takeback;
    private boolean ML=false, team_total=false;
    /**
     * Slot 0 holds the American texts; slot 1 exists only if OddsFormat.enabled was true when
     * initDisplays last ran, and holds the texts of the other format.
     */
    private Display[] odds_format_display;
    /**
     * The opposite side of the same market; formatDefault reads its money and, for moneylines,
     * also writes its takeback.
     */
    public Event_Team_Line other_side;
    public Event_Team_Line() { 
    	line_class = Line_Class.EVENT_TEAM;
    	// Runs in the constructor so the display slots exist before any format method writes to
    	// them.
    	initDisplays();
    }
	/**
	 * Replaces the whole array with new Displays whose sign is "" and whose texts are null, so all
	 * earlier texts are dropped and the size follows the current OddsFormat.enabled.
	 */
	public void initDisplays() {
		if(OddsFormat.enabled)
			odds_format_display = new Display[2];
		else
			odds_format_display = new Display[1];
		odds_format_display[0] = new Display(); 
		if(OddsFormat.enabled)
			odds_format_display[1] = new Display();
	}
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Display is an inner class, so each copy is built with copy.new Display() to bind it to
		// the clone. The clone gets its own array and Display objects, so formatting it leaves the
		// original's texts unchanged. Null slots stay null.
		Event_Team_Line copy = (Event_Team_Line) super.clone();
		copy.odds_format_display = new Display[odds_format_display.length];
		for (int i = 0; i < odds_format_display.length; i++) {
			Display src = odds_format_display[i];
			if (src == null)
				continue;
			Display d = copy.new Display();
			d.sign = src.sign;
			d.def = src.def;
			d.with_money = src.with_money;
			d.without_money = src.without_money;
			copy.odds_format_display[i] = d;
		}
		return copy;
	}
	@Override
	public StringBuffer appendXml(boolean recurse) {
		StringBuffer sb = new StringBuffer ("<Event_Team_Line");
			sb.append(toAttributes());
			sb.append(" event_number=\"").append(event_number).append("\"");
			sb.append(" money=\"").append(money).append("\"");
			// money and ML are always written; under_money appears only when it is not zero.
			if (under_money != 0)
				sb.append(" under_money=\"").append(under_money).append("\"");
			sb.append(" ML=\"").append(ML).append("\"");
			if (team_total)
				sb.append(" team_total=\"").append(team_total).append("\"");
			sb.append(" />\n");
		return sb;
	}
	public void parse(String msg) {
		// Fields are separated by '~'; team_total is only present in longer messages.
		String[] fields = msg.split("~", -1);
		parse(fields);
    	// The array overload runs first. The fields read here start at index 10, so a message
    	// needs at least 14 fields; index 14, when present, is the team_total flag.
    	event_number = Utils.parseIntSafe(fields[10]);
    	money = Utils.parseIntSafe(fields[11]);
    	under_money = Utils.parseIntSafe(fields[12]);
    	ML = isTrueText(fields[13]);
    	if (fields.length > 14)
        	team_total = isTrueText(fields[14]);
	}
	/**
	 * Any one of four cases blanks slot 0, and slot 1 when enabled: a non-team-total line with
	 * money 0, points equal to -9999, an unpaired line whose number is not event_number + 2, or a
	 * team total whose points are within 0.001 of zero. Example: an unpaired line with
	 * event_number 101 passes the third test with number 103 but is blanked with number 102.
	 */
	public void refreshDisplay() {
		// check ML by money
		// check team_total by money and under_money
		// check abnormal by points
		if ((money == 0 && !isTeamTotal()) ||
			(points == (float)-9999.0d) ||		// sentinel points value
			(other_side == null && number != (event_number + 2)) ||
			(isTeamTotal() && Math.abs(points) < 0.001)) {
			americanToDecimal(0);
			if(OddsFormat.enabled) americanToDecimal(1);
		} else {
			// american-style displays
			formatDefault();
			// others
			if(true == OddsFormat.enabled) {
				// Only slot 1 is written here; a format with no matching case leaves slot 1
				// holding its previous texts.
				switch(OddsFormat.currentFormat) {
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
				}
			}
		}
	}
	// American style
	public void formatDefault() {
		// Slot 0 is cleared first, so a team total with under_money 0 keeps empty texts.
		if(team_total) {
			americanToDecimal(0);
			// over/under display needs the under price
			if(under_money != 0) {
				if(points < (float)0.0d) {
					odds_format_display[0].sign = "-";
				}
				else if(points > (float)0.0d) {
					odds_format_display[0].sign = "+";
				}
				int over_under = money;
				odds_format_display[0].with_money = Line.formatPointsFraction(points)+"o"+
						Line.formatSpread(over_under, under_money, true);
				odds_format_display[0].without_money = Line.formatPointsFraction(points)+"u"+
						Line.formatSpread(under_money, over_under, true);
				// The side with the lower price becomes def. Example: money -120 and under_money
				// -105 give -120 < -105, so def is the over text; equal prices pick the under
				// text.
				if (over_under < under_money) {
					odds_format_display[0].def = odds_format_display[0].with_money;
				}
				else {
					odds_format_display[0].def = odds_format_display[0].without_money;
				}
			}
		}
		else if(ML) {
			// Example: 150 gives "+150", 100 gives "+100", and -110 stays "-110".
			odds_format_display[0].def= (money >= (+100))?
					("+"+money):
					(""+money);
			if(other_side != null) {
				// When both prices are negative, 200 is added to the other side's price before the
				// sum. Example: -110 and -110 give |-110 + 90| = 20, and +150 and -170 give |150 -
				// 170| = 20. Both lines get the same value.
				if(money < 0 && other_side.money < 0) {
					takeback = Math.abs(money + (200 + other_side.money));
					other_side.takeback = takeback;
				}
				else {
					takeback = Math.abs(money + other_side.money);
					other_side.takeback = takeback;
				}
			}
		}
		else {
			// points may be 0.0 (pick 'em)
			if(points < (float)0.0d) {
				odds_format_display[0].sign = "-";
			}
			else if(points > (float)0.0d) {
				odds_format_display[0].sign = "+";
			}
			else {
				odds_format_display[0].sign = "";
			}
			// without_money is the points text alone. def adds the spread built from both sides'
			// prices, and with_money passes 0 for the other side. Because other_side.money is read
			// here, other_side must be set.
			odds_format_display[0].without_money = Line.formatPointsFraction(points);
			odds_format_display[0].def = odds_format_display[0].without_money +
					Line.formatSpread(money, other_side.money);
			odds_format_display[0].with_money = odds_format_display[0].without_money + Line.formatSpread(money, 0);
		}
	}
	// Decimal style
	public void formatDecimal() {
		// Slot 1 texts for decimal odds. A team total with no under price is blanked; otherwise
		// the layout follows formatDefault, using formatPointsDecimal for the points and
		// formatDecimalOdds for each price. Unlike slot 0, the spread and moneyline texts use only
		// this line's money, and with_money equals def.
		if(team_total) {
			if(under_money == 0) {
				americanToDecimal(1);
			}
			else {
				if(points < (float)0.0d) {
					odds_format_display[1].sign = "-";
				}
				else if(points > (float)0.0d) {
					odds_format_display[1].sign = "+";
				}
				int over_under = money;
				odds_format_display[1].with_money = Line.formatPointsDecimal(points)+"o  "+
						Line.formatDecimalOdds(over_under);
				odds_format_display[1].without_money = Line.formatPointsDecimal(points)+"u  "+
						Line.formatDecimalOdds(under_money);
				if (over_under < under_money) {
					odds_format_display[1].def = odds_format_display[1].with_money;
				}
				else {
					odds_format_display[1].def = odds_format_display[1].without_money;
				}
			}
		}
		else if(ML) {
			odds_format_display[1].def = Line.formatDecimalOdds(money);
		}
		else {
			// points may be 0.0 (pick 'em)
			if(points < (float)0.0d) {
				odds_format_display[1].sign = "-";
			}
			else if(points > (float)0.0d) {
				odds_format_display[1].sign = "+";
			}
			else {
				odds_format_display[1].sign = "";
			}
			odds_format_display[1].without_money = Line.formatPointsDecimal(points);
			odds_format_display[1].def = odds_format_display[1].without_money +
					"  "+Line.formatDecimalOdds(money);
			odds_format_display[1].with_money = odds_format_display[1].def;
		}
	}
	// Fractional style
	public void formatFraction() {
		if(team_total) {
			if(under_money == 0) {
				americanToDecimal(1);
			}
			else {
				if(points < (float)0.0d) {
					odds_format_display[1].sign = "-";
				}
				else if(points > (float)0.0d) {
					odds_format_display[1].sign = "+";
				}
				int over_under = money;
				odds_format_display[1].with_money = Line.formatPointsDecimal(points)+"o  "+
						Line.formatFractionalOdds(over_under);
				odds_format_display[1].without_money = Line.formatPointsDecimal(points)+"u  "+
						Line.formatFractionalOdds(under_money);
				if (over_under < under_money) {
					odds_format_display[1].def = odds_format_display[1].with_money;
				}
				else {
					odds_format_display[1].def = odds_format_display[1].without_money;
				}
			}
		}
		else if(ML) {
			// no ML takeback in fractional style
			odds_format_display[1].def = Line.formatFractionalOdds(money);
		}
		else {
			// points may be 0.0 (pick 'em)
			if(points < (float)0.0d) {
				odds_format_display[1].sign = "-";
			}
			else if(points > (float)0.0d) {
				odds_format_display[1].sign = "+";
			}
			else {
				odds_format_display[1].sign = "";
			}
			odds_format_display[1].without_money = Line.formatPointsDecimal(points);
			odds_format_display[1].def = odds_format_display[1].without_money +
					"  "+Line.formatFractionalOdds(money);
			odds_format_display[1].with_money = odds_format_display[1].def;
		}
	}
	// Hong Kong style
	public void formatHongKong() {
		if(team_total) {
			if(under_money == 0) {
				americanToDecimal(1);
			}
			else {
				if(points < (float)0.0d) {
					odds_format_display[1].sign = "-";
				}
				else if(points > (float)0.0d) {
					odds_format_display[1].sign = "+";
				}
				int over_under = money;
				odds_format_display[1].with_money = Line.formatPointsDecimal(points)+"o  "+
						Line.formatDecimalProfit(over_under);
				odds_format_display[1].without_money = Line.formatPointsDecimal(points)+"u  "+
						Line.formatDecimalProfit(under_money);
				if (over_under < under_money) {
					odds_format_display[1].def = odds_format_display[1].with_money;
				}
				else {
					odds_format_display[1].def = odds_format_display[1].without_money;
				}
			}
		}
		else if(ML) {
			// no ML takeback in hong kong style
		   	odds_format_display[1].def = Line.formatDecimalProfit(money);
		}
		else {
			// points may be 0.0 (pick 'em)
			if(points < (float)0.0d) {
				odds_format_display[1].sign = "-";
			}
			else if(points > (float)0.0d) {
				odds_format_display[1].sign = "+";
			}
			else {
				odds_format_display[1].sign = "";
			}
			odds_format_display[1].without_money = Line.formatPointsDecimal(points);
			odds_format_display[1].def = odds_format_display[1].without_money +
					"  "+Line.formatDecimalProfit(money);
			odds_format_display[1].with_money = odds_format_display[1].def;
		}
	}
	// Indonesian style
	public void formatIndonesian() {
		if(team_total) {
			if(under_money == 0) {
				americanToDecimal(1);
			}
			else {
				if(points < (float)0.0d) {
					odds_format_display[1].sign = "-";
				}
				else if(points > (float)0.0d) {
					odds_format_display[1].sign = "+";
				}
				int over_under = money;
				odds_format_display[1].with_money = Line.formatPointsDecimal(points)+"o  "+
						Line.formatFavoriteProfit(over_under);
				odds_format_display[1].without_money = Line.formatPointsDecimal(points)+"u  "+
						Line.formatFavoriteProfit(under_money);
				if (over_under < under_money) {
					odds_format_display[1].def = odds_format_display[1].with_money;
				}
				else {
					odds_format_display[1].def = odds_format_display[1].without_money;
				}
			}
		}
		else if(ML) {
			// no ML takeback in indonesian style
			odds_format_display[1].def = Line.formatFavoriteProfit(money);
		}
		else {
			// points may be 0.0 (pick 'em)
			if(points < (float)0.0d) {
				odds_format_display[1].sign = "-";
			}
			else if(points > (float)0.0d) {
				odds_format_display[1].sign = "+";
			}
			else {
				odds_format_display[1].sign = "";
			}
			odds_format_display[1].without_money = Line.formatPointsDecimal(points);
			odds_format_display[1].def = odds_format_display[1].without_money +
					"  "+Line.formatFavoriteProfit(money);
			odds_format_display[1].with_money = odds_format_display[1].def;
		}
	}
	// Malay style
	public void formatMalay() {
		if(team_total) {
			if(under_money == 0) {
				americanToDecimal(1);
			}
			else {
				if(points < (float)0.0d) {
					odds_format_display[1].sign = "-";
				}
				else if(points > (float)0.0d) {
					odds_format_display[1].sign = "+";
				}
				int over_under = money;
				odds_format_display[1].with_money = Line.formatPointsDecimal(points)+"o  "+
						Line.formatUnderdogProfit(over_under);
				odds_format_display[1].without_money = Line.formatPointsDecimal(points)+"u  "+
						Line.formatUnderdogProfit(under_money);
				if (over_under < under_money) {
					odds_format_display[1].def = odds_format_display[1].with_money;
				}
				else {
					odds_format_display[1].def = odds_format_display[1].without_money;
				}
			}
		}
		else if(ML) {
			// no ML takeback in malay style
			odds_format_display[1].def = Line.formatUnderdogProfit(money);
		}
		else {
			// points may be 0.0 (pick 'em)
			if(points < (float)0.0d) {
				odds_format_display[1].sign = "-";
			}
			else if(points > (float)0.0d) {
				odds_format_display[1].sign = "+";
			}
			else {
				odds_format_display[1].sign = "";
			}
			odds_format_display[1].without_money = Line.formatPointsDecimal(points);
			odds_format_display[1].def = odds_format_display[1].without_money +
					"  "+Line.formatUnderdogProfit(money);
			odds_format_display[1].with_money = odds_format_display[1].def;
		}
	}
	// Implied probability style
	public void formatProbability() {
		if(team_total) {
			if(under_money == 0) {
				americanToDecimal(1);
			}
			else {
				if(points < (float)0.0d) {
					odds_format_display[1].sign = "-";
				}
				else if(points > (float)0.0d) {
					odds_format_display[1].sign = "+";
				}
				int over_under = money;
				odds_format_display[1].with_money = Line.formatPointsDecimal(points)+"o  "+
						Line.formatImpliedProbability(over_under);
				odds_format_display[1].without_money = Line.formatPointsDecimal(points)+"u  "+
						Line.formatImpliedProbability(under_money);
				if (over_under < under_money) {
					odds_format_display[1].def = odds_format_display[1].with_money;
				}
				else {
					odds_format_display[1].def = odds_format_display[1].without_money;
				}
			}
		}
		else if(ML) {
			// no ML takeback in implied probability style
			odds_format_display[1].def = Line.formatImpliedProbability(money);
		}
		else {
			// points may be 0.0 (pick 'em)
			if(points < (float)0.0d) {
				odds_format_display[1].sign = "-";
			}
			else if(points > (float)0.0d) {
				odds_format_display[1].sign = "+";
			}
			else {
				odds_format_display[1].sign = "";
			}
			odds_format_display[1].without_money = Line.formatPointsDecimal(points);
			odds_format_display[1].def = odds_format_display[1].without_money +
					"  "+Line.formatImpliedProbability(money);
			odds_format_display[1].with_money = odds_format_display[1].def;
		}
	}
	// Clears the display texts at the given index
	public void americanToDecimal(int which_index) {
		odds_format_display[which_index].sign = "";
		odds_format_display[which_index].def = null;
		odds_format_display[which_index].with_money = null;
		odds_format_display[which_index].without_money = null;
	}
	public String getSign() {
		// The slot is chosen by defaultFormat, not currentFormat. When defaultFormat is not
		// DEFAULT, index 1 is read, so it must exist.
		if(OddsFormat.defaultFormat == OddsFormatType.DEFAULT) {
			return odds_format_display[0].sign;
		}
		else {
			return odds_format_display[1].sign;
		}
	}
	/**
	 * Reads the slot chosen by defaultFormat, even when refreshDisplay filled slot 1 for a
	 * different currentFormat.
	 */
	public String getDefaultText() {
		if(OddsFormat.defaultFormat == OddsFormatType.DEFAULT) {
			return odds_format_display[0].def;
		}
		else {
			return odds_format_display[1].def;
		}
	}
	// A negative index falls back to the current format
	public String getDefaultText(int index) {
		if(index < 0)
			return getDefaultText();
		// Index 0 is the slot of the original format and any positive index is the other slot.
		// When defaultFormat is not DEFAULT, the mapping is swapped.
		if(OddsFormat.defaultFormat == OddsFormatType.DEFAULT) {
			if(index == 0) {
				return odds_format_display[0].def;
			} else {
				return odds_format_display[1].def;
			}
		}
		else {
			if(index == 0) {
				return odds_format_display[1].def;
			} else {
				return odds_format_display[0].def;
			}
		}
	}
	public String getWithMoney() {
		if(OddsFormat.defaultFormat == OddsFormatType.DEFAULT) {
			return odds_format_display[0].with_money;
		}
		else {
			return odds_format_display[1].with_money;
		}
	}
	// A negative index falls back to the current format
	public String getWithMoney(int index) {
		if(index < 0)
			return getWithMoney();
		if(OddsFormat.defaultFormat == OddsFormatType.DEFAULT) {
			if(index == 0) {
				return odds_format_display[0].with_money;
			} else {
				return odds_format_display[1].with_money;
			}
		}
		else {
			if(index == 0) {
				return odds_format_display[1].with_money;
			} else {
				return odds_format_display[0].with_money;
			}
		}
	}
	public String getWithoutMoney() {
		if(OddsFormat.defaultFormat == OddsFormatType.DEFAULT) {
			return odds_format_display[0].without_money;
		}
		else {
			return odds_format_display[1].without_money;
		}
	}
	// A negative index falls back to the current format
	public String getWithoutMoney(int index) {
		if(index < 0)
			return getWithoutMoney();
		if(OddsFormat.defaultFormat == OddsFormatType.DEFAULT) {
			if(index == 0) {
				return odds_format_display[0].without_money;
			} else {
				return odds_format_display[1].without_money;
			}
		}
		else {
			if(index == 0) {
				return odds_format_display[1].without_money;
			} else {
				return odds_format_display[0].without_money;
			}
		}
	}

	public Event_Team getTeam() {return team;}
	public void setTeam(Event_Team team) {this.team = team;}
	public int getEventNumber() { return event_number; }
	public void setEventNumber(int event_number) { this.event_number = event_number; }
	public int getMoney() { return money; }
	public void setMoney(int money) { this.money = money; }
	public int getUnderMoney() {return under_money;}
	public void setUnderMoney(int under_money) {this.under_money = under_money;}
	public int getTakeback() {return takeback;}
	public boolean isML() { return ML; }
	public void setML(boolean ML) { this.ML = ML; }
	public boolean isTeamTotal() { return team_total; }
	public void setTeamTotal(boolean team_total) { this.team_total = team_total; }
	public Event_Team_Line getOtherSide() { return other_side; }
	// the feed links no line to another beyond the two sides (other_side)
	public Event_Team_Line getLinkedLine() { return null; }
	public void setOtherSide(Event_Team_Line other_side) { this.other_side = other_side; }

	/**
	 * Returns the same flag as isTeamTotal.
	 */
	public boolean hasTeamTotal() { return team_total; }

	// Display texts for one odds format
	class Display implements Serializable {
		private static final long serialVersionUID = 3120649749633941059L;
		String sign;
		String def;
		String with_money;
		String without_money;
		
		Display() {
			sign = "";
		}
	}
}
