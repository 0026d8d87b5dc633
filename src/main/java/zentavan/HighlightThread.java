package zentavan;

import drawtab.SportFrame;

import com.valrofen.util.Utils;

import java.awt.Color;
import java.awt.Graphics;

/** Briefly flashes a highlight over a row of a SportFrame */
public class HighlightThread extends Thread
{
    static final Object stateLock = new Object();      // lock used for state info
    static final Object startLock = new Object();      // lock used to control starting new thread
    static HighlightThread current = null;  // The current highlight thread.  This is the only sharable data that can change in this class, so protect access
    SportFrame frame = null;                // SportFrame to update
    int yPos = 0;                           // y position to highlight
    boolean stopRequested = false;          // flag to signal a new thread is starting

    /** Constructor */
    public HighlightThread(SportFrame frame, int yPos)
    {
        this.frame = frame;
        this.yPos = yPos;
    }

    @Override
    /** draw the highlight box */
    public void run()
    {
        try
        {
            int width;
            Graphics g;
            if(Utils.dpiScale == 1.0)
            {
                // Converts a content y to a viewport y: subtract the scroll offset, then add the
                // column header height. The header height is divided by dpiScale when scaling is
                // on.
                yPos = yPos - frame.getVerticalScrollBar().getValue() + frame.column_header_height;
            }
            else
            {
                yPos = yPos - frame.getVerticalScrollBar().getValue() + (int)(((double)frame.column_header_height) / Utils.dpiScale);
            }
            //give the screen time to scroll from the last action before drawing
            sleep(250);
            width = frame.getCanvasPanel().getWidth();
            // Row height is four thirds of the grid font size. For example, 12 gives 16 pixels.
            int height = Main.settings.font.getSize() * 4 / 3;
            g = frame.getCanvasPanel().getGraphics();
            // In XOR mode each fill inverts the row and a second fill restores it. The inner pair
            // of fills therefore always leaves the row unchanged. stopRequested is checked only
            // between pairs.
            g.setXORMode(Color.WHITE);
            for(int i = 0; i < 2 && !stopRequested; i ++)
            {
                for(int j = 0; j < 2; j++)
                {
                    g.fillRect(0, yPos, width, height);
                    sleep(250);
                }
            }
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Clear current only if it is still this thread, so a newer highlight is never
            // forgotten. This runs however the highlight ends, so the next one never waits forever.
            synchronized(stateLock)
            {
                if(current == this)
                {
                    current = null;
                }
            }
        }
    }

    /** Start a new highlight thread */
    public static void startHighlight(SportFrame frame, int yPos, int value)
    {
        // the passed in yPos includes the scroll. Adjust it so it can be used in repainting
        // if zoom is on, adjust the y pos accordingly
        if(Utils.dpiScale != 1.0)
        {
            // Compound assignment truncates to int. With dpiScale 1.5, a yPos of 300 becomes 200.
            yPos /= Utils.dpiScale;
            value /= Utils.dpiScale;
        }
        // Only one HighlightThread may run at a time
        synchronized(startLock)
        {
            //Signal the previous HighlightThread to stop
            synchronized(stateLock)
            {
                if(current != null)
                {
                    current.stopRequested = true;
                }
            }
            //wait for that thread to finish
            while(current != null)
            {
                try
                {
                    Thread.sleep(50);
                }
                catch(InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
            //now we know the previous thread is done
            //scroll to the requested position
            frame.getVerticalScrollBar().setValue(value);
            //start a new HighlightThread
            current = new HighlightThread(frame, yPos);
            current.start();
        }
    }
}
