/*
 * Dialog-style frame in which the user confirms or picks the path of an executable, then launches
 * it with a /date option. The constructor builds the components and replaces the placeholder path
 * with Main.settings.dbs3Location. Browse swaps the path through a file chooser, and Get Archive
 * Data checks that the file exists, starts it through the Windows shell, saves a changed path to
 * the settings and closes the frame. A static instance makes showFrame reuse one open frame;
 * Cancel and a finished launch clear it so the next call builds a new one.
 */
package setup;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import zentavan.Main;
import zentavan.UiFonts;

public class Setup_DBS3_archive_schedule_Frame extends JFrame {

	/**
	 * Shared frame that showFrame creates lazily and reuses; onCancel and runArchiveDataCommand
	 * reset it to null after disposing.
	 */
	private static Setup_DBS3_archive_schedule_Frame instance = null;

	private JButton browse_Button;

	private JButton cancel_Button;

	private JTextField directory_TextField;

	private JButton get_archive_data_Button;

	private JLabel jLabel1;

	private JLabel jLabel2;

	private JPanel jPanel1;

	public Setup_DBS3_archive_schedule_Frame() {

		// Must run first, because it creates directory_TextField, which the next line fills.
		initComponents();

		// Overwrites the placeholder path set in initComponents with the stored setting.
		directory_TextField.setText( Main.settings.dbs3Location );
	}

	/**
	 * Opens the chooser at the current path and limits it to .exe files; only an approved choice
	 * replaces the text, so cancelling keeps the old path.
	 */
	private void chooseDbs3Executable() {
		JFileChooser chooser = new JFileChooser();
		chooser.setCurrentDirectory( new File( directory_TextField.getText() ) );
		chooser.setFileFilter( new FileNameExtensionFilter( "EXE File", "exe" ) );
		int choice = chooser.showOpenDialog( this );
		if ( choice == JFileChooser.APPROVE_OPTION ) {
			directory_TextField.setText( chooser.getSelectedFile().getPath() );
		}
	}

	/**
	 * Launches the path in the text field; a missing file shows a message and returns without
	 * closing, so the user can browse again.
	 */
	private void runArchiveDataCommand() {
		String path = directory_TextField.getText();
		try {
			File f = new File( path );
			if ( !f.exists() ) {
				JOptionPane.showMessageDialog( this, "File not found.  Please click the \"Browse...\" button and locate DBS3.exe on your computer." );
				return;
			} else {
				// Launch DBS3 through the Windows shell with its /date option
				String command = "CMD /c \"" + path + "\" /date";
				// exec starts the process and returns at once; this frame does not wait for it to
				// finish.
				Runtime.getRuntime().exec( command );
				// The path is stored when no setting exists yet or the setting differs from the
				// launched one.
				if ( Main.settings.dbs3Location == null || !Main.settings.dbs3Location.equals( path ) ) {
					Main.settings.setDbs3Location( path );
				}
			}
		} catch ( Exception e ) {
			// Errors are reported both on the console and in a dialog; the frame still closes
			// below.
			System.out.println( "DBS3_archive_schedule_Frame.get_archive_data:  " + e );
			e.printStackTrace();
			JOptionPane.showMessageDialog( this, "Error running DBS3!" );
		}
		// Reached after a launch or an exception, but not after the file-not-found return.
		dispose();
		// Cleared so the next showFrame call builds a fresh frame rather than reusing this
		// disposed one.
		instance = null;
	}

	private void initComponents() {

		jLabel1 = new JLabel();
		directory_TextField = new JTextField();
		browse_Button = new JButton();
		get_archive_data_Button = new JButton();
		cancel_Button = new JButton();
		jPanel1 = new JPanel();
		jLabel2 = new JLabel();

		setDefaultCloseOperation( WindowConstants.DISPOSE_ON_CLOSE );
		setTitle( "DBS3 Archive Schedule" );

		jLabel1.setFont( UiFonts.plainFont() );
		jLabel1.setText( "DBS3 location:" );

		// Read-only, so Browse is the only way to change the path.
		directory_TextField.setEditable( false );
		directory_TextField.setFont( UiFonts.plainFont() );
		directory_TextField.setText( "C:\\Program Files (x86)\\Don Best Sports\\Don Best Sports Live Odds\\DBS3.exe" );

		browse_Button.setFont( UiFonts.plainFont() );
		browse_Button.setText( "Browse..." );
		// The on* handlers below are package-private, which lets listener classes in this package
		// call them.
		browse_Button.addActionListener( new ArchiveScheduleBrowseListener( this ) );

		get_archive_data_Button.setFont( UiFonts.plainFont() );
		get_archive_data_Button.setText( "Get Archive Data" );
		get_archive_data_Button.addActionListener( new ArchiveScheduleGetDataListener( this ) );

		cancel_Button.setFont( UiFonts.plainFont() );
		cancel_Button.setText( "Cancel" );
		cancel_Button.addActionListener( new ArchiveScheduleCancelListener( this ) );

		jPanel1.setBorder( BorderFactory.createTitledBorder( null, "Quick instructions", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, UiFonts.plainFont() ) );

		jLabel2.setFont( UiFonts.plainFont() );
		jLabel2.setText( "<html>\nCurrently, this option will work if you already have DBS3 previously installed on this computer.\nIf you already have it installed, verify that the location above is correct, otherwise click the <b>Browse...</b> button to locate the <b>DBS3.exe</b> file.\n<br/><br/>\nIn a future release, this requirement will not be necessary.\n</html>\n" );
		jLabel2.setVerticalAlignment( SwingConstants.TOP );

		GroupLayout jPanel1Layout = new GroupLayout( jPanel1 );
		jPanel1.setLayout( jPanel1Layout );
		// Lets the instruction label stretch to the panel's full width; the width of 0 keeps the
		// HTML text wrapping instead of widening the frame.
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( jPanel1Layout.createSequentialGroup().addContainerGap().addComponent( jLabel2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE ).addContainerGap() ) );
		// 74 is the label's preferred height; extra height goes to the label.
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( jPanel1Layout.createSequentialGroup().addContainerGap().addComponent( jLabel2, GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE ).addContainerGap() ) );

		GroupLayout layout = new GroupLayout( getContentPane() );
		getContentPane().setLayout( layout );
		layout.setHorizontalGroup(
				layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( layout.createSequentialGroup().addContainerGap().addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addComponent( jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addGroup( layout.createSequentialGroup().addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( layout.createSequentialGroup().addComponent( jLabel1 ).addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).addComponent( directory_TextField, GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE ) ).addGroup( layout.createSequentialGroup().addComponent( get_archive_data_Button ).addGap( 0, 0, Short.MAX_VALUE ) ) ).addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING, false ).addComponent( browse_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addComponent( cancel_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) ) ).addContainerGap() ) );
		layout.setVerticalGroup(
				layout.createParallelGroup( GroupLayout.Alignment.LEADING ).addGroup( layout.createSequentialGroup().addContainerGap().addGroup( layout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( jLabel1 ).addComponent( directory_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addComponent( browse_Button ) ).addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).addComponent( jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ).addPreferredGap( LayoutStyle.ComponentPlacement.RELATED ).addGroup( layout.createParallelGroup( GroupLayout.Alignment.BASELINE ).addComponent( get_archive_data_Button ).addComponent( cancel_Button ) ).addContainerGap() ) );

		// Sizes the frame to the preferred sizes set by the layout above.
		pack();
	}

	final void onCancel( ActionEvent evt) {
		dispose();

		instance = null;
	}

	final void onBrowse( ActionEvent evt) {
		chooseDbs3Executable();
	}

	final void onGetArchiveData( ActionEvent evt) {
		runArchiveDataCommand();
	}

	public static void showFrame() {

		// Runs on the event dispatch thread, so the check on instance and the creation of the
		// frame happen on one thread; a second call shows the frame that already exists.
		EventQueue.invokeLater( () -> {
			if ( instance == null ) {
				instance = new Setup_DBS3_archive_schedule_Frame();
			}
			instance.setVisible( true );
		} );
	}

}
