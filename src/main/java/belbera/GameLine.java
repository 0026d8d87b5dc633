/*
 * Pairs a game number with a tab index and orders pairs by game, then tab, so equals agrees with
 * compareTo; hashCode folds both fields, e.g. game 1 and tab 2 give (7*79+1)*79+2 = 43768.
 */
package belbera;

public class GameLine implements Comparable
{
	int game;
	int tab;
	
	public GameLine(int game, int tab)
	{
		this.game = game;
		this.tab = tab;
	}
	
	public String toString()
	{
		return "("+game+","+tab+")";
	}
	
	@Override
	public int compareTo(Object other)
	{
		if(other ==null) return 1;
		GameLine gl = (GameLine)other;
		if(game < gl.game) return -1;
		if(game > gl.game) return 1;
		if(tab < gl.tab) return -1;
		if(tab > gl.tab) return 1;
		return 0;
	}
	
	public boolean equals(Object a)
	{
		if(a==null || getClass()!=a.getClass())
			return false;
		return compareTo((GameLine)a) == 0;
	}
	
	public int hashCode()
	{
		int hash = 7;
		hash = 79 * hash + this.game;
		hash = 79 * hash + this.tab;
		return hash;
	}
	
}
