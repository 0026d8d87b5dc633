/*
 * Orders, compares and hashes only by number; the Line it carries plays no part, so two keys with
 * the same number are equal whatever their lines.
 */
package belbera;

import com.valrofen.data.Line;

public class LineKey implements Comparable
{
	int number;
	Line line;
	
	public LineKey(int number, Line line)
	{
		this.number = number;
		this.line = line;
	}
	
	@Override
	public int compareTo(Object other)
	{
		if(other ==null) return 1;
		LineKey gn = (LineKey)other;
		// The sign of the difference orders keys, e.g. 5 against 9 gives -4.
		return number - gn.number;
	}
	
	public boolean equals(Object a)
	{
		if(a==null || getClass()!=a.getClass())
			return false;
		return compareTo((LineKey)a) == 0;
	}
	
	public int hashCode()
	{
		int hash = 7;
		hash = 67 * hash + this.number;
		return hash;
	}
	
}
