/*
 * Abstract base for data objects that render themselves as XML and share small parsing helpers for
 * text fields. buildXml calls the subclass's appendXml with true, and the helpers treat null and
 * empty text alike.
 */
package com.valrofen.data;

import com.valrofen.database.DatabasePool;
import com.valrofen.util.Utils;

import java.io.Serializable;
import java.util.Date;

/**
 * Base class for data objects.
 */
public abstract class Node implements Serializable {
	private static final long serialVersionUID = 100;

	protected DatabasePool db_value = null;
	abstract StringBuffer appendXml(boolean isParentEverything);

	public StringBuffer buildXml() {
		return appendXml(true);
	}
	
	public String nullIfEmpty(String t) {
		if (t == null || t.length() == 0)
			return null;
		return t;
	}

	public Date parseDate(String date_time) {
		if (date_time == null || date_time.length() == 0)
			return null;
		return Utils.parseDate(date_time);
	}

	public boolean isTrueText(String text) {
		if (text == null || text.length() == 0)
			return false;
		// Any non-empty text is true unless it starts with '0': "0" and "00" are false, while "1"
		// and "N" are true.
		return text.charAt(0) != '0';
	}
}
