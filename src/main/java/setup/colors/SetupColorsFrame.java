/*
 * Builds the colors setup window: a tabbed pane whose four tabs hold the line changes, games,
 * highlight and header panels, each given this frame when it is created. initComponents first
 * fills the tabs with blank placeholder panels, and the constructor then swaps each placeholder
 * for its real panel by index. The tab order in initComponents and the indices used in the
 * constructor must therefore stay in step. After the swap the width is set per platform, and main
 * shows a new frame on the event dispatch thread.
 */
package setup.colors;

import java.awt.EventQueue;
import java.awt.Insets;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import com.valrofen.util.Utils;
import zentavan.Main;

public class SetupColorsFrame extends JFrame
{
    /**
     * The four content panels, created before the Swing components so they can be installed into
     * tabs once those tabs exist.
     */
    LineChangesPanel line_changes_panel;
    GamesPanel games_panel;
    HighlightPanel highlight_panel;
    HeaderPanel header_panel;
    /**
     * setComponentAt only works once the matching tab exists, so the calls at indices 0 to 3 must
     * follow initComponents or they would throw IndexOutOfBoundsException.
     */
    public SetupColorsFrame ()
    {
        line_changes_panel = new LineChangesPanel( this);
        games_panel = new GamesPanel( this);
        highlight_panel = new HighlightPanel( this);
        header_panel = new HeaderPanel( this);
        
        Main.setWindowIcon(this);
        initComponents();
        main_TabbedPane.setComponentAt(0, line_changes_panel);
        main_TabbedPane.setComponentAt(1, games_panel);
        main_TabbedPane.setComponentAt(2, highlight_panel);
        main_TabbedPane.setComponentAt(3, header_panel);
       
        // Insets are read after pack() has made the frame displayable. The width is the side
        // insets plus 700 when the platform name contains WIN and plus 800 otherwise, so 8-pixel
        // left and right insets give 716 on Windows. The height is the packed height plus the top
        // and bottom insets, with 100 more outside Windows.
        Insets ins = getInsets();
        if( Utils.osNameUpper.contains("WIN") )    
            setSize(ins.left + ins.right + 700, ins.top + ins.bottom + getHeight());
        else
            setSize(ins.left + ins.right + 800, ins.top + ins.bottom + getHeight() + 100);
    }
    
    /**
     * Moves the frame's top-left corner to the x and y coordinates returned by Main.
     */
    public void restoreLocation()
    {
            setLocation(Main.getFrameX(), Main.getFrameY());
    }

    /**
     * Each placeholder tab gets a blank JPanel whose GroupLayout asks for 585 by 233 pixels and
     * may stretch without limit; it only gives the tab something to hold until the constructor
     * replaces it.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        main_TabbedPane = new JTabbedPane();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jPanel4 = new JPanel();

        setTitle("Colors Setup");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 585, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 233, Short.MAX_VALUE)
        );

        // Tabs are added in order 0 to 3 here, matching the indices the constructor passes to
        // setComponentAt.
        main_TabbedPane.addTab("Line Changes", jPanel1);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 585, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 233, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Games", jPanel2);

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 585, Short.MAX_VALUE)
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 233, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Highlights", jPanel3);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 585, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 233, Short.MAX_VALUE)
        );

        main_TabbedPane.addTab("Headers", jPanel4);

        // The tabbed pane fills the content pane on both axes, and pack() then sizes the frame to
        // the tabs' preferred size.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(main_TabbedPane)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(main_TabbedPane)
        );

        pack();
    }
    
   /**
    * Creates and shows a frame on the event dispatch thread; no close operation is set, so closing
    * it uses JFrame's default of hiding the window.
    */
   public static void main(String args[])
    {
        EventQueue.invokeLater(() -> {
            new SetupColorsFrame().setVisible(true);
        });
    }                
    /**
     * Placeholder tab contents and the tab container; the placeholders are no longer shown once
     * the constructor swaps in the real panels.
     */
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JTabbedPane main_TabbedPane;

}
