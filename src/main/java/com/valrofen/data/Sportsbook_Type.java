/*
 * Lists the sportsbook kinds; toString gives labels such as "Custom", while name(), which toXml
 * writes, gives "CUSTOM".
 */
package com.valrofen.data;

import java.io.Serializable;

public enum Sportsbook_Type implements Serializable {
	ALL,
	SELECTED,
	CUSTOM,
	NOTES;
	
	@Override
	public String toString() {
		switch( this) {
		case ALL:
			return "All";
		case SELECTED:
			return "Selected";
		case CUSTOM:
			return "Custom";
		case NOTES:
			return "Notes";
		}
		return "";
	}
}
