/*
 * Keeps a global registry of play types, each a display name and numeric id, held twice in static
 * collections: playTypes in insertion order and playTypesById sorted by id. addPlayType writes
 * both, and addDefaultPlayTypes registers eight built-in types.
 */
package zentavan;

import java.util.ArrayList;
import java.util.TreeMap;

public class PlayType2
{
		public String name;
		public int id;

		// all play types
		public static ArrayList playTypes = new ArrayList();
		/**
		 * Keyed by id, so re-adding an id replaces the map entry while playTypes gains a
		 * duplicate.
		 */
		public static TreeMap playTypesById = new TreeMap();

		// constructor
		public PlayType2(String name, int id)
		{
				this.name = name;
				this.id = id;
		}

		// add play type
		public static void addPlayType(PlayType2 playType)
		{
			playTypes.add(playType);
			playTypesById.put(playType.id, playType);
		}

		// create play types
		public static void addDefaultPlayTypes()
		{
			// add play types
			addPlayType(new PlayType2("SO office plays",1));
			addPlayType(new PlayType2("Computer plays",2));
			addPlayType(new PlayType2("Public plays",3));
			addPlayType(new PlayType2("Moves vs Public",6));
			addPlayType(new PlayType2("Back to Back",7));
			addPlayType(new PlayType2("3 out of 4",8));
			addPlayType(new PlayType2("4 out of 5",9));
			// Id 0 is added last, so it ends the list but comes first in the id map.
			addPlayType(new PlayType2("Steam plays",0));
		}

		// to string
		@Override
		public String toString()
		{
			return name;
		}
}
