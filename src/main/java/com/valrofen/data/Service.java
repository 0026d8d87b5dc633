/*
 * Ties service kinds to integer ids; fromId scans every constant and returns UNDEFINED for any id
 * without a match, such as 7.
 */
package com.valrofen.data;

import java.io.Serializable;

public enum Service implements Serializable {

	UNDEFINED(0),
	STANDARD(1),
	PROFESSIONAL(2),
	MOBILE(3);
	
	private int id;
	
	Service(int id) {
		this.id = id;
	}
	
	public int getId() { return this.id; }
	
	public static Service fromId(int id) {
		for( Service service : Service.values()) {
			if (id == service.getId()) {
				return service;
			}
		}
		return UNDEFINED;
	}	
}
