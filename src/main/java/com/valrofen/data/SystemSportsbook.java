/*
 * Holds one sportsbook's abbreviation and URL overrides, read directly by Sportsbook.toXml.
 */
package com.valrofen.data;

import java.io.Serializable;
import java.util.concurrent.ConcurrentSkipListMap;

public class SystemSportsbook implements Serializable {

	private static final long serialVersionUID = 6964681273527989592L;
	/**
	 * Keyed by system sportsbook id; each value is a map from sportsbook id to SystemSportsbook.
	 */
	public static ConcurrentSkipListMap systemSportsbooks = new ConcurrentSkipListMap();

	String abbr;
	String URL;

	public SystemSportsbook() {
	}
}
