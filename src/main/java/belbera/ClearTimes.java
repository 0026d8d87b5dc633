/*
 * Keeps the last clear time per game in a static TreeMap keyed by packed long numbers. put
 * resolves the given game number to an Event, or failing that a Prop, and stores one time under
 * each of its team or prop-item numbers; get reads one number back. Book-type fixed-scroll data
 * also keys by flags, line type and book, other types by index and game number alone. clear
 * empties the map and records the server time in clearedAt.
 */
package belbera;

import com.valrofen.data.Event;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop;

import drawtab.grid.Display_Type;

import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

import zentavan.FixedScrollData;
import zentavan.Main;
import zentavan.ServerTime;

public class ClearTimes 
{
	/**
	 * bookKey and gameKey must build identical keys on put and get for a lookup to hit.
	 */
	private static final TreeMap clearTimes = new TreeMap();
	
	public static long clearedAt = 0;
	
	// packs the flags, line type, book and fixed-scroll index above the game number
	private static long bookKey(int game_num, boolean proxy, int fs_index, Line_Type line_type, Display_Type book, boolean opener) 
	{
		// Each part is a digit of a mixed-radix number, so a game number must stay below 1000000
		// or it spills into the next part; with index 0, both flags false and both ordinals 0 the
		// key is just game_num.
		return (((((long)fs_index*2 + (proxy? 1:0))*2 + (opener? 1:0))*Line_Type.values().length + line_type.ordinal())*Display_Type.values().length + book.ordinal())*1000000L + game_num;
	} 

	private static long gameKey(int game_num, int fixed_index) 
	{
		// For fixed_index 3 and game 456 the key is 3000456.
		return fixed_index*1000000L + game_num;
	}

	public static void clear()
	{
		clearTimes.clear();
		clearedAt = ServerTime.currentTimeMillis();
		if(Main.testMode) System.out.println("cleared at "+new Date(clearedAt));
	}
	
	private static Line_Type resolveLineType(Line_Type line_type, Line_Type _line_type)
	{
		if(line_type == Line_Type.GAME)
		{
			return _line_type;
		}
		
		return line_type;
		
	}

	private static boolean differs(boolean b, boolean b2)
	{
		if(b != b2)
		{
			return true;
		}
		return false;
	}

	public static Long get(FixedScrollData fs_data, int game_num, Line_Type line_type, Display_Type book, boolean opener) 
	{
		if(fs_data.type == FixedScrollData.Type.BOOK)
		{
			return (Long)clearTimes.get(bookKey(game_num, true, fs_data.index,resolveLineType(line_type, fs_data.lineType),book,differs(opener, fs_data.opener))); 
		}
		else
		{
			// Returns null when nothing is stored, because the map lookup replaces the 0L start
			// value.
			Long time = 0L;
			long key = gameKey(game_num, fs_data.index);
			
			if( clearTimes != null)
				time = (Long)clearTimes.get(key);
			
			return time;
		}
	}

	public static void put(FixedScrollData fs_data, int game_num, Line_Type line_type, Display_Type book, Display_Type book2, boolean opener, long time) 
	{
		boolean proxy = (fs_data.type == FixedScrollData.Type.BOOK);
		
		int i_game_num = Main.getItemValue(0, game_num);
		
		Event event  = (Event)Main.gridModel.schedule.getEvents().get(i_game_num);
		
		if(Main.testMode && Main.ready) System.out.println("ClearTimes.put:  fs_data ("+fs_data.describe()+") clear_time ("+time +") event ("+event+")");
		
		// Events take priority; props are tried only when no event has this number, and with
		// neither the call logs and stores nothing.
		if(event == null)
		{
			Prop prop = (Prop)Main.gridModel.schedule.getProps().get(i_game_num);
			if(prop ==null)
			{
				System.out.println("ClearTimes.put:  event and prop are null for game-number "+i_game_num);
				return;
			}
			
			Iterator j = prop.getPropItems().keySet().iterator();
			while(j.hasNext()){//for propItem
				if(proxy) 
					clearTimes.put(bookKey(((Integer)j.next()).intValue(),  proxy, fs_data.index, resolveLineType(line_type, fs_data.lineType),  book2, differs(opener, fs_data.opener)),  time);
				else  
					clearTimes.put(gameKey(((Integer)j.next()).intValue(),  fs_data.index),  time);
				
			}
		}

		else
		{
			Iterator j = event.getEventTeams().keySet().iterator();
			while(j.hasNext()){//for team
				if(proxy) 
					clearTimes.put(bookKey(((Integer)j.next()).intValue(),  proxy, fs_data.index, resolveLineType(line_type, fs_data.lineType),  book2, differs(opener, fs_data.opener)),  time);	
				else
					clearTimes.put(gameKey(((Integer)j.next()).intValue(),  fs_data.index), time);
			}
		}
	}
	
}
