/*
 * Each Notices object is one message; its constructor records it in one of two shared static lists
 * under lock, then updates all the notices menus. Ordinary notices are inserted at index 0, so
 * that list runs newest first, and sticky ones go at the front or back as atFront says.
 * setEnabledState(true) later shows, on the Swing thread, the head of the list matching this
 * object's sticky flag, which need not be this object, in the shared frame or stickyFrame. The
 * option setters, showText and setDimensions only store values, which take effect when their
 * notice is the head being shown.
 */
package notices;

import drawtab.SportFrame;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import zentavan.Main;

public class Notices implements NoticesCallback {
    /**
     * Guards both lists and the menu update; each add and each read of the lists in this class
     * happens inside it.
     */
    public static final Object lock = new Object();

    public static ArrayList notices = new ArrayList();
    public static ArrayList stickyNotices = new ArrayList();
    /**
     * Both frames are created once when the class loads and are shared by every notice of their
     * kind.
     */
    public static NoticesFrame frame = new NoticesFrame();
    public static NoticesFrame stickyFrame = new NoticesFrame(true);
    public static NoticesPosition position;
    public static int pendingCount = 0;
    public static int shownCount = 0;
    public static int dismissedCount = 0;
    public static int closedCount = 0;
    public String title;
    public String message;
    public String footer;
    public String url;
    public boolean enabled = true;
    public int width = 950;
    public int height = 600;

    public boolean sticky = false;

    // You can stack sticky notices at the front or back.
    public boolean atFront = true;

    public enum ConfigurableType {CANCEL_ODDS_WATCH, EDIT_ODDS_WATCH};

    public boolean dismissed = false;

    ConfigurableType firstType;
    ConfigurableType secondType;

    Object firstValue;
    Object secondValue;

    String firstLabel;
    String secondLabel;

    /**
     * Leaves sticky false, so this notice only joins the ordinary list. Any exception, such as one
     * from the menu update, is logged and swallowed, and the notice may already be in the list by
     * then.
     */
    public Notices(String title, String message, String footer) {
        try {
            this.title = title;
            this.message = message;
            this.footer = footer;

            synchronized (lock) {
                notices.add(0, this);   // Puts newest notice at front of ArrayList
                SportFrame.updateAllNoticesMenus();
            }
        }
        catch(Exception ex) {
            System.out.println("Notices.constructor-1:  Exception (" + ex + ")");
            if (Main.testMode) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The notice joins stickyNotices whatever the sticky argument; atFront true puts it at index
     * 0, where setEnabledState reads, and false puts it behind every existing sticky notice.
     */
    public Notices(String title, String message, String footer, boolean sticky, boolean atFront) {
        try {
            this.title = title;
            this.message = message;
            this.footer = footer;
            this.sticky = sticky;
            this.atFront = atFront;

            synchronized (lock) {
                if (this.atFront == true) {
                    stickyNotices.add(0, this);
                }
                else {
                    stickyNotices.add(this);
                }
                SportFrame.updateAllNoticesMenus();
            }
        }
        catch(Exception ex) {
            System.out.println("Notices.constructor-2:  Exception (" + ex + ")");
            if (Main.testMode) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void refresh() {
        // Only sets the dismissed flag; the notice stays in its list.
        dismissed = true;
    }

    /**
     * A button is set up at show time only when the label is non-null, so a null label means no
     * first button.
     */
    public void setFirstOption(String label, ConfigurableType type, Object value) {
        firstLabel = label;
        firstType = type;
        firstValue = value;
    }

    public void setSecondOption(String label, ConfigurableType type, Object value) {
        secondLabel = label;
        secondType = type;
        secondValue = value;
    }

    @Override
    public void showText(String url) {
        // Kept for show time, when a non-null url is passed to the frame's showText.
        this.url = url;
    }

    @Override
    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static StringBuffer getFrameText() {
        return NoticesFrame.getNoticeText();
    }

    @Override
    public void setEnabledState(boolean state) {
        // A false state does nothing; it neither hides the frame nor touches the lists.
        if (state == true) {
            SwingUtilities.invokeLater(() ->
            {
                synchronized (lock) {
                    Notices noticeToUse = null;
                    if (sticky == true) {
                        // Reads the head of the list, not this object; an empty list throws
                        // IndexOutOfBoundsException inside the queued task.
                        noticeToUse = (Notices)stickyNotices.get(0);
                        int size = stickyNotices.size();
                        // With three sticky notices and a head titled "Update", the frame title
                        // reads "(3) Update"; a single notice shows the bare title.
                        if (size > 1) {
                            stickyFrame.showContent("(" + size + ") " + noticeToUse.title, noticeToUse.message, noticeToUse.footer);
                        }
                        else {
                            stickyFrame.showContent(noticeToUse.title, noticeToUse.message, noticeToUse.footer);
                        }
                        if (noticeToUse.firstLabel != null) {
                            stickyFrame.setConfigurableButton(noticeToUse.firstLabel, noticeToUse.firstType, noticeToUse.firstValue);
                        }
                        if (noticeToUse.secondLabel != null) {
                            stickyFrame.setConfigurableButton2(noticeToUse.secondLabel, noticeToUse.secondType, noticeToUse.secondValue);
                        }
                        if (noticeToUse.url != null) {
                            stickyFrame.showText(noticeToUse.url);
                        }
                        // The frame takes the head notice's size, 950 by 600 unless setDimensions
                        // changed it.
                        stickyFrame.setDimensions(noticeToUse.width, noticeToUse.height);
                        stickyFrame.setEnabledState(true);
                    }
                    else {
                        // Same steps as the sticky branch, but on the ordinary list and frame,
                        // whose head is the newest notice.
                        noticeToUse = (Notices)notices.get(0);
                        int size = notices.size();
                        if (size > 1) {
                            frame.showContent("(" + size + ") " + noticeToUse.title, noticeToUse.message, noticeToUse.footer);
                        }
                        else {
                            frame.showContent(noticeToUse.title, noticeToUse.message, noticeToUse.footer);
                        }
                        if (noticeToUse.firstLabel != null) {
                            frame.setConfigurableButton(noticeToUse.firstLabel, noticeToUse.firstType, noticeToUse.firstValue);
                        }
                        if (noticeToUse.secondLabel != null) {
                            frame.setConfigurableButton2(noticeToUse.secondLabel, noticeToUse.secondType, noticeToUse.secondValue);
                        }
                        if (noticeToUse.url != null) {
                            frame.showText(noticeToUse.url);
                        }
                        frame.setDimensions(noticeToUse.width, noticeToUse.height);
                        frame.setEnabledState(true);
                    }
                }
            });
        }
    }
}
