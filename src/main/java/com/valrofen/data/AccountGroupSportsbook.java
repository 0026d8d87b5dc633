/*
 * Exposes one static, shared concurrent sorted map named accounts; being static, it is not part of
 * any serialized instance.
 */
package com.valrofen.data;

import java.io.Serializable;
import java.util.concurrent.ConcurrentSkipListMap;

public class AccountGroupSportsbook implements Serializable {
	
	private static final long serialVersionUID = -4009357147841296977L;

	public static ConcurrentSkipListMap accounts = new ConcurrentSkipListMap();

}
