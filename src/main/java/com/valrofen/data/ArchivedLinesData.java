/*
 * Serializable value holder for one archived line row, joining event and team identification,
 * scores, status and team details with the line's flags, display text, points and over and under
 * money. Each field is private and reached through a plain getter and setter pair, apart from
 * sort, which has only a setter; nothing is validated or derived.
 */
package com.valrofen.data;

import java.io.Serializable;
import java.util.Date;

public class ArchivedLinesData implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps archived instances readable after compatible changes to the
	 * class; change it only when old serialized data must be rejected.
	 */
	private static final long serialVersionUID = 5001325500912795891L;
	
	/**
	 * Fields start at Java defaults, 0, false or null, until their setter runs.
	 */
	private int league_id;
	private int subleague_id;
	/**
	 * Setter and getter pass the same Date object through, so a caller mutating it changes this
	 * record too.
	 */
	private Date start_time;
	private int event_number;
	private int team_number;
	private int sort;
	private int away_score;
	private int home_score;
	private String away_supplemental;
	private String home_supplemental;
	private String time_remaining;
	private String status;
	private boolean final_score;
	private String team_name;
	private String team_abbr;
	private String pitcher;
	private boolean left_handed;
	private int sportsbook_id;
	/**
	 * Line_Type is an enum, which Java serializes by constant name, so renaming a constant breaks
	 * reading archived rows while reordering does not.
	 */
	private Line_Type line_type;
	private boolean opener;
	private boolean ML;
	private boolean for_prop;
	private boolean in_game;
	private boolean series_price;
	private boolean added_game;
	private boolean extra_game;
	private String display;
	/**
	 * Held as float, so values such as 0.5 are exact while fractions like 0.1 are approximated.
	 */
	private float points;
	private int over_money;
	private int under_money;
	
	public int getLeagueId() 
	{
		return league_id;
	}
	
	public void setLeagueId(int league_id) 
	{
		this.league_id = league_id;
	}
	
	public int getSubleagueId() 
	{
		return subleague_id;
	}
	
	public void setSubleagueId(int subleague_id) 
	{
		this.subleague_id = subleague_id;
	}
	
	public Date getStartTime() 
	{
		return start_time;
	}
	
	public void setStartTime(Date start_time) 
	{
		this.start_time = start_time;
	}
	
	public int getEventNumber() 
	{
		return event_number;
	}
	
	public void setEventNumber(int event_number) 
	{
		this.event_number = event_number;
	}
	
	public int getTeamNumber() 
	{
		return team_number;
	}
	
	public void setTeamNumber(int team_number) 
	{
		this.team_number = team_number;
	}
	
	public void setSort(int sort) 
	{
		this.sort = sort;
	}
	
	public int getAwayScore() 
	{
		return away_score;
	}
	
	public void setAwayScore(int away_score) 
	{
		this.away_score = away_score;
	}
	
	public int getHomeScore() 
	{
		return home_score;
	}
	
	public void setHomeScore(int home_score) 
	{
		this.home_score = home_score;
	}
	
	public String getAwaySupplemental() 
	{
		return away_supplemental;
	}
	
	public void setAwaySupplemental(String away_supplemental) 
	{
		this.away_supplemental = away_supplemental;
	}
	
	public String getHomeSupplemental() 
	{
		return home_supplemental;
	}
	
	public void setHomeSupplemental(String home_supplemental) 
	{
		this.home_supplemental = home_supplemental;
	}
	
	public String getTimeRemaining() 
	{
		return time_remaining;
	}
	
	public void setTimeRemaining(String time_remaining) 
	{
		this.time_remaining = time_remaining;
	}
	
	public String getStatus() 
	{
		return status;
	}
	
	public void setStatus(String status) 
	{
		this.status = status;
	}
	
	public boolean isFinalScore() 
	{
		return final_score;
	}
	
	public void setFinalScore(boolean final_score) 
	{
		this.final_score = final_score;
	}
	
	public String getTeamName() 
	{
		return team_name;
	}
	
	public void setTeamName(String team_name) 
	{
		this.team_name = team_name;
	}
	
	public String getTeamAbbr() 
	{
		return team_abbr;
	}
	
	public void setTeamAbbr(String team_abbr) 
	{
		this.team_abbr = team_abbr;
	}
	
	public String getPitcher() 
	{
		return pitcher;
	}
	
	public void setPitcher(String pitcher) 
	{
		this.pitcher = pitcher;
	}
	
	public boolean isLeftHanded() 
	{
		return left_handed;
	}
	
	public void setLeftHanded(boolean left_handed) 
	{
		this.left_handed = left_handed;
	}
	
	public int getSportsbookId() 
	{
		return sportsbook_id;
	}
	
	public void setSportsbookId(int sportsbook_id) 
	{
		this.sportsbook_id = sportsbook_id;
	}
	
	public Line_Type getLineType() 
	{
		return line_type;
	}
	
	public void setLineType(Line_Type line_type) 
	{
		this.line_type = line_type;
	}
	
	public boolean isOpener() 
	{
		return opener;
	}
	
	public void setOpener(boolean opener) 
	{
		this.opener = opener;
	}
	
	public boolean isML() 
	{
		return ML;
	}
	
	public void setML(boolean ML) 
	{
		this.ML = ML;
	}
	
	public boolean isForProp() 
	{
		return for_prop;
	}
	
	public void setForProp(boolean for_prop) 
	{
		this.for_prop = for_prop;
	}
	
	public boolean isInGame() 
	{
		return in_game;
	}
	
	public void setInGame(boolean in_game) 
	{
		this.in_game = in_game;
	}
	
	public boolean isSeriesPrice() 
	{
		return series_price;
	}
	
	public void setSeriesPrice(boolean series_price) 
	{
		this.series_price = series_price;
	}
	
	public boolean isAddedGame() 
	{
		return added_game;
	}
	
	public void setAddedGame(boolean added_game) 
	{
		this.added_game = added_game;
	}
	
	public boolean isExtraGame() 
	{
		return extra_game;
	}
	
	public void setExtraGame(boolean extra_game) 
	{
		this.extra_game = extra_game;
	}
	
	public String getDisplay() 
	{
		return display;
	}
	
	public void setDisplay(String display) 
	{
		this.display = display;
	}
	
	public float getPoints() 
	{
		return points;
	}
	
	public void setPoints(float points) 
	{
		this.points = points;
	}
	
	public int getOverMoney() 
	{
		return over_money;
	}
	
	public void setOverMoney(int over_money) 
	{
		this.over_money = over_money;
	}
	
	public int getUnderMoney() 
	{
		return under_money;
	}
	
	public void setUnderMoney(int under_money) 
	{
		this.under_money = under_money;
	}
}
