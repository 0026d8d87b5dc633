/*
 * A window that shows the Column Setup's quick instructions as read-only HTML, with a check box to
 * stop it appearing again. The constructor builds the layout first, then copies the HTML from
 * SportFrame.setupFixedScrollFrame's instructions pane and places itself against that frame's
 * right edge. When that frame is null, the pane stays empty and the window keeps its default
 * location. The button and the window listener both route to saveAndClose, which writes
 * Main.settings only when the box is ticked and then disposes the window.
 */
package setup.columns;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import drawtab.SportFrame;
import zentavan.Main;
import zentavan.UiFonts;

/**
 * Intro notice shown beside the Column Setup while Settings.showColumnsSetupBlurb is on; its
 * check box turns it off for good.
 */
public class ColumnsSetupBlurb extends JFrame
{
  /**
   * Created at field initialisation so initComponents can wrap it in the scroll pane before the
   * constructor sets its content.
   */
  JEditorPane html_pane = new JEditorPane();
  private JButton understand_Button;
  private JCheckBox dont_show_CheckBox;
  private JScrollPane jScrollPane1;

  public ColumnsSetupBlurb()
  {
    Main.setWindowIcon(this);
    initComponents();
    html_pane.setEditable(false);
    // The content type must be set before setText, or the copied markup would appear as plain
    // text.
    html_pane.setContentType("text/html");
    if (SportFrame.setupFixedScrollFrame != null) {
      html_pane.setText(SportFrame.setupFixedScrollFrame.quick_instructions_TextPane.getText());
      // Moves the caret to the start, so the scroll pane opens at the top of the copied text.
      html_pane.setCaretPosition(0);
      // Beside the Column Setup, on its right
      setLocation(SportFrame.setupFixedScrollFrame.getX() + SportFrame.setupFixedScrollFrame.getWidth(),
          SportFrame.setupFixedScrollFrame.getY());
    }
  }

  /**
   * Shared by the button, the window close and the closing of the Column Setup. The opt-out is
   * saved only when the box is ticked.
   */
  void saveAndClose() {
    // When unticked, the setting keeps its current value and nothing is written.
    if (dont_show_CheckBox.isSelected()) {
      Main.settings.showColumnsSetupBlurb = false;
      Main.settings.saveColumnSettings();
    }
    dispose();
  }

  private void initComponents()
  {
    dont_show_CheckBox = new JCheckBox();
    understand_Button = new JButton();
    jScrollPane1 = new JScrollPane(html_pane);
    // Swing then takes no action of its own on close; closing is left to the window listener added
    // next, which goes through this class.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("Column Setup");
    addWindowListener(new ColumnsBlurbWindowRelay(this));
    dont_show_CheckBox.setFont(UiFonts.plainFont());
    dont_show_CheckBox.setText("Do not show this window again");
    understand_Button.setFont(UiFonts.plainFont());
    understand_Button.setText("I understand");
    understand_Button.addActionListener(new ColumnsBlurbRelay(this));
    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
          .addGroup(layout.createSequentialGroup()
            .addComponent(dont_show_CheckBox)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 60, Short.MAX_VALUE)
            .addComponent(understand_Button)))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
          .addComponent(dont_show_CheckBox)
          .addComponent(understand_Button))
        .addContainerGap())
    );
    // Sizes the window from the layout's preferred sizes: a 380 by 400 text area, plus gaps and
    // the check box and button row.
    pack();
  }

  /**
   * onUnderstand, onWindowClosing and onClose ignore their arguments and differ only in who calls
   * them.
   */
  void onUnderstand(ActionEvent event)
  {
    saveAndClose();
  }

  void onWindowClosing(WindowEvent event)
  {
    saveAndClose();
  }

  void onClose()
  {
    saveAndClose();
  }
}
