/*
 * Names the five kinds of line a Line can hold in line_class. Enum constants serialize by name.
 */
package com.valrofen.data;

import java.io.Serializable;

public enum Line_Class implements Serializable {

	EVENT,
	EVENT_TEAM,
	PROP_ITEM,
	PROP_EVENT,
	PROP_EVENT_ITEM;

	private static final long serialVersionUID = 1000002L;

}
