/*
 * Shows a small window that explains how window layouts are saved and offers Save and Cancel. Save
 * calls Main.settings.saveWindows and disposes the frame, but leaves the static instance set, so a
 * later showFrame shows the same frame again. Cancel clears the instance, so the next showFrame
 * builds a new frame. showFrame runs on the event thread, creates the frame lazily and places it
 * at Main's frame coordinates each time.
 */
package zentavan;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public class SaveWindowsFrame extends JFrame
{
   /**
    * Shared frame reused by showFrame. It is cleared only by Cancel; closing with the title-bar
    * button disposes the frame but keeps the reference.
    */
   private static SaveWindowsFrame instance = null;

    private JButton cancel_Button, save_Button;
   private JScrollPane quick_instructions_ScrollPane;
   private JTextPane quick_instructions_TextPane;


    public SaveWindowsFrame()
    {
      initComponents();
    }

   private void saveWindows()
   {
      Main.settings.saveWindows();
      this.dispose();
   }

   private void closeWindow()
   {
      // instance is static; setting it through this still clears the shared field.
      this.instance=null;
      this.dispose();
   }

   private void initComponents()
   {

      save_Button = new JButton();
      cancel_Button = new JButton();
      quick_instructions_ScrollPane = new JScrollPane();
      quick_instructions_TextPane = new JTextPane();

      // Closing from the title bar disposes the frame without saving.
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("Save windows");

      save_Button.setText("Save");
      save_Button.addActionListener(new SaveWindowsSaveAction(this));

      cancel_Button.setText("Cancel");
      cancel_Button.addActionListener(new SaveWindowsCancelAction(this));

      // The border title uses the application's plain font so it matches the text.
      quick_instructions_ScrollPane.setBorder(BorderFactory.createTitledBorder(null, "Quick Instructions", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));
      quick_instructions_ScrollPane.setOpaque(false);

      quick_instructions_TextPane.setEditable(false);
      // The content type must be set before setText so that the markup is rendered rather than
      // shown as text.
      quick_instructions_TextPane.setContentType("text/html");
      quick_instructions_TextPane.setFont(UiFonts.plainFont());
      quick_instructions_TextPane.setText(
"<html>\n"+
"<head>\n"+
"<style>\n"+
"   body { font-family: Tahoma; font-size: 11pt }\n"+
"</style>\n"+
"</head>\n"+
"<body>\n"+
"The main window is always located at the top-left of the screen when the program starts, it's size and state (Maximized or not) is always saved, and it always starts at the <b>Game</b> period and the <b>Sides &amp; Totals</b>.\n"+
"<p/>\n"+
"Clicking <b>Save</b> saves the location, size, state, period and display-type of the secondary windows, overriding whatever may have been saved before.\n"+
" If you move or resize your windows, their location and size will not get saved unless you re-save using this option.\n"+
"<p/>\n"+
"Clicking <b>Cancel</b> keeps the old settings.\n"+
"</body>\n"+
"</html>");
      quick_instructions_TextPane.setOpaque(false);
      quick_instructions_ScrollPane.setViewportView(quick_instructions_TextPane);

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);

      // The scroll pane stretches to the full width. The growable gap of preferred width 258
      // between the buttons keeps Save at the left edge and pushes Cancel to the right.
      layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addComponent(quick_instructions_ScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                              .addGroup(layout.createSequentialGroup()
                                    .addComponent(save_Button)
                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 258, Short.MAX_VALUE)
                                    .addComponent(cancel_Button)))
                        .addContainerGap())
      );
      // The instructions get a default height of 206 and absorb any extra vertical space above the
      // button row.
      layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(quick_instructions_ScrollPane, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(save_Button)
                              .addComponent(cancel_Button))
                        .addContainerGap())
      );

      // Sizes the frame to the preferred sizes from the layout before it is first shown.
      pack();
   }

   /**
    * Closes without saving, so the previously stored layout stays in effect.
    */
   final void onCancel(ActionEvent evt)
   {
      closeWindow();
   }

   /**
    * Saves the current window layout before disposing.
    */
   final void onSave(ActionEvent evt)
   {
      saveWindows();
   }

   public static void showFrame()
   {
      EventQueue.invokeLater(() -> {
         if (null == instance) instance = new SaveWindowsFrame();

         // Repositioned on every call, including when an existing frame is reused.
         instance.setLocation(Main.getFrameX(), Main.getFrameY());
         instance.setVisible(true);
      });
   }
}
