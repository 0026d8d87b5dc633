/*
 * Runs as a thread that polls an inflated server stream and splits it into text lines, dropping
 * carriage returns. In the NORMAL state each line is appended to messages; a "<Lines>" or
 * "<GroupLines>" line switches to GET_LINES. In that state the next text line gives an object
 * count, and that many serialized Line objects are then read from the same stream. A complete
 * batch is appended to lineBatches under batchLock, after which the parser returns to NORMAL.
 */
package zentavan;

import com.valrofen.compression.InflatingInputStream;
import com.valrofen.data.Line;
import com.valrofen.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Reads text messages and serialized line batches sent by the server.
 */
public class ServerInput extends Thread
{
   /**
    * Counts bytes taken through the text path only; bytes consumed by ObjectInputStream are not
    * added.
    */
   public static long  bytesRead = 0L;
   public static final Object  bytesLock = new Object();

   /**
    * Deserialization allows classes under com.valrofen and its subpackages, java.lang and
    * java.util with their subpackages, and classes directly in java.math; the closing "!*" rejects
    * all others.
    */
   private static final ObjectInputFilter LINE_FILTER =
      ObjectInputFilter.Config.createFilter("com.valrofen.**;java.lang.**;java.util.**;java.math.*;!*");

   ArrayList         messages = new ArrayList();
   /**
    * The batch being built; a new list is created for each count line.
    */
   private ArrayList lines;
   public ArrayList  lineBatches = new ArrayList();
   public static final Object  batchLock = new Object();
   int               lineCount = 0,
                     batchCount = 0;

   /**
    * Ends the polling loop; it is set when the server reports finished, after any exception, or on
    * exit.
    */
   boolean           stopped = false;
   InputStream       input;
   LinesServer       linesServer;
   ServerInputStates state = ServerInputStates.NORMAL;

   public ServerInput(InputStream is, LinesServer ls)
   {
      linesServer = ls;
      // Wraps the socket stream so that every read, text and objects alike, is decompressed.
      input = new InflatingInputStream(is);
   }

   @Override
   public void run()
   {
      int         lines_count, i, end, sportsbookId;
      char        c;
      String      line = "";
      ArrayList   textLines;
      Line        l;

      try
      {
         while (!stopped)
         {
            // Reads only what is already buffered, then sleeps 100 ms, so the thread never blocks
            // on read while data is absent.
            while (input.available() > 0)
            {
               // Each byte becomes one char, so text lines are treated as single-byte characters.
               c = (char) input.read();
               ++bytesRead;

               if (c == '\n')
               {
                  parsePlainText:
                  switch(state)
                  {
                     default:
                     // Any unexpected state is handled as NORMAL.
                     case NORMAL:
                     {
                        synchronized (bytesLock)
                        {
                           messages.add(line);
                        }
                        // The marker itself is still stored in messages before the switch.
                        if (line.equals("<Lines>") || line.equals("<GroupLines>"))
                           state = ServerInputStates.GET_LINES;

                        break parsePlainText;
                     }

                     case GET_LINES:
                     {
                        textLines = new ArrayList();
                        // A count that is not positive reads no objects, yet an empty batch is
                        // still queued below unless the server has finished.
                        lines_count = Utils.parseIntSafe(line);
                        System.out.println("ServerInput.run:  number_of_lines "+lines_count);
                        lines = new ArrayList();
                        if (lines_count > 0)
                        {
                           // A new ObjectInputStream reads a stream header, so each batch must
                           // begin with its own serialization header.
                           ObjectInputStream   is = new ObjectInputStream(input);
                           is.setObjectInputFilter(LINE_FILTER);
                           // objects are read in blocks of 1000, checking timeouts after each block
                           for (i = 0; i< lines_count && !stopped && !linesServer.finished; i+= 1000)
                           {
                              // Objects are read in blocks of 1000; e.g. a count of 2500 reads
                              // 0-999, 1000-1999 and 2000-2499, calling checkTimeouts after each
                              // block.
                              end = i + 1000;
                              for (int j = i; j<lines_count && j<end; ++j)
                              {
                                 l = (Line) is.readObject();
                                 lines.add(l);
                                 sportsbookId = l.getSportsbookId();
                                 // Collects distinct sportsbook ids, used only for the log line.
                                 if (!textLines.contains(sportsbookId)) textLines.add(sportsbookId);
                              }

                              linesServer.checkTimeouts();
                           }
                        }
                        // Once the server is finished, the partial batch is dropped and the thread
                        // stops.
                        if (linesServer.finished)
                        {
                           stopped = true;
                           System.out.println("ServerInput.run:  lines NOT processed");
                        }
                        else if (!stopped)
                        {
                           synchronized (batchLock)
                           {
                              lineBatches.add(lines);
                           }
                           String textLine = "ServerInput.run:  lines processed ";
                           String sep = "";
                           for (Integer num : (ArrayList<Integer>)textLines)
                           {
                              textLine += sep + num;
                              sep = ",";
                           }
                           System.out.println(textLine);
                        }
                        // Back to text parsing whether or not the batch was kept.
                        state = ServerInputStates.NORMAL;
                     }
                  }
                  line = "";
               }
               else if (c != '\r') line += c;
            }

            if (!stopped) Thread.sleep(100);
         }
      }
      catch (Exception e)
      {
         // Any exception, including a filter rejection or a stream error, ends the thread.
         System.out.println("ServerInput.run:  Exception ("+e+")");
      }

      stopped = true;
   }
}
