/*
 * Lets the user list, add, remove and pick login profiles, each kept as a .properties file in a
 * Profiles folder under the data directory. showFrame creates one shared instance on the event
 * thread, reloads its list from disk and shows it. Buttons route through listener classes to the
 * on* handlers. Select only copies the chosen name into a read-only field; Save passes that field
 * to LoginFrame.setProfileName and closes the frame. The static profileNames list is shared state,
 * rebuilt by loadProfileNames on each refresh.
 */
package login;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import com.valrofen.util.Utils;
import zentavan.Main;
import settings.Settings;

public class ManageLocalProfilesFrame extends JFrame {

    /**
     * Single reused frame, created lazily by showFrame and kept after dispose, so a later call can
     * show it again.
     */
    public static ManageLocalProfilesFrame instance = null;
    /**
     * Raw list of profile names without the extension, filled by loadProfileNames and read by
     * refreshProfileList and addProfile.
     */
    public static ArrayList profileNames = new ArrayList();

    /**
     * Folder holding one .properties file per profile; the trailing separator lets a file name be
     * appended directly.
     */
    public static String profilesDirectory = Utils.dataDirectory + "Profiles" + Utils.fileSeparator;

    /**
     * Creates new form ManageLocalProfilesFrame
     */
    public ManageLocalProfilesFrame() {
        initComponents();
        selected_profile_TextField.setText(Settings.profileName);
    }

    /**
     * Rebuilds profileNames from the files in profilesDirectory. If the folder can't be listed,
     * listFiles returns null and the list stays empty, without even Main. Otherwise Main comes
     * first, followed by the other names in the order listFiles returns them.
     */
    public static void loadProfileNames() {
        FilenameFilter filter = new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Matching ignores case, so a file ending in .PROPERTIES is listed as well.
                return name.toLowerCase().endsWith(".properties");
            }
        };
        File[] profileFiles = new File(profilesDirectory).listFiles(filter);
        profileNames.clear();
        if (profileFiles != null) {
            profileNames.add("Main");
            for (File f : profileFiles) {
                // Skips directories whose names happen to end in .properties.
                if (f.isFile()) {
                    // Strips the extension to get the display name, e.g. Work.properties becomes
                    // Work.
                    String name = f.getName().replaceAll(".properties", "");
                    // A Main.properties file is not listed twice, since Main was already added
                    // first.
                    if (!name.equalsIgnoreCase("Main")) {
                        profileNames.add(name);
                    }
                }
            }
        }
    }

    /**
     * Reloads names from disk and installs a fresh model, so the list shows the folder as it is
     * now.
     */
    private void refreshProfileList() {
        loadProfileNames();
        DefaultListModel model = new DefaultListModel();
        for (String name : (ArrayList<String>) profileNames) {
            model.addElement(name);
        }
        profiles_List.setModel(model);
    }

    /**
     * Asks for a name, rejects blank names and names matching an existing profile regardless of
     * case, then creates an empty .properties file and appends the name to the current list model.
     */
    private void addProfile() {
        String input = JOptionPane.showInputDialog(this, "Please enter the name of the new profile");
        // A null input means the dialog was cancelled.
        if (input != null) {
            String name = input.trim();
            if (name.length() > 0) {
                boolean okToAdd = true;
                // profile names are listed without the file extension
                String nameUpper = name.toUpperCase();
                // Checks against profileNames as last loaded, e.g. entering main is rejected
                // because Main is listed.
                for (String profName : (ArrayList<String>) profileNames) {
                    if (profName.toUpperCase().equals(nameUpper)) {
                        okToAdd = false;
                        JOptionPane.showMessageDialog(this, "Profile already exists");
                        break;
                    }
                }
                if (okToAdd) {
                    File file = new File(profilesDirectory + name + ".properties");
                    // Creates the Profiles folder when it is absent, so createNewFile has a parent
                    // directory.
                    file.getParentFile().mkdirs();
                    try {
                        // If creation throws, the error is only printed and the name is still
                        // added to the list below.
                        file.createNewFile();
                    } catch (IOException ex) {
                        System.out.println("Unable to create file (" + file.toPath() + ")");
                        ex.printStackTrace();
                    }
                    ((DefaultListModel) profiles_List.getModel()).addElement(name);
                }

            }
        }
    }

    /**
     * Deletes the selected profile's file and refuses to delete Main, then reloads the list from
     * disk and resets the selected field to Main.
     */
    private void removeProfile() {
        String name = (String) profiles_List.getSelectedValue();
        // With nothing selected there is nothing to remove.
        if (name == null) {
            return;
        }
        if (name.equalsIgnoreCase("Main")) {
            JOptionPane.showMessageDialog(this, "Cannot remove Main profile");
        } else {
            File file = new File(profilesDirectory + name + ".properties");
            try {
                // deleteIfExists returns false instead of throwing when the file is already gone.
                boolean result = Files.deleteIfExists(file.toPath());
                if (Main.testMode) {
                    System.out.println("ManageLocalProfilesFrame.remove:  result was " + result);;
                }
                refreshProfileList();
                // Resets to Main even if the removed profile was not the one selected.
                selected_profile_TextField.setText("Main");
            } catch (IOException ex) {
                System.out.println("Unable to remove file (" + file.toPath() + ")");
                ex.printStackTrace();
            }
        }
    }

    /**
     * Copies the highlighted name into the read-only field; nothing is applied until Save.
     */
    private void selectProfile() {
        String name = (String) profiles_List.getSelectedValue();
        if (name == null) {
            // The answer to this confirm dialog is not read.
            JOptionPane.showConfirmDialog(this, "Please select a profile by clicking on it before clicking the Select button");

        } else {
            name = name.replaceAll(".properties", "");
            selected_profile_TextField.setText(name);
        }
    }

    /**
     * Applies the chosen profile name to the login frame and closes this frame.
     */
    private void confirmProfile() {
        LoginFrame.setProfileName(selected_profile_TextField.getText());
        dispose();
    }

    private void closeFrame() {
        dispose();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        cancel_Button = new JButton();
        jScrollPane1 = new JScrollPane();
        profiles_List = new JList<>();
        add_Button = new JButton();
        remove_Button = new JButton();
        select_Button = new JButton();
        jLabel1 = new JLabel();
        selected_profile_TextField = new JTextField();
        save_Button = new JButton();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Manage local profiles");

        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new ManageLocalProfilesCancelListener(this));

        jScrollPane1.setViewportView(profiles_List);

        add_Button.setText("Add");
        add_Button.addActionListener(new ManageLocalProfilesAddListener(this));

        remove_Button.setText("Remove");
        remove_Button.addActionListener(new ManageLocalProfilesRemoveListener(this));

        select_Button.setText("Select");
        select_Button.addActionListener(new ManageLocalProfilesSelectListener(this));

        jLabel1.setText("Selected profile:");

        // The field changes only through Select or Remove, never by typing.
        selected_profile_TextField.setEditable(false);

        save_Button.setText("Save");
        save_Button.addActionListener(new ManageLocalProfilesSaveListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selected_profile_TextField, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(add_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(remove_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(cancel_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(select_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(save_Button))))
                .addContainerGap())
        );
        // Gives all five buttons the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {add_Button, cancel_Button, remove_Button, save_Button, select_Button});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(selected_profile_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(select_Button)
                        .addGap(26, 26, 26)
                        .addComponent(add_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(remove_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                        .addComponent(save_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancel_Button))
                    .addComponent(jScrollPane1))
                .addContainerGap())
        );

        pack();
    }

    private JButton add_Button;
    private JButton cancel_Button;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JList<String> profiles_List;
    private JButton remove_Button;
    private JButton save_Button;
    private JButton select_Button;
    private JTextField selected_profile_TextField;

    /**
     * Button handlers called by the listener classes registered in initComponents.
     */
    final void onCancel(ActionEvent evt) {
        closeFrame();
    }

    final void onAdd(ActionEvent evt) {
        addProfile();
    }

    final void onRemove(ActionEvent evt) {
        removeProfile();
    }

    final void onSelect(ActionEvent evt) {
        selectProfile();
    }

    final void onSave(ActionEvent evt) {
        confirmProfile();
    }

    /**
     * Runs on the Swing event thread; the instance is reused, and the list is reloaded on every
     * call so files changed since the last showing appear.
     */
    public static void showFrame() {
        EventQueue.invokeLater(() -> {
            if (instance == null) {
                instance = new ManageLocalProfilesFrame();
            }
            instance.refreshProfileList();
            instance.setVisible(true);
        });
    }
}
