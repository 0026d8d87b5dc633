/*
 * Shows a small always-on-top window beside the detail area of a SportFrame. It holds either a
 * type, label and timestamp, or two text lines split from one string. Each constructor stores its
 * text, builds the labels, positions the window against the screen edges and then starts a thread.
 * That thread hides and disposes the window after about five seconds, or soon after close() sets
 * the closed flag. A mouse click on the panel calls close() through a listener, so clicks and the
 * timer end the window the same way.
 */
package zentavan;

import drawtab.SportFrame;

import com.valrofen.util.Utils;

import java.awt.Color;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/** A tool tip-like window to position near the detail area of a SportFrame and display details
 * of a line or an indicator column
 */
public class DetailsTooltip extends JWindow implements Runnable
{
    public DetailsTooltip(SportFrame sport_frame, String type, String label, String timestamp, int yPos)
    {
        this.sport_frame = sport_frame;
        this.type = type;
        this.label = label;
        this.timestamp = timestamp;
        int xPos;
        // The stored detail end is divided by dpiScale to get screen units, then shifted to the
        // frame's screen x with a 5 pixel gap. For example, an end of 300 at scale 1.5 with the
        // frame at x 100 gives 200 + 100 + 5 = 305.
        if(Utils.dpiScale == 1)
        {
            xPos = sport_frame.end_of_detail_position + sport_frame.getLocationOnScreen().x + 5;
        }
        else
        {
            xPos = (int)(sport_frame.end_of_detail_position / Utils.dpiScale) + sport_frame.getLocationOnScreen().x + 5;
        }
        // Labels must be built and packed before placement, because placeWindow uses the packed
        // width to decide whether the window fits on the right.
        initComponents();
        placeWindow(xPos, yPos);
        setAlwaysOnTop(true);
        closed = false;
        // The auto-close thread starts last, after the window has its size and location.
        new Thread(this).start();
    }

    /** Two-line version: type holds both lines separated by '|' */
    public DetailsTooltip(SportFrame sport_frame, String type, int yPos)
    {
        this.sport_frame = sport_frame;
        tv = true;
        // Only a separator after the first character splits the text: "Over|5.5" gives "Over" and
        // "5.5". A string starting with "|", or without one, stays whole on the first line with an
        // empty second line.
        int index = type.indexOf('|');
        if(index > 0)
        {
            type2 = type.substring(index+1);
            this.type = type.substring(0, index);
        }
        else
        {
            this.type = type;
            this.type2 = "";
        }
        int xPos;
        if(Utils.dpiScale == 1)
        {
            xPos = sport_frame.end_of_detail_position + sport_frame.getLocationOnScreen().x + 5;
        }
        else
        {
            xPos = (int)(sport_frame.end_of_detail_position / Utils.dpiScale) + sport_frame.getLocationOnScreen().x + 5;
        }
        initComponents();
        placeWindow(xPos, yPos);
        setAlwaysOnTop(true);
        closed = false;
        new Thread(this).start();
    }

    /** Close the window */
    public void close()
    {
        // Only sets the flag; the polling thread hides and disposes the window within about 100
        // ms.
        closed = true;
    }

    /** Auto close after 5 seconds if the mouse hasn't clicked on us */
    @Override
    public void run()
    {
        try
        {
            // Fifty 100 ms sleeps give the five second limit, and checking the flag after each
            // sleep lets close() end the wait early. An interrupt also ends the wait, and either
            // way the window is then hidden and disposed.
            for(int i = 0; i < 50; i ++)
            {
                Thread.sleep(100);
                if(closed)
                {
                    break;
                }
            }
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
        setVisible(false);
        dispose();
    }

    /** get the Window into the right position*/
    private void placeWindow(int xPos, int yPos)
    {
        // The x position lies beyond the primary screen's width, so the other displays are
        // checked.
        if(xPos > Utils.screenSize.width)
        {
            // multiple screen scenario
            // get the screens so we can determine the usable width
            GraphicsDevice[] screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
            if(screen.length > 1)
            {
                // start with the first screen width so we don't go out of range
                int width = Utils.screenSize.width;
                // Display widths are added to the primary width one by one until the running total
                // passes xPos. For example, a 1920 wide primary and a 1280 wide second screen with
                // xPos 2500 give 3200. That total becomes the shared Utils.screenSize.width and
                // stays in effect for later placements. If xPos lies past every display, the width
                // is left unchanged.
                for(int index = 1; index < screen.length; index++)
                {
                    int nextWidth = screen[index].getDisplayMode().getWidth();
                    width += nextWidth;
                    if(xPos < width)
                    {
                        // xPos lies on this screen - widen the usable width to its right edge
                        Utils.screenSize.width = width;
                        break;
                    }
                }

            }
        }
        // When the window would cross the right edge, it is placed to the left of the detail area
        // instead, with its right edge at the scaled detail start on screen.
        if(xPos + getWidth() < Utils.screenSize.width)
        {
            this.setLocation(xPos, yPos);
        }
        else
        {
            this.setLocation((int)(sport_frame.start_of_detail_position / Utils.dpiScale) + sport_frame.getLocationOnScreen().x - this.getWidth(), yPos);
        }
    }

    private void initComponents()
    {
        value_Panel = new JPanel();
        timestamp_Label = new JLabel();
        type_Label = new JLabel();
        updated_Label = new JLabel();
        value_Panel.setLayout(new AbsoluteLayout());

        value_Panel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        value_Panel.addMouseListener(new TooltipClickListener(this));
        type_Label.setFont(UiFonts.boldFont());
        // The two-line form indents its second line by 20 pixels and pads both lines with a
        // trailing space. The other form puts label and timestamp side by side on the second row,
        // with the timestamp at x 53 and width 130.
        if(tv)
        {
            type_Label.setText(type+" ");
            value_Panel.add(type_Label, new AbsoluteConstraints(5, 3, -1, -1));
            updated_Label.setText(type2+" ");
            updated_Label.setFont(UiFonts.boldFont());
            value_Panel.add(updated_Label, new AbsoluteConstraints(25, 18, -1, -1));
        }
        else
        {
            type_Label.setText(type);
            value_Panel.add(type_Label, new AbsoluteConstraints(5, 3, -1, -1));
            updated_Label.setText(label);
            value_Panel.add(updated_Label, new AbsoluteConstraints(5, 18, -1, -1));

            timestamp_Label.setText(this.timestamp);
            value_Panel.add(timestamp_Label, new AbsoluteConstraints(53, 18, 130, -1));
        }
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(value_Panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(value_Panel, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
            );
        pack();
    }

     final void onMouseClicked(MouseEvent evt)
     {
         // a click anywhere in the panel closes the detail
         close();
     }
     
     /**
      * Written by close() and read by the timer thread every 100 ms.
      */
     boolean closed = false;
     /**
      * Set only by the two-line constructor; it decides which label layout initComponents builds.
      */
     boolean tv = false;
     SportFrame sport_frame;
     String type;
     String type2;
     String label;
     String timestamp;
     private JLabel updated_Label;
     private JPanel value_Panel;
     private JLabel timestamp_Label;
     private JLabel type_Label;

}
