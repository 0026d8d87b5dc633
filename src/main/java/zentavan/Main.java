/*
 * Starts the client and holds its global state. main reads system properties into the static
 * fields, prepares the data directory and debug log, and picks the server host and ports. It then
 * sets the look and feel, opens either the terms window or the login window, and schedules
 * periodic memory cleanup. Other classes read and change these static fields, so they act as
 * shared state for the whole program. The rest are helpers: they load the schedule XML, rebuild a
 * registry's grid from settings, restart the lines server, and walk Swing components.
 */
package zentavan;

import com.valrofen.data.Event_Team;
import com.valrofen.data.OddsFormat;
import com.valrofen.data.OddsFormatType;
import com.valrofen.data.Prop_Item;

import belbera.BelbeRa;

import drawtab.ColorScheme;
import drawtab.SportFrame;
import drawtab.grid.DisplayLines;
import drawtab.grid.ScheduleRegistry;

import com.valrofen.util.FileUtils;
import com.valrofen.util.ScheduleParser;
import com.valrofen.util.Utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.xml.parsers.DocumentBuilder;

import login.LoginFrame;
import login.SetupLogin;

import settings.Settings;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class Main
{
	/**
	 * Stays 1 unless a remote launch supplies jnlp.system_id. Value 2 picks the other default host
	 * and system name, and setWindowIconWithFlag uses it to choose between two icons.
	 */
	public static int systemId = 1;
	public static String javaVersion;			// For example "1.8.0_72"
	public static String systemName;
	public static Settings settings=null;
	public static SettingsSystem session=null;
	public static LoginFrame loginFrame=null;
	public static ScheduleRegistry gridModel=null;
	public static SportFrame sportFrame=null;
	public static ChangesFrame changesFrame=null;
	public static LinesServer linesServer=null;
	public static ReloginThread workspace=null;
	public static BelbeRa belbeRa = new BelbeRa();
	public static boolean ready=false;
	public static boolean testMode = false;
	public static boolean serverTest = false;	   // jnlp.server_test
	public static boolean fetchIp = true;  // jnlp.get_IP
	public static boolean proxyEnabled = false; // jnlp.proxy
	public static boolean displayMode = false; // jnlp.display
	public static boolean compress = false;		   // jnlp.compress
	public static boolean nimbusLaf = false;	   // set to "true" for Nimbus look and feel
	public static boolean remoteLaunch = false; // true if launched with a jnlp.host parameter

	public static boolean pendingUpdate = false;
	public static int pendingCount;
	public static SetupLogin setupLogin = null;
	public static DisplayLines gridState = new DisplayLines();
	public static Date startTime;
	public static Date lastUpdate;
	/**
	 * Raw list of SportFrame objects; clearPanelHeights and reloadFrames cast each entry when they
	 * read it.
	 */
	public static ArrayList sportFrames = new ArrayList();
	static Runtime runtime;
	static boolean reloginEnabled = true;
	static boolean logErrors = false;  // Argument jnlp.logerrors - enables writing to data_directory/log_errors.txt
	public static String localServer;  // Default is "localhost" - change by setting jnlp.local_server
	public static int fontSize = 11;
    public static boolean autoRefresh = true;
    public static boolean qaMode = false;
    public static String debugLogPath;
    public static final Object lock = new Object();
    public static boolean legacyArchivedLines = false;  // true asks for archived lines with ARCHIVED_LINES, else ARCHIVED_LINES2
    
	public static void main(String[] args)
	{
		startTime = new Date();

		// Print important startup info for debugging
		String startMessage =  "Program started " + Utils.formatDateTime12(startTime);
		System.out.println(startMessage);

		// Set before any window opens, so later odds formatting starts from decimal.
		OddsFormat.defaultFormat = OddsFormatType.DECIMAL;
		testMode = Utils.parseBoolean(System.getProperty("jnlp.test", "false"));
        qaMode = Utils.parseBoolean(System.getProperty("jnlp.qa", "false"));
		javaVersion = System.getProperty("java.version");  // For example, 1.8.0_72
		// The major version is the text before the first '.', or the whole string when there is no
		// dot. "1.8.0_72" gives 1, which is not above 8, so high DPI stays off; "11.0.2" gives 11
		// and "17" gives 17, which turn high DPI on under Windows.
		int k = javaVersion.indexOf('.');
		if (k < 0)
			k = javaVersion.length();
		Utils.osName = System.getProperty("os.name"); // returns something like "Windows 7", or "Mac OS X"
		Utils.osNameUpper = Utils.osName.toUpperCase();
		if (Utils.osNameUpper.contains("WIN") && Utils.parseIntSafe(javaVersion.substring(0, k)) > 8 )
		{
			Utils.useHighDpi = true;
		}
		String host2;
		// These default ports hold only when jnlp.host is absent. On a remote launch each port
		// comes from its own property and may be null, and then the matching SetupLogin port keeps
		// whatever value it already had.
		String port1Arg = "4451";
		String port2Arg = "1111";
		String port3Arg = "80";
		String s = System.getProperty("jnlp.host");
		if (s == null)
		{
			remoteLaunch = false;
			// systemId still has its initial value here, because jnlp.system_id is read only on a
			// remote launch.
			if (systemId == 2)
			{
				host2 = "203.0.113.10";
				systemName = "LinesPartner";
			}
			else
			{
				host2 = "server5.oddsfeed.example";
				systemName = "DBS4";
			}
		}
		else
		{
			remoteLaunch = true;
			host2 = s;
			port1Arg = System.getProperty("jnlp.port");
			port2Arg = System.getProperty("jnlp.port2");
			port3Arg = System.getProperty("jnlp.port3");
			systemName = System.getProperty("jnlp.system");
			systemId = Utils.parseIntSafe(System.getProperty("jnlp.system_id", "1"));
		}
		
		localServer = System.getProperty("jnlp.local_server", "localhost");
		fontSize = Utils.parseIntSafe(System.getProperty("jnlp.font", "11"));
		displayMode = Utils.parseBoolean(System.getProperty("jnlp.display", "false"));
		serverTest = Utils.parseBoolean(System.getProperty("jnlp.server_test", "false"));
		proxyEnabled = Utils.parseBoolean(System.getProperty("jnlp.proxy", "false"));
		nimbusLaf = Utils.parseBoolean(System.getProperty("jnlp.nimbus", "false"));
		reloginEnabled = Utils.parseBoolean(System.getProperty("jnlp.relogin", "true"));
		logErrors = Utils.parseBoolean(System.getProperty("jnlp.logerrors", "false"));

		// debugLogPath and the log_errors.txt path below are built from dataDirectory, so this
		// call must come first.
		Utils.initEnvironment();  // Set environment specific values (such as dataDirectory)

        debugLogPath = Utils.dataDirectory + "debug.txt";
		FileUtils.writeFile(debugLogPath, startMessage + "\n", false);
        
		if (logErrors)
		{
			// A failure to write the error log is printed, and startup carries on.
			try
			{
				Date now = new Date();
				String msg = "Program started at " + Utils.formatDateTime(now) + "\r\n";
				FileUtils.writeFile(Utils.dataDirectory + "log_errors.txt", msg, true);  // Write to data_directory/log_errors.txt
			}
			catch (Exception e)
			{
				System.out.println("Main.main:  " +  e);
				e.printStackTrace();
			}
		}

		fetchIp = Utils.parseBoolean(System.getProperty("jnlp.get_IP", "true"));

		Settings.serverAddress = host2;

		if (port1Arg != null)
		{
			// Only port1 is also copied into Settings.serverPort.
			SetupLogin.port1 = Utils.parseIntSafe(port1Arg);
			Settings.serverPort = SetupLogin.port1;
		}
		if (port2Arg != null)
			SetupLogin.port2 = Utils.parseIntSafe(port2Arg);
		if (port3Arg != null)
			SetupLogin.port3 = Utils.parseIntSafe(port3Arg);

		System.out.println("*** OS ("+Utils.osName+") APPDATA ("+Utils.dataDirectory+") host ("+Settings.serverAddress+") port1 ("+SetupLogin.port1+") port2 ("+SetupLogin.port2+") port3 ("+SetupLogin.port3+")");
		// Unlike the other flags, no default value is passed for jnlp.compress.
		compress = Utils.parseBoolean(System.getProperty("jnlp.compress"));
		if (compress) System.out.println("Compress is true");
		// Runs after nimbusLaf and fontSize are read, because it uses both.
		setLookAndFeel();
		runtime = Runtime.getRuntime();

		PlayType2.addDefaultPlayTypes();
		ColorScheme.clear();
		
		// The terms window opens until the stored license_agreed preference is true; after that,
		// startup goes straight to login.
		if ( !hasAcceptedLicense())
			licenseterms.TermsForm.main(args);
		else
			LoginFrame.main(args);
		
		// Runs after the chosen window's main method returns.
		scheduleGarbageCollection();
	}

	
	/**
	 * A single daemon thread with names like schedule-pool-0, so the scheduled tasks do not keep
	 * the JVM alive on their own.
	 */
	public static ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1, 
            new org.apache.commons.lang3.concurrent.BasicThreadFactory.Builder().namingPattern("schedule-pool-%d").daemon(true).build());

	
	private static void scheduleGarbageCollection()
	{
		// MemoryCleaner repeats at a fixed rate with a 10-minute period on the scheduler's one
		// thread.
		scheduler.scheduleAtFixedRate(new MemoryCleaner(), 10000, 10, TimeUnit.MINUTES);
	}
	
	/** User preferences node that holds license_agreed; the terms window writes it. */
	public static final String licenseNode = "com.donbest.dbs4";

	/**
	 * A missing key reads as false, so on a first run the terms window is shown.
	 */
	private static boolean hasAcceptedLicense()
	{
		Preferences root = Preferences.userRoot();
		Preferences node = root.node(licenseNode);
		boolean licenseAgreed = node.getBoolean("license_agreed", false);
		return licenseAgreed;
	}
	
	
	/**
	 * Nimbus is tried only when nimbusLaf is set. If Nimbus is not installed or setting it throws,
	 * the system look and feel is used instead. Fonts are resized only when fontSize differs from
	 * the default of 11.
	 */
	public static void setLookAndFeel()
	{
		boolean nimbusSet = false;  // flag if nimbus lnf is used
		if (nimbusLaf)
		{
			try
			{
				for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
				{
					if ("Nimbus".equals(info.getName()))
					{
						UIManager.setLookAndFeel(info.getClassName());
						nimbusSet = true;
						break;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		if (!nimbusSet)
		{
			try {
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (fontSize != 11)
		{
			System.out.println("Setting font size to " + fontSize);
			setFontSize(fontSize);
		}
		else
			System.out.println("Font size is " + fontSize);

	}
	
	
	/**
	 * Every defaults key whose name contains "font", in any case, gets a copy of its current font
	 * at aSize, with the family and style kept. The keys are copied into an array first, so
	 * UIManager.put never runs while the live key set is being iterated. Keys with no Font value
	 * are skipped.
	 */
	public static void setFontSize(int aSize)
	{
		java.util.Set keySet = UIManager.getLookAndFeelDefaults().keySet();
	    Object[] keys = keySet.toArray(new Object[keySet.size()]);

	    for (Object key : keys)
	    {
	    	System.out.println("key ("+key.toString()+")");
	        if (key.toString().toLowerCase().contains("font"))
	        {
	        	System.out.println(key);
	            Font font = UIManager.getDefaults().getFont(key);
	            if (font != null)
	            {
	                UIManager.put(key, font.deriveFont((float)aSize)); 
	            }
	        }
	    }       
	}
	
	
	/**
	 * Clears the registry's draw data and cell store, rebuilds its grid, then appends one tab for
	 * each user view after the league tabs. For example, with 3 league tabs and 2 views, the views
	 * get tab ids 3 and 4. settings must be set and the registry must exist for id.
	 */
	public static void refreshGrid(int id)
	{
		int i;
		ScheduleRegistry theReg = ScheduleRegistry.get(id);  theReg.drawData.clear();
		ScheduleRegistry.get(id).cellStore.clearAll();
		// Every store change happens while holding store.lock; the lock is taken again for each
		// view rather than held across the whole loop.
		synchronized (theReg.store.lock)
		{
			theReg.store.buildGrid(theReg);
		}
		int nLeagueTabs = settings.leagueTabs.size();
		int nViewTabs = settings.userViews.size();

		for (i=0; i < nViewTabs; i++)
		{
			RowData view = (RowData)settings.userViews.get(i);
			int tabId = nLeagueTabs + i;
			synchronized (theReg.store.lock)
			{
				theReg.store.addTabRows(theReg.schedule, tabId, view, view.enabled);
			}
		}
	}


	/**
	 * Any failure is printed and swallowed, leaving the grid as it was. settings must be set
	 * beforehand; no window is needed yet.
	 */
	public static void loadSchedule()
	{
		try 
		{
			// The path is joined without a separator, as for debug.txt above, so dataDirectory
			// must already end with one.
			URL url = new URL("file:///" + Utils.dataDirectory + "schedule.xml");
			
			StringBuilder builder = new StringBuilder("");
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream())))
			{
			    int c;  
			    // Leading text before the first '<' is dropped so that the parser starts at
			    // markup; each dropped character is printed.
			    while ((c = reader.read()) != -1) 
			    { 
			    	if (c == 60)  // '<'
			    		break;
			    		
					System.out.println("c is (" + (char)c + ")");  // Skip any characters before the first '<'
			    }
			    
		        // Puts back the '<' that ended the skip loop, and then copies the rest of the file
		        // unchanged.
		        builder.append((char)c);
		        while ((c = reader.read()) != -1) 
			    { 
		        	builder.append((char)c); 
			    }
			}
			
			DocumentBuilder db = LinesServer.newDocumentBuilder();  
			// The collected text is turned back into UTF-8 bytes for the parser.
			Document doc = db.parse(new InputSource(new ByteArrayInputStream(builder.toString().getBytes("UTF-8")))); 

			ScheduleParser p = new ScheduleParser(doc);
			p.parse();
			// Registry 0 has to exist before applyLayout and refreshGrid, because both look it up
			// by id. The lines server is built here to set up sportsbooks but is not started.
			ScheduleRegistry.create(0, p.getSchedule());
			
			linesServer = new LinesServer(false, 0);
			linesServer.setupSportsbooks();
			
			ScheduleRegistry.get(0).store.applyLayout(settings.defaultLayout);
			refreshGrid(0);
		} 
		catch (Exception e) {  
			e.printStackTrace();  
		} 
	}

	
	/**
	 * Returns the event number when the row has an event team. Otherwise it returns the prop
	 * number of the prop item at the same index, or 0 when neither list has an entry there.
	 */
	public static int getItemValue(int registryId, int rowIndex)
	{
		ScheduleRegistry reg = ScheduleRegistry.get(registryId);
		Event_Team game = (Event_Team)reg.schedule.getEventTeams().get(rowIndex);
		int value;
		Prop_Item prop;
		
		if (game != null)
		{
			value = game.getEventNumber();
		}
		else
		{
			prop = (Prop_Item)reg.schedule.getPropItems().get(rowIndex); 
			if (prop != null)
				value = prop.getPropNumber();
			else
				value = 0;
		}
		return value;
	}
	
	
	public static void restartLinesServer()
	{
		// A fresh server is built on the first start or when relogin is disabled. Otherwise it
		// gets true and the offset of the last message time from the server clock base. The server
		// is then started in both cases.
		if (linesServer == null || !reloginEnabled)
			linesServer = new LinesServer(false, 0);
		else
			linesServer = new LinesServer(true, LinesServer.lastMessageTime - ServerTime.getClockBase());
		linesServer.start();
	}

	
	/**
	 * Prints total, free and used heap before and after one forced collection. runtime must
	 * already be set by main, and linesServer must not be null, because the current time is stored
	 * in its lastMenuRefreshTime.
	 */
	public static void logMemoryUsage()
	{
		long total = runtime.totalMemory();
		long free = runtime.freeMemory();
		long used = total-free;
		System.out.println(Utils.formatTime(new Date()) + " Memory before gc:  Total "+total+" Free "+free+" Used "+used);
		runtime.gc();  // Call garbage collector
		linesServer.lastMenuRefreshTime = new Date().getTime();
		total = runtime.totalMemory();
		free = runtime.freeMemory();
		used = total-free;
		System.out.println(Utils.formatTime(new Date()) + " Memory after gc :  Total "+total+" Free "+free+" Used "+used);
	}

	
	public static void clearPanelHeights()
	{
		// With no main sport frame there is nothing to clear. Otherwise every frame in sportFrames
		// has its panel heights cleared.
		if (sportFrame == null)
			return;
		int n = sportFrames.size();
		for (int i=0; i < n; i++)
		{
			SportFrame sf = (SportFrame)sportFrames.get(i);
			sf.panel_height.clear();
		}
	}
	
	
	public static void setWindowIcon(JFrame aWin)
	{
		setWindowIconWithFlag(aWin, false);
	}
	
	
	/**
	 * dataFlag true loads the resource through sportFrame's class and false through aWin's class;
	 * the icon is set on aWin in both cases. The resource path is absolute, and systemId 1 picks
	 * one icon while any other value picks the other.
	 */
	public static void setWindowIconWithFlag(JFrame aWin, boolean dataFlag)
	{
		JFrame myClass;
		if (dataFlag)
		{
			myClass = sportFrame;
		}
		else
			myClass = aWin;
			
			
		
		java.net.URL icon_url;
		if (systemId == 1)
		{
			icon_url = myClass.getClass().getResource("/resources/DBS4-Icon.PNG");
		}
		else
			icon_url = myClass.getClass().getResource("/resources/VI-Icon.PNG");
		Image icon = Toolkit.getDefaultToolkit().createImage(icon_url);

		aWin.setIconImage(icon);
	}

	
	public static void reloadFrames(int regId)
	{
		refreshGrid(regId);
		belbeRa.refresh();
		int nFrames = Main.sportFrames.size();
		for (int i = 0; i < nFrames; i++)
		{
			SportFrame sf = (SportFrame)Main.sportFrames.get(i);
			sf.column_widths.clear();
			// The horizontal scroll position is saved before the refresh and restored after it, so
			// the frame keeps its place even though column widths were cleared.
			int scrollVal = sf.getHorizontalScrollBar().getValue();
			sf.refreshFrameWithFlag(false);
		    sf.getHorizontalScrollBar().setValue(scrollVal);
			sf.repaint();
		}
	}

	
	public static int getFrameX()
	{
		// Returns 0 when no sport frame exists yet.
		if (sportFrame == null)
			return 0;
		else
			return sportFrame.getX();
	}
	
	
	public static int getFrameY()
	{
		if (Main.sportFrame == null)
			return 0;
		else
			return Main.sportFrame.getY();
	}
	
	
	/**
	 * Selects the first item whose text starts with the decimal digits of aValue. For example, 12
	 * matches "12 ..." but also "123 ..." if that item comes first. With no match the selection is
	 * left as it was. Items must be Strings held in a DefaultComboBoxModel.
	 */
	public static void selectComboItemByPrefix(JComboBox aCombo, int aValue)
	{
		DefaultComboBoxModel lModel = (DefaultComboBoxModel)aCombo.getModel();
		String textVal = "" + aValue;
		int modelSize = lModel.getSize();
		for (int i=0; i < modelSize; i++)
		{
			String item = (String)lModel.getElementAt(i);
			if (item.startsWith(textVal))
			{
				aCombo.setSelectedIndex(i);
				return;
			}
		}
	}
	
	public static void setEnabledRecursive(Component aComp, boolean flag)
	{
	    // Applied to the component first, then depth-first to every descendant.
	    aComp.setEnabled(flag);

	    if (aComp instanceof Container)
	    {
	        for (Component comp : ((Container) aComp).getComponents())
	        {
	        	setEnabledRecursive(comp, flag);
	        }
	    }			
	}

	
	public static void setVisibleRecursive(Component aComp, boolean flag)
	{
	    aComp.setVisible(flag);

	    if (aComp instanceof Container)
	    {
	        for (Component comp : ((Container) aComp).getComponents())
	        {
	        	setVisibleRecursive(comp, flag);
	        }
	    }			
	}

	
	/**
	 * True only for sport numbers 12 and 928.
	 */
	public static boolean isSpecialSport(int aSportNum)
	{
		if (aSportNum == 12 ||
		    aSportNum == 928)
			return true;
		else
			return false;
	}
}
