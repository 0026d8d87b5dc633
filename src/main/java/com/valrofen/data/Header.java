/*
 * Holds two public raw sorted maps. Group.parse reads the size of position_map to decide whether a
 * line carries a prop field.
 */
package com.valrofen.data;

import java.io.Serializable;
import java.util.concurrent.ConcurrentSkipListMap;

public class Header implements Serializable {
	   
	private static final long serialVersionUID = 6672538627475437351L;
	public ConcurrentSkipListMap position_map = new ConcurrentSkipListMap();
	public ConcurrentSkipListMap name_map = new ConcurrentSkipListMap();
		
	
}
