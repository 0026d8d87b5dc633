/*
 * Window hosting an OddsTickerPanel above Save and Cancel buttons. Save writes the panel's book
 * choice to the settings and hides the window, while Cancel only hides it and writes nothing.
 * After reload or save, the static savedBooks refers to the panel's own books set rather than a
 * copy, so it changes whenever the panel loads or saves again.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.util.TreeSet;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.LayoutStyle;

import zentavan.Main;
import zentavan.UiFonts;

public class OddsTickerSetupFrame extends JFrame {
	/**
	 * Static, so one value is shared across all frames; once reload or save runs it is the panel's
	 * books set itself.
	 */
	public static TreeSet savedBooks = new TreeSet();

	private JButton cancel_Button;
	private OddsTickerPanel oddsTickerPanel;
	private JButton save_Button;

	public OddsTickerSetupFrame() {
		Main.setWindowIcon(this);
		buildUi();

		// Set after buildUi, so this fixed size replaces the size chosen by its pack() call.
		this.setSize(513, 438);
    }

	public void reload() {
		oddsTickerPanel.reload();
		// Assigned after the panel has reloaded, so it reflects the books just parsed from the
		// stored setting.
		this.savedBooks = oddsTickerPanel.books;
    }

	private void save() {
		oddsTickerPanel.saveBooks();
		// Assigned after saveBooks has rebuilt the set from the chosen list.
		this.savedBooks = oddsTickerPanel.books;
    }

	private void buildUi() {
		cancel_Button = new JButton();
		save_Button = new JButton();
		oddsTickerPanel = new OddsTickerPanel();

		this.setTitle("Odds Ticker Setup");

		cancel_Button.setFont(UiFonts.plainFont());
		cancel_Button.setText("Cancel");
		// Each button gets a small listener class that calls back into onCancel or onSave on this
		// frame.
		cancel_Button.addActionListener(new CancelButtonListener(this));

		save_Button.setFont(UiFonts.plainFont());
		save_Button.setText("Save");
		save_Button.addActionListener(new SaveButtonListener(this));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING,
			layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(oddsTickerPanel, GroupLayout.DEFAULT_SIZE, 501, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
					.addGap(0, 0, Short.MAX_VALUE)
					.addComponent(save_Button)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(cancel_Button)
        ))
				.addContainerGap()
        )
        );
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING,
			layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(oddsTickerPanel, GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(cancel_Button)
					.addComponent(save_Button)
        )
				.addContainerGap()
        )
        );

		pack();
    }

	/**
	 * Saves first and hides second, so the setting and savedBooks are already updated when the
	 * window disappears.
	 */
	final void onSave(ActionEvent e) {
		save(); 
		setVisible(false);
		}

	/**
	 * Hides without calling save, so the stored setting and savedBooks keep their earlier values.
	 */
	final void onCancel(ActionEvent e) {
		setVisible(false);
	}
}
