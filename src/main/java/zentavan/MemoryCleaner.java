/*
 * Periodic task run by Main's scheduler. It forces garbage collection up to three times, prints
 * total, free and used heap after each pass, and stops early once used memory drops below
 * 400,000,000 bytes.
 */
package zentavan;

import com.valrofen.util.Utils;

import java.util.Date;

final class MemoryCleaner implements Runnable
{
	@Override
	public void run()
	{
		System.out.println("----- Running garbage collection ... ----");
		long usedMB = (Main.runtime.totalMemory() - Main.runtime.freeMemory());
		// Taken once, so all three printed lines carry the same time.
		String timestamp = Utils.formatTime(new Date());
		long total;
		long free;
		
		for (int i=0; i < 3; i++) 
		{
			Main.runtime.gc();  // Call garbage collector
			total = Main.runtime.totalMemory();
			free = Main.runtime.freeMemory();
			usedMB = total - free;
			System.out.println(timestamp + " Memory after gc :  Total "+total+" Free "+free+" Used "+usedMB);
			if (usedMB < 400000000L)
				break;
		}
	}
}
