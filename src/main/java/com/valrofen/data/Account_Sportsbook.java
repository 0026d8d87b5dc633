/*
 * Serializable holder of a package-private account id and a public concurrent sorted set, with no
 * methods.
 */
package com.valrofen.data;

import java.io.Serializable;
import java.util.concurrent.ConcurrentSkipListSet;

public class Account_Sportsbook implements Serializable {

	private static final long serialVersionUID = 6239446138543702870L;

	int account_id;
	public ConcurrentSkipListSet set;

}
