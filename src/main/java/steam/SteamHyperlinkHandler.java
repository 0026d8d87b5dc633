package steam;

import drawtab.SportFrame;

import java.awt.Container;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import com.valrofen.util.Utils;

import zentavan.HyperlinkHandler;
import zentavan.Main;
import zentavan.PlayType;

/**
 * Hyperlink handler for the plays display of steam notices.
 */
public class SteamHyperlinkHandler extends HyperlinkHandler {
    /**
     * Initializes a new instance of the SteamHyperlinkHandler class.
     */
    public SteamHyperlinkHandler() {
        super();
    }

    /**
     * Handles activated team and play type links; other links go to the base handler.
     * @param e Hyperlink change event.
     */
    @Override public void hyperlinkUpdate(final HyperlinkEvent e) {
        // Hover enter and exit events are ignored; only activated links are acted on.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            if (e instanceof HTMLFrameHyperlinkEvent) {
                // Frame-targeted links are always left to the base handler, whatever their
                // description.
                super.hyperlinkUpdate(e);
            } else {
                String description = e.getDescription();
                int team_number_index;
                // Team links take the form team:number:name; the description must carry both
                // colons, or the substring below throws.
                if (description.startsWith("team:")) { // Request all plays for the team in a new notice
                    System.out.println("SteamHyperactive.hyperlinkUpdate:  team link (" + description + ")");
                    SteamPlayNotice notice = new SteamPlayNotice();
                    // The new notice is published as the current one before plays are requested
                    // into it.
                    SportFrame.steamPlayNotice = notice;
                    team_number_index = description.indexOf(':');
                    description = description.substring(team_number_index + 1);
                    team_number_index = description.indexOf(':');
                    // For "team:12:Hawks" the first cut leaves "12:Hawks", so the number is 12 and
                    // the name "Hawks".
                    int team_number = Utils.parseIntSafe(description.substring(0, team_number_index));
                    notice.team_name = description.substring(team_number_index + 1);
                    Main.sportFrame.requestPlaysInto(true, true, true, null, null, PlayType.ALL_PLAYS, notice, team_number, false, false);
                } else if (description.startsWith("type:")) { // Show the enclosing notice for the selected play type
                    System.out.println("SteamHyperactive.hyperlinkUpdate:  type link (" + description + ")");
                    // The link's pane must be nested inside a SteamPlayNotice; the loop walks up
                    // parents until it finds one.
                    Container c = ((JEditorPane) e.getSource()).getParent();
                    while (!(c instanceof SteamPlayNotice)) {
                        c = c.getParent();
                    }
                    SteamPlayNotice notice = (SteamPlayNotice) c;
                    description = description.substring(description.indexOf(':') + 1);
                    // Only the first character after the colon is kept, so "type:S" stores 'S'.
                    notice.current_team_data = description.charAt(0);
                    SportFrame.steamPlayNotice = notice;
                    notice.showNotice(notice.notice);
                } else {
                    super.hyperlinkUpdate(e);
                }
            }
        }
    }
};
