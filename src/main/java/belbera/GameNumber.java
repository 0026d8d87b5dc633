/*
 * Wraps an int game number so it can serve as a sorted or hashed key; compareTo, equals and
 * hashCode all use only value, and compareTo ranks this instance above null.
 */
package belbera;

public class GameNumber implements Comparable
{
	int value;
	
	public GameNumber(int value)
	{
		this.value = value;
	}
	
	public String toString()
	{
		return "("+value+")";
	}
	
	@Override
	public int compareTo(Object other)
	{
		if(other ==null) return 1;
		GameNumber gn = (GameNumber)other;
		if(value < gn.value) return -1;
		if(value > gn.value) return 1;
		return 0;
	}
	
	public boolean equals(Object a)
	{
		if(a==null || getClass()!=a.getClass())
			return false;
		return compareTo((GameNumber)a) == 0;
	}
	
	public int hashCode()
	{
		int hash = 7;
		hash = 79 * hash + this.value;
		return hash;
	}
	
	
}
