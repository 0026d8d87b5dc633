/*
 * Handles clicks on links in the welcome page. An address with the local prefix names an action
 * inside the application: the text after the prefix selects which setup frame or dialog, held
 * statically on SportFrame, is refreshed and shown, or it closes the welcome window. Any other
 * address opens in the system browser.
 */
package help;

import com.valrofen.util.BrowserLauncher;

import drawtab.SportFrame;

import java.awt.Container;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import zentavan.Main;

class WelcomeHyperlinkListener implements HyperlinkListener
{
  final WelcomeFrame frame;
  WelcomeHyperlinkListener(WelcomeFrame frame)
  {
    this.frame=frame;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent event)
  {
    // Only ACTIVATED events act; hover enter and exit events are ignored.
    if(event.getEventType()==HyperlinkEvent.EventType.ACTIVATED)
    {
      // Any failure in this block, errors included, is printed and swallowed, so it never escapes
      // into Swing's event handling.
      try
      {
        final URL url=event.getURL();
        final String au=url.toString();
        if(au.startsWith("http://local/")){
          // 13 is the length of the local prefix, so a tabs link yields "tabs". A name that
          // matches no branch does nothing.
          final String t=au.substring(13);
          if(t.equals("columns")){
            SportFrame.setupFixedScrollFrame.resetFrameState();
            SportFrame.setupFixedScrollFrame.openFrame();
          }
          else if(t.equals("tabs")){
            SportFrame.setupTabsFrame.refresh();
            SportFrame.setupTabsFrame.setVisible(true);
          }
          else if(t.equals("sounds")){
            SportFrame.setupSoundsAndAlertsFrame.loadSettings();
            SportFrame.setupSoundsAndAlertsFrame.setVisible(true);
          }
          else if(t.equals("colors")){
            SportFrame.colorsDialog.restoreLocation();
            SportFrame.colorsDialog.setVisible(true);
          }
          else if(t.equals("halftime")){
            SportFrame.setupSoundsAndAlertsFrame.loadSettings();
            // The halftime link reuses the sounds and alerts frame, switching it to tab index 5
            // before showing it.
            SportFrame.setupSoundsAndAlertsFrame.getTabbedPane().setSelectedIndex(5);
            SportFrame.setupSoundsAndAlertsFrame.setVisible(true);
          }
          else if(t.equals("shortcuts")){
            SportFrame.shortcutsDialog.reload(Main.settings.shortcutKeys);
            SportFrame.shortcutsDialog.setVisible(true);
          }
          else if(t.equals("keymovealerts")){
            SportFrame.showKeyMoveAlerts();
          }
          else if(t.equals("oddswatch")){
            SportFrame.setupOddsWatchListFrame.loadWatches();
            SportFrame.setupOddsWatchListFrame.setVisible(true);
          }
          else if(t.equals("middles")){
            SportFrame.setupMiddleListFrame.loadWatches();
            SportFrame.setupMiddleListFrame.setVisible(true);
          }
          else if(t.equals("myviews")){
            SportFrame.openMyViewSetup(Main.sportFrame);
          }
          else if(t.equals("close")){
            // Walks up from the editor pane to the first enclosing JFrame and treats it as the
            // WelcomeFrame, so the close link saves the checkbox choice just as the Close button
            // does.
            Container ans= ((JEditorPane)event.getSource()).getParent();
            while (!(ans instanceof JFrame)){
              ans=ans.getParent();
            }
            ((WelcomeFrame)ans).saveAndClose();
          }
        }
        else {
          BrowserLauncher.openURL(au);
        }
      }
      catch(Throwable t){t.printStackTrace();}
    }
  }
}
