/*
 * Manages a static, index-addressed list of JDBC connections, each wrapped in a DatabasePool with
 * a name and connect time. get(index), under the class-wide lock, opens connections for any
 * missing slots up to index and replaces a slot whose connection fails validation; getNext hands
 * out slots round-robin through get. Connections are opened with DriverManager from the shared
 * url.
 */
package com.valrofen.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DatabasePool 
{
	private final static Logger logger = LoggerFactory.getLogger(DatabasePool.class);
	public static final Object lock = new Object();
	public static boolean active = false;
	private static ArrayList pool = new ArrayList();
	private static String url;
	private static int nextIndex = 0;
	private static boolean ready = false;
	private static boolean verbose = false;
	
	public final Object connLock = new Object();

	private String name;
	private java.sql.Connection connection = null;
	private PreparedStatement statement = null;
	public Date connectedAt = null;
	
	public static DatabasePool getNext()
	{
		synchronized (DatabasePool.lock)
		{
			logger.debug("get():pool.size()={}", Integer.valueOf(pool.size()));
			// With 3 slots, calls return slots 0, 1, 2, 0; on an empty pool the first call creates
			// slot 0.
			if (nextIndex >= pool.size()) {nextIndex = 0;}
			DatabasePool db = get(nextIndex);
			nextIndex += 1;
			return db;
		}
	}
	
	public static DatabasePool get(int index)
	{
		synchronized (lock)
		{
			try
			{					
				if (index >= pool.size()) 
				{
					// Slots fill in order, so asking for index 2 on an empty pool opens DB0, DB1
					// and DB2.
					for (int i = pool.size(); i <= index; i++)
					{
						DatabasePool db = new DatabasePool();
						if (!verbose) {}
						db.name = ("DB" + i);
						db.connect();
						pool.add(db);
					}
				}
				DatabasePool db = (DatabasePool)pool.get(index);
				// A stale slot is closed and replaced in place, keeping its name and index.
				if (!isValid(db))
				{
					logger.debug("The current connection ({}) is closed for index={}, will create a new connection!", db.getConnection().toString(), Integer.valueOf(index));
					try
					{
						if (db.getConnection() != null) {db.getConnection().close();}
					}
					catch (SQLException closeEx)
					{
						logger.warn("Exception when closing SQLDB connection: {}", closeEx.toString());
					}
					DatabasePool new_db = new DatabasePool();
					new_db.name = ("DB" + index);
					new_db.connect();
					pool.set(index, new_db);
					logger.debug("The new connection ({}) is created for index={}",
							new_db.getConnection().toString(), Integer.valueOf(index));
				}
				return (DatabasePool)pool.get(index);
			}
			catch (SQLException ex)
			{
				// The error is logged and null returned, so callers must check for null; slots
				// added before a failed connect stay in the pool.
				logger.error("SQLDB.get(index): " + ex.toString());
			}
		}
		return null;
	}

	private static boolean isValid(DatabasePool db)
	{
		try
		{
			// Valid only when the connection is open and a metadata call succeeds; any exception
			// counts as invalid.
			if (db != null)
			{
				java.sql.Connection conn = db.connection;
				if ((conn != null) && (!conn.isClosed()))
				{
					db.connection.getMetaData();
					return true;
				}
			}
		}
		catch (Exception ex)
		{
			logger.warn("Exception when validating SQLDB, connection = {}, exception = \n{}", db.getConnection().toString(), ex
					.toString());
		}
		return false;
	}

	public void connect()
		throws SQLException
	{
		connection = DriverManager.getConnection(url);
		connectedAt = new Date();
	}

	public static boolean isReady()
	{
		return ready;
	}
	
	public Connection getConnection()
	{
		return connection;
	}
}
