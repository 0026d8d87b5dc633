/*
 * Holds a fixed table of seven serializable entries, each an id, a display name and a short code.
 * Every id equals its index in VALUES, so VALUES[n] is the entry with id n.
 */
package com.valrofen.data;

import java.io.Serializable;

public class Expanded implements Serializable {
	
	
	   public static final Expanded[] VALUES = {
	      new Expanded(0, "All Expanded", "E"),
	      new Expanded(1, "Football Expanded", "FBE"),
	      new Expanded(2, "Basketball Expanded", "BKE"),
	      new Expanded(3, "Baseball Expanded", "BBE"),
	      new Expanded(4, "Hockey Expanded", "HKE"),
	      new Expanded(5, "Soccer Expanded", "SE"),
	      new Expanded(6, "Other Expanded", "OE")
	   };

	   private static final long serialVersionUID = 6812731191621370154L;
	   private int id;
	   private String name;
	   private String abbr;
	   
	   
	    
	   public Expanded(int id, String name, String abbr) {
	      this.id = id;
	      this.name = name;
	      this.abbr = abbr;
	   }
	   
	   
	   
	   /**
	    * Returns the display name, so anything that renders the object as text shows the name, not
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
