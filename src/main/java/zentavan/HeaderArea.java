package zentavan;

import drawtab.SportFrame;

import java.util.List;

/**
 * Horizontal span of a header label; both startColumn and endColumn are inclusive.
 */
public class HeaderArea
{
	String label;
	int startColumn;
	int endColumn;
	
	public HeaderArea(String L, int start_x, int end_x)
	{
		label = L;
		startColumn = start_x;
		endColumn = end_x;
	}
	
	/**
	 * Returns the label whose span contains x, or null. The binary search assumes header_areas is
	 * sorted by column with no overlaps.
	 */
	public static String findHeaderAt(SportFrame sportFrame, int x)
	{
		String			name;
		List header_list;
		int				mid_index;
		int				last_mid_index;
		HeaderArea		header;
		int				start_index, end_index;
		
		//----------------------------------------------------------------------
		// initialize a bunch of things
		//----------------------------------------------------------------------
		name = null;
		header_list = sportFrame.header_areas;
		
		//----------------------------------------------------------------------
		// let's do a quick check to see if we should even bother.  if there are
		// no headers, then we might as well return null.
		//----------------------------------------------------------------------
		if ((header_list == null) || (header_list.size() == 0) )
			return name;
		
		//----------------------------------------------------------------------
		// find the correct header, using a binary search
		//----------------------------------------------------------------------
		start_index = 0;
		end_index = sportFrame.header_areas.size();

		mid_index = end_index / 2;
		last_mid_index = -1;
		
		// Stops once mid_index no longer changes: the range has narrowed without a match, so an x
		// in a gap between spans returns null.
		while(mid_index != last_mid_index)
		{
			header = (HeaderArea)header_list.get(mid_index);
			
			if (x >= header.startColumn && x <= header.endColumn) 
			{
				//--------------
				// we've found the header that we want.
				//--------------
				name = header.label;
				break;
			}
			else
			{
				//--------------
				// adjust back and try again
				//--------------
				last_mid_index = mid_index;
				
				if (x < header.startColumn)
				{
					//--------------
					// we need to go 'earlier'
					//--------------
					end_index = mid_index;
					// Example: start 0 and mid 4 give mid 2.
					mid_index = ((mid_index - start_index) / 2) +  start_index;
				}
				else
				{
					//--------------
					// we need to go 'later'
					//--------------
					start_index = mid_index;
					// Example: mid 4 and end 8 give mid 6. Rounding down still reaches the last
					// entry: size 8 goes 4, 6, 7.
					mid_index = ((end_index - mid_index) / 2) +  mid_index;
				}
			}
		}
		
		return name;
	}

}
