/*
 * Builds a right-click popup for the tab selected in a SportFrame, offering insert, remove and
 * rename and, for MyView tabs, editing the view. The constructor reads current_panel and its
 * TabSlot under sport_Panels_sync, so every action works on the tab that was selected when the
 * menu was made. Handlers either open a setup window or rewrite Main.settings and reinitialize the
 * tabs of every SportFrame.
 */
package popup;

import drawtab.SportFrame;
import drawtab.TabSlot;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import zentavan.Main;
import zentavan.NamedCount;
import zentavan.TabType;
import zentavan.UiFonts;

import setup.myview.EditViewDialog;
import setup.myview.SetupMyViewFrame;
import setup.tabs.RenameTabFrame;

public class TabPopupMenu{

    public JPopupMenu menu;
    private JMenuItem insertTabItem;
    private JMenuItem removeTabItem;
    private JMenuItem renameTabItem;
    private JMenuItem editMyViewItem;

    private final SportFrame sportFrame;
    private final TabSlot tab;
    /**
     * Index into sport_Panels; removeTab also uses it as a position in leagueTabs, and MyView
     * positions are derived from it by subtraction.
     */
    private final int panel;
    private final int x;
    private final int y;

    public TabPopupMenu(SportFrame sportFrame_, int x_, int y_){
        this.sportFrame = sportFrame_;
        synchronized(this.sportFrame.sport_Panels_sync){
            this.panel = this.sportFrame.current_panel;
            this.tab = this.sportFrame.sport_Panels.get(this.panel);
        }
        this.x = x_;
        this.y = y_;
        if(this.menu == null) buildMenu();
    }

    public void showMenu(boolean show){
        if(show) this.menu.show(this.sportFrame, this.x - this.sportFrame.getX(), this.y - this.sportFrame.getY());
        else hideMenu();
    }

    public void hideMenu(){
        this.menu.setVisible(false);
        this.sportFrame.info_popup_ticker = null;
    }

    public void dismiss(){
        hideMenu();
    }

    private void buildMenu(){

        this.menu = new JPopupMenu();

        // Insert tab.
        if(this.tab.type != TabType.MYVIEW || this.sportFrame.current_panel == this.sportFrame.start_of_myviews){
            this.insertTabItem = new JMenuItem("Insert tab here");
            this.insertTabItem.setFont(UiFonts.plainFont());
            this.insertTabItem.addActionListener(this::insertTab);
            this.menu.add(this.insertTabItem);
        }

        // Remove tab.
        this.removeTabItem = new JMenuItem("Remove tab");
        this.removeTabItem.setFont(UiFonts.plainFont());
        this.removeTabItem.addActionListener(this::removeTab);
        this.menu.add(this.removeTabItem);

        // Rename tab.
        this.renameTabItem = new JMenuItem("Rename tab");
        this.renameTabItem.setFont(UiFonts.plainFont());
        this.renameTabItem.addActionListener(this::renameTab);
        this.menu.add(this.renameTabItem);

        // Edit MyView.
        if(this.tab.type == TabType.MYVIEW){
            this.editMyViewItem = new JMenuItem("Edit MyView");
            this.editMyViewItem.setFont(UiFonts.plainFont());
            this.editMyViewItem.addActionListener(this::editMyView);
            this.menu.add(this.editMyViewItem);
        }
    }

    private void removeTab(ActionEvent event){
        final int sports_count = Main.settings.leagueTabs.size();
        final int myview_count = Main.settings.userViews.size();
        // With neither sport tabs nor MyViews configured nothing is removed, but every frame still
        // rebuilds its tabs below.
        if(sports_count > 0 || myview_count > 0){
            final TabSlot slot;
            synchronized(this.sportFrame.sport_Panels_sync){
                slot = this.tab;
            }
            // A null key marks a MyView tab; its index among views is the panel index minus the
            // sport tab count, so panel 5 with 3 sport tabs removes view 2.
            if(slot.key == null){
                EditViewDialog.removeViewAt(this.panel - sports_count);
            }else{
                // Comma-separated list of the remaining sport tabs.
                String temp = "";
                // Rebuilds the sport tab list without the entry at this panel's index; tabs A, B,
                // C with panel 1 give "A,C", and removing the only tab gives an empty string.
                for(int j = 0; j < sports_count; ++j)
                    if(j != this.panel){
                        final String key = ((NamedCount) Main.settings.leagueTabs.get(j)).name;
                        temp = temp.isEmpty() ? key : temp + "," + key;
                    }
                Main.settings.setLeagueTabs(temp);
            }
        }
        // Every SportFrame rebuilds its tabs, then this frame selects the first tab under its pane
        // lock and clears plus_tab_clicked.
        final int count = Main.sportFrames.size();
        for(int j = 0; j < count; ++j)
            ((SportFrame) Main.sportFrames.get(j)).initializeTabs();
        synchronized(this.sportFrame.sports_TabbedPane_sync){
            this.sportFrame.getSportsTabbedPane().setSelectedIndex(0);
        }
        this.sportFrame.plus_tab_clicked = false;
    }

    private void insertTab(ActionEvent event){
        SportFrame.setupTabsFrame.reload(this.panel);
        SportFrame.setupTabsFrame.setVisible(true);
    }

    private void renameTab(ActionEvent event){
        this.menu.setVisible(false);
        // MyView tabs are renamed through the MyView editor rather than RenameTabFrame.
        if(this.tab.type == TabType.MYVIEW){
            editMyView(event);
        }else{
            final RenameTabFrame frame2 = new RenameTabFrame(this.sportFrame, this.tab.key, this.x, this.y);
            frame2.setVisible(true);
        }
    }

    private void editMyView(ActionEvent event){
        // The editor receives the view's position among MyViews, the panel index minus
        // start_of_myviews, and is filled from this frame before it is shown.
        final SetupMyViewFrame frame2 = new SetupMyViewFrame(this.panel - this.sportFrame.start_of_myviews);
        frame2.populateFrom(this.sportFrame);
        frame2.setVisible(true);
    }

}
