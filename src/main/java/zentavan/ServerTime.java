package zentavan;

import com.valrofen.util.Utils;
import settings.Settings;

import java.util.Date;
import java.util.TimeZone;

public class ServerTime {
   
   private static long clockBase=0;         // Clock offset between client and server, in milliseconds
   private static long clockBaseAdjusted=0; // Clock offset between client and server plus the configured time offset
   private static long timezoneOffset=0;    // Timezone offset between client and server plus the configured time offset, in milliseconds

   public static Date currentDate() {
      return new Date(currentTimeMillis());
   }
   
   public static long currentTimeMillis() {
      // If client is 10000 and server 9000 at sync, clockBase is 1000. Client 15000 later gives
      // 14000 plus timeOffset. timeOffset is read live here.
      return new Date().getTime()-clockBase+Settings.timeOffset;
   }      

   public static Date toServerDate(Date clientDate) {
      // A null date means the current client time.
      if (clientDate==null) {
         clientDate=new Date();
      }
      return new Date(clientDate.getTime()-clockBase+Settings.timeOffset);
   }   

   public static void syncClock(long serverTime) {
      // Both offsets come from one sample, so at sync they differ by exactly the timeOffset in
      // force then.
      Date d = new Date();
      clockBase=d.getTime()-serverTime;
      clockBaseAdjusted=(d.getTime()-serverTime)+Settings.timeOffset;
   }
   
   public static void syncTimeZone(long serverOffset) {
      TimeZone t = TimeZone.getDefault();
      // "- +" subtracts serverOffset. DST savings are added only while the current date falls in
      // daylight time.
      timezoneOffset=t.getRawOffset() + (t.useDaylightTime() && t.inDaylightTime(new Date()) ? t.getDSTSavings() : 0) - + serverOffset+Settings.timeOffset;
      Utils.setTimeOffset( getTimezoneOffset());
      Utils.setClockOffset(Settings.timeOffset);
   }
   
   public static long getClockBase() {
      return clockBase;
   }
   
   public static long getClockBaseAdjusted() {
      return clockBaseAdjusted;
   }
   
   public static long getTimezoneOffset() {
      return timezoneOffset;
   }
   
}
