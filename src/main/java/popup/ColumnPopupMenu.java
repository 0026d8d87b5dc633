/*
 * Builds and shows a right-click popup for one column of a SportFrame. The constructor records the
 * frame, the column and the screen-space click point, then builds the items once, so labels and
 * which items appear reflect settings at that moment. Handlers either open a setup window with the
 * same column and point, or edit the shared column lists and settings in FixedScrollData and
 * Main.settings, save them and refresh frames. Static columns 0 to 3 share one stored setting, as
 * do 7 and 8, so handlers remap the column index before looking it up.
 */
package popup;

import com.valrofen.data.OddsFormat;

import drawtab.SportFrame;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.TreeMap;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import zentavan.ColorPair;
import zentavan.FixedScrollData;
import zentavan.Main;
import zentavan.ScrollSportsbooksFrame;
import zentavan.SportKeys;
import zentavan.UiFonts;

import setup.SetupColorFrame;
import setup.columns.AddColumnFrame;
import setup.columns.AddColumnFrame.Type;
import setup.columns.RenameColumnFrame;

public class ColumnPopupMenu{

    public JPopupMenu menu;
    private JMenuItem resetSizeItem;
    private JMenuItem renameItem;
    private JMenuItem oddsFormatItem;
    private JMenuItem addColumnItem;
    private JMenuItem removeItem;
    private JMenuItem moveItem;
    private JMenuItem highlightItem;
    private JMenuItem clearItem;
    private JMenuItem sportsbookItem;

    /**
     * The column this menu acts on; resetSize and removeColumn overwrite its index for static
     * columns, so the caller's object is changed too.
     */
    private final FixedScrollData column;
    private final SportFrame frame;
    /**
     * Click position in screen coordinates; showMenu subtracts the frame's origin, while the
     * rename, add and move windows and the sportsbook chooser receive it unchanged.
     */
    private final int mouseX;
    private final int mouseY;

    public ColumnPopupMenu(SportFrame frame_, FixedScrollData column_, int mouseX_, int mouseY_){
        this.frame = frame_;
        this.column = column_;
        this.mouseX = mouseX_;
        this.mouseY = mouseY_;
        if(this.menu == null) buildMenu();
    }

    public void showMenu(boolean show){
        // JPopupMenu.show takes coordinates relative to its invoker, so a click at (500,300) on a
        // frame at (100,50) shows the menu at (400,250).
        if(show) this.menu.show(this.frame, this.mouseX - this.frame.getX(), this.mouseY - this.frame.getY());
        else hideMenu();
    }

    public void hideMenu(){
        this.menu.setVisible(false);
        this.frame.info_popup_column = null;
    }

    public void dismiss(){
        hideMenu();
    }

    private void buildMenu(){

        this.menu = new JPopupMenu();

        // Check to see if this column has overridden settings.
        final String settings_key = SportKeys.toSportKey(this.frame.league_type);
        // Overrides are stored per sport key; with none for this league, or a null entry map, no
        // Reset size item is offered.
        final SportKeys overridden_settings = (SportKeys) FixedScrollData.settingsOverrides.get(settings_key);
        if(overridden_settings != null && overridden_settings.entries != null){
            Object key_data = null;
            // Static columns below 4 look up their size under index 3 and column 7 under 8, the
            // same folding resetSize applies before removing the entry; any other column is looked
            // up as itself.
            if(this.column.type == FixedScrollData.Type.STATIC && this.column.index < 4){
                key_data = new FixedScrollData(FixedScrollData.Type.STATIC, 3);
                key_data = overridden_settings.entries.get(key_data);
            }else if(this.column.type == FixedScrollData.Type.STATIC && this.column.index == 7){
                key_data = new FixedScrollData(FixedScrollData.Type.STATIC, 8);  // Column 7 shares the setting of column 8.
                key_data = overridden_settings.entries.get(key_data);
            }else{
                key_data = overridden_settings.entries.get(this.column);
            }
            // Reset size appears only when an override entry exists for the column.
            if(key_data != null){
                this.resetSizeItem = new JMenuItem("Reset size");
                this.resetSizeItem.setFont(UiFonts.plainFont());
                this.resetSizeItem.addActionListener(this::resetSize);
                this.menu.add(this.resetSizeItem);
            }
        }

        // Rename column.
        this.renameItem = new JMenuItem("Rename column");
        this.renameItem.setFont(UiFonts.plainFont());
        this.renameItem.addActionListener(this::renameColumn);
        this.menu.add(this.renameItem);

        // Other Odds Format.
        if(this.column.type == FixedScrollData.Type.BOOK && OddsFormat.enabled){
            String text = "Add other Odds Format";
            if(Main.settings.oddsFormatColumns.contains(this.column)) text = "Remove other Odds Format";
            this.oddsFormatItem = new JMenuItem(text);
            this.oddsFormatItem.setFont(UiFonts.plainFont());
            this.oddsFormatItem.addActionListener(this::toggleOtherOddsFormat);
            this.menu.add(this.oddsFormatItem);
        }

        // Add column here.
        this.addColumnItem = new JMenuItem("Add column here");
        this.addColumnItem.setFont(UiFonts.plainFont());
        this.addColumnItem.addActionListener(this::addColumnHere);
        this.menu.add(this.addColumnItem);

        // Remove column.
        this.removeItem = new JMenuItem("Remove column");
        this.removeItem.setFont(UiFonts.plainFont());
        this.removeItem.addActionListener(this::removeColumn);
        this.menu.add(this.removeItem);

        // Move column.
        this.moveItem = new JMenuItem("Move column here");
        this.moveItem.setFont(UiFonts.plainFont());
        this.moveItem.addActionListener(this::moveColumn);
        this.menu.add(this.moveItem);

        // Highlight column.
        this.menu.add(new JSeparator());
        this.highlightItem = new JMenuItem("Highlight column");
        this.highlightItem.setFont(UiFonts.plainFont());
        this.highlightItem.addActionListener(this::highlightColumn);
        this.menu.add(this.highlightItem);

        // Clear column.
        if(this.column.type != FixedScrollData.Type.STATIC){
            this.clearItem = new JMenuItem("Clear column");
            this.clearItem.setFont(UiFonts.plainFont());
            this.clearItem.addActionListener(this::clearColumn);
            this.menu.add(this.clearItem);
        }

        // Go to sportsbook.
        this.sportsbookItem = new JMenuItem("Go to sportsbook");
        this.sportsbookItem.setFont(UiFonts.plainFont());
        this.menu.add(this.sportsbookItem);
        // Collects every secondary column keyed by its toString text; the TreeMap sorts them by
        // name, and a later column with the same text replaces an earlier one.
        this.sportsbookItem.addActionListener((event)->{
            TreeMap<String,FixedScrollData> book_names = new TreeMap<>();
            final int num_columns = FixedScrollData.secondaryScrolls.size();
            for(int j = 0; j < num_columns; ++j){
                final FixedScrollData data = (FixedScrollData) FixedScrollData.secondaryScrolls.get(j);
                book_names.put(data.toString(), data);
            }
            ScrollSportsbooksFrame.showFrame(new Point(this.mouseX, this.mouseY), this.frame, book_names);
        });
    }

    private void resetSize(ActionEvent event){
        this.menu.setVisible(false);
        // Folds shared static columns onto the index holding their stored size: 7 or 8 becomes 8,
        // and 0 to 3 becomes 3.
        if(this.column.type == FixedScrollData.Type.STATIC &&
                (this.column.index == 7 || this.column.index == 8)) this.column.index = 8;
        if(this.column.type == FixedScrollData.Type.STATIC &&
                (this.column.index == 0 || this.column.index == 1 || this.column.index == 2 || this.column.index == 3)
                ) this.column.index = 3;
        final String settings_key = SportKeys.toSportKey(this.frame.league_type);
        final SportKeys overridden_settings = (SportKeys) FixedScrollData.settingsOverrides.get(settings_key);
        if(overridden_settings != null){
            Object key_data = null;
            key_data = overridden_settings.entries.get(this.column);
            // Sizes are saved and all frames refreshed only when an override entry was actually
            // removed.
            if(key_data != null){
                overridden_settings.entries.remove(this.column);
                Main.settings.saveColumnSizes();
                SportFrame.refreshAllFrames();
            }
        }
    }

    private void renameColumn(ActionEvent event){
        this.menu.setVisible(false);
        final RenameColumnFrame frame2 = new RenameColumnFrame(this.frame, this.column, this.mouseX, this.mouseY);
        frame2.setVisible(true);
    }

    private void toggleOtherOddsFormat(ActionEvent event){
        // Toggles membership, so a second use restores the previous state; the list is saved and
        // all frames refreshed each time.
        if(Main.settings.oddsFormatColumns.contains(this.column)){
            Main.settings.oddsFormatColumns.remove(this.column);
        }else{
            Main.settings.oddsFormatColumns.add(this.column);
        }
        Main.settings.saveOddsFormatColumns();
        SportFrame.refreshAllFrames();
    }

    private void addColumnHere(ActionEvent event){
        this.menu.setVisible(false);
        // AddColumnFrame serves both this action in ADD mode and moveColumn in MOVE mode, each
        // given this column and the click point.
        final AddColumnFrame frame2 = new AddColumnFrame(Type.ADD, this.frame, this.column, this.mouseX, this.mouseY);
        frame2.setVisible(true);
    }

    private void removeColumn(ActionEvent event){
        this.menu.setVisible(false);
        // Removal folds the shared groups onto their lower index, 7 for 7 and 8 and 0 for 0 to 3,
        // the opposite end from resetSize.
        if(this.column.type == FixedScrollData.Type.STATIC &&
                (this.column.index == 7 || this.column.index == 8)) this.column.index = 7; // Keep 7 & 8 in synch.
        if(this.column.type == FixedScrollData.Type.STATIC &&
                (this.column.index == 0 || this.column.index == 1 || this.column.index == 2 || this.column.index == 3)
                ) this.column.index = 0;
        // Searches the primary, secondary and tertiary lists in that order using compareTo
        // equality; the first match is removed from its list and from allScrolls and the search
        // stops, so later lists are not touched.
        boolean removed = false;
        int count = FixedScrollData.primaryScrolls.size();
        for(int j = 0; j < count; ++j){
            if(((FixedScrollData) FixedScrollData.primaryScrolls.get(j)).compareTo(this.column) == 0){
                FixedScrollData.primaryScrolls.removeAt(j);
                FixedScrollData.allScrolls.remove(this.column);
                removed = true;
                break;
            }
        }
        if(!removed){
            count = FixedScrollData.secondaryScrolls.size();
            for(int j = 0; j < count; ++j){
                if(((FixedScrollData) FixedScrollData.secondaryScrolls.get(j)).compareTo(this.column) == 0){
                    FixedScrollData.secondaryScrolls.removeAt(j);
                    FixedScrollData.allScrolls.remove(this.column);
                    removed = true;
                    break;
                }
            }
        }
        if(!removed){
            count = FixedScrollData.tertiaryScrolls.size();
            for(int j = 0; j < count; ++j){
                if(((FixedScrollData) FixedScrollData.tertiaryScrolls.get(j)).compareTo(this.column) == 0){
                    FixedScrollData.tertiaryScrolls.removeAt(j);
                    FixedScrollData.allScrolls.remove(this.column);
                    removed = true;
                    break;
                }
            }
        }
        // After a removal the encoded layout is cached under this league's sport key, column
        // settings are saved, the lines server sets up sportsbooks again and windows are
        // refreshed; with no match only a message dialog is shown and nothing is saved.
        if(removed){
            final String fixed_strings = FixedScrollData.encodeSettings();
            final String settings_key = SportKeys.toSportKey(this.frame.league_type);
            FixedScrollData.settingsCache.put(settings_key, fixed_strings);
            Main.settings.saveColumnSettings();
            Main.linesServer.setupSportsbooks();
            SportFrame.refreshWindows();
        }else{
            JOptionPane.showMessageDialog(null, "Unable to remove column.");
        }
    }

    private void moveColumn(ActionEvent event){
        this.menu.setVisible(false);
        final AddColumnFrame frame2 = new AddColumnFrame(Type.MOVE, this.frame, this.column, this.mouseX, this.mouseY);
        frame2.setVisible(true);
    }

    private void highlightColumn(ActionEvent event){
        // Colours already chosen for this column seed the dialog; a missing foreground or
        // background falls back to the session's column highlight colours.
        final ColorPair existing_colors = SportFrame.selectedColumns.get(this.column);
        // One SetupColorFrame is created on first use and kept in RightClickMenu's static field,
        // so later popups reuse it.
        if(RightClickMenu.color_frame == null){
            RightClickMenu.color_frame = new SetupColorFrame();
        }
        RightClickMenu.color_frame.prepare(this.frame, this.column, "Column color",
                existing_colors != null && existing_colors.foreground != null ? existing_colors.foreground : Main.session.columnHighlightBackground,
                existing_colors != null && existing_colors.background != null ? existing_colors.background : Main.session.columnHighlightForeground,
                Main.session.columnHighlightBackground, Main.session.columnHighlightForeground, "column");
        RightClickMenu.color_frame.setVisible(true);
    }

    private void clearColumn(ActionEvent event){
        // Reached only for non-static columns, since buildMenu adds the Clear item only for them.
        this.frame.clearSportsbook(this.column);
    }

}
