/*
 * Plain serializable record of one play, with ids, game date and time, league, game number, a
 * side-or-total flag, names, points, display text and grade. Each field has a getter and a setter
 * except points, which can only be set.
 */
package com.valrofen.data;

import java.io.Serializable;
import java.util.Date;

public class Steam_Play implements Serializable {

	private static final long serialVersionUID = 3401798349686534088L;

	/**
	 * Holds the id passed to setSystemPlayId and returned by getSystemPlayId.
	 */
	private int system_play_id;
	private Date time_stamp;
	/**
	 * Game date and game time are kept as two separate Date fields, each set on its own.
	 */
	private Date game_date;
	private Date game_time;
	private int league_id;
	private int game_number;
	private char side_or_total;
	private String name;
	/**
	 * name1 and name2 sit beside name, and covers_id_1 and covers_id_2 share the same numbering,
	 * but nothing here links the fields.
	 */
	private String name1;
	private String name2;
	private int covers_id_1;
	private int covers_id_2;
	/**
	 * Stored as a float and readable by no method here.
	 */
	private float points;
	private String display;
	/**
	 * Display and grade are free text, stored exactly as given.
	 */
	private String grade;
	
	public int getSystemPlayId()
	{
		return this.system_play_id;
	}
	public void setSystemPlayId( int i)
	{
		this.system_play_id = i;
	}
	public Date getTimeStamp()
	{
		return this.time_stamp;
	}
	public void setTimeStamp( Date d)
	{
		this.time_stamp = d;
	}
	public Date getGameDate()
	{
		return this.game_date;
	}
	public void setGameDate( Date d)
	{
		this.game_date = d;
	}
	public Date getGameTime()
	{
		return this.game_time;
	}
	public void setGameTime( Date d)
	{
		this.game_time = d;
	}
	public int getLeagueId()
	{
		return this.league_id;
	}
	public void setLeagueId( int i)
	{
		this.league_id = i;
	}
	public int getGameNumber()
	{
		return this.game_number;
	}
	public void setGameNumber( int i)
	{
		this.game_number = i;
	}
	public char getSideOrTotal()
	{
		return this.side_or_total;
	}
	public void setSideOrTotal( char c)
	{
		this.side_or_total = c;
	}
	public String getName()
	{
		return this.name;
	}
	public void setName( String s)
	{
		this.name = s;
	}
	public String getName1()
	{
		return this.name1;
	}
	public void setName1( String s)
	{
		this.name1 = s;
	}
	public String getName2()
	{
		return this.name2;
	}
	public void setName2( String s)
	{
		this.name2 = s;
	}
	public int getCoversId1()
	{
		return this.covers_id_1;
	}
	public void setCoversId1( int i)
	{
		this.covers_id_1 = i;
	}
	public int getCoversId2()
	{
		return this.covers_id_2;
	}
	public void setCoversId2( int i)
	{
		this.covers_id_2 = i;
	}
	public void setPoints( float f)
	{
		this.points = f;
	}
	public String getDisplay() {
		return display;
	}
	public void setDisplay(String display) {
		this.display = display;
	}
	public String getGrade()
	{
		return this.grade;
	}
	public void setGrade(String grade)
	{
		this.grade = grade;
	}
}
