/*
 * Holds a fixed table of seven serializable entries, each pairing an id with a display name and a
 * short code. Each id matches its position in VALUES, so VALUES[n] holds the entry with id n.
 */
package com.valrofen.data;

import java.io.Serializable;

public class Futures implements Serializable {
	
	   public static final Futures[] VALUES = {
	      new Futures(0, "Futures", "F"),
	      new Futures(1, "Football Futures", "FBF"),
	      new Futures(2, "Basketball Futures", "BKF"),
	      new Futures(3, "Baseball Futures", "BBF"),
	      new Futures(4, "Hockey Futures", "HKF"),
	      new Futures(5, "Soccer Futures", "SF"),
	      new Futures(6, "Other Futures", "OF")
	   };

	   private static final long serialVersionUID = -8401788018676051841L;
	   private int id;
	   private String name;
	   private String abbr;
	   
	   
	    
	   public Futures(int id, String name, String abbr) {
	      this.id = id;
	      this.name = name;
	      this.abbr = abbr;
	   }
	   
	   
	   
	   /**
	    * Returns only the display name, so any text rendering of the object shows it instead of
	    * the short code.
	    */
	   @Override
	   public String toString() {
		   
		   return this.name;
	   }
	   
	   
	   
	   public int getId() {
	      return this.id;
	   }

	   
	   public String getName() {
	      return this.name;
	   }

}
