/*
 * Lets the user split every play type in PlayType2.playTypes between an available list and a
 * selected list, and writes the selected ones back into the list the caller passed in. The
 * constructor builds the widgets, keeps a reference to the caller's list, and then loadPlays sorts
 * each play into one of two staging ArrayLists that seed the two DefaultListModels. While the
 * dialog is open, the add, add-all, remove and remove-all buttons and double clicks change only
 * the two models. Save clears the caller's list and refills it in the selected model's order;
 * cancel and the window close button leave it as it was.
 */
package setup.alerts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import zentavan.PlayType2;

/**
 * Dialog for choosing which plays belong to the current system.
 */
public class SelectPlaysDialog extends javax.swing.JDialog
{
	//Selected Play types for current system. Plays in this list are selected plays.  The rest are available plays.
	ArrayList selected_system_plays;
	/**
	 * Staging lists filled only by loadPlays through distributePlay; once the models are built,
	 * the two models alone hold the current split.
	 */
	ArrayList available_list = new ArrayList();
	ArrayList selected_list = new ArrayList();
	/**
	 * Created in loadPlays and set as the models of the two JLists, so every handler changes what
	 * is shown by changing these fields directly.
	 */
	DefaultListModel available_model;
	DefaultListModel selected_model;
	/** Creates new form SelectPlaysDialog */
	public SelectPlaysDialog(java.awt.Frame parent, boolean modal, ArrayList selected_system_plays)
	{
		super(parent, modal);
		initComponents();
		this.selected_system_plays=selected_system_plays;
		// Must come after initComponents and the field assignment: loadPlays sets models on JLists
		// that initComponents creates, and distributePlay reads selected_system_plays, so either
		// missing would throw a NullPointerException.
		loadPlays();
	}

	/**
	 * Put current play into the appropriate list
	 * @param play
	 */
	private void distributePlay(PlayType2 play)
	{
		// Membership uses contains, which relies on PlayType2's equals; a play that appears twice
		// in playTypes is placed twice.
		if (selected_system_plays.contains(play))
			selected_list.add(play);
		else
			available_list.add(play);
	}

	/**
	 * Load plays into the GUI
	 */
	private void loadPlays()
	{
		// The iteration order of playTypes fixes the starting order of both lists, and
		// removeSelectedPlays later relies on the available list being ordered by id.
		for (PlayType2 play : (ArrayList<PlayType2>) PlayType2.playTypes)
		{
			distributePlay(play);
		}
		available_model=new DefaultListModel();

		for (Object play : available_list)
		{
			available_model.addElement(play);
		}
		available_plays_List.setModel(available_model);
		selected_model=new DefaultListModel();
		for (Object play : selected_list)
		{
			selected_model.addElement(play);
		}
		selected_plays_List.setModel(selected_model);
	}

	/**
	 * Closes the dialog, storing the selected plays first if result is true.
	 * @param result
	 */
	private void closeDialog(boolean result)
	{
		//saved
		if(result)
		{
			//reset selected plays and fill it with new elements
			selected_system_plays.clear();
			// The caller receives plays in the order they stand in the selected model, which is
			// the order they were added, not id order.
			DefaultListModel model=(DefaultListModel)selected_plays_List.getModel();
			for (int i=0;i<model.getSize();i++)
			{
				selected_system_plays.add((PlayType2)model.get(i));
			}
		}
		// Both paths dispose; the result reaches the caller only through the shared list object,
		// not through a return value.
		dispose();
	}

	/**
	 * Move selected plays from available list to selected list.
	 */
	private void addSelectedPlays()
	{
		// getSelectedIndices returns the indices in ascending order, which the reverse removal
		// loop below depends on.
		int[] selected=available_plays_List.getSelectedIndices();
		if(selected==null||selected.length==0)
		{
			//No selected
			JOptionPane.showMessageDialog(this,"Please select at least one play in the available list to add.");
		}
		else
		{
			//Move plays from available to selected list.
			for(int i=0;i<selected.length;i++)
				selected_model.addElement(available_model.get(selected[i]));
			// Removal runs from the highest index down so that each removal leaves the lower
			// indices still valid; with indices {1,3}, removing 1 first would shift old row 3 to
			// row 2.
			for(int i=selected.length-1;i>=0;i--)
				available_model.remove(selected[i]);
		}
	}

	/**
	 * Move selected plays from selected list to available list.
	 */
	private void removeSelectedPlays()
	{
		int[] selected=selected_plays_List.getSelectedIndices();
		if(selected==null||selected.length==0)
		{
			//No selected
			JOptionPane.showMessageDialog(this,"Please select at least one play in the selected list to add.");
		}
		else
		{
			//Move plays from selected to available list.
			for(int i=0;i<selected.length;i++)
			{
				// Reading by the original indices is valid because selected_model is not changed
				// until the removal loop after this one.
				PlayType2 play=(PlayType2)selected_model.get(selected[i]);
				// Plays with a nonzero id are inserted in ascending id order ahead of any id-0
				// plays. For available ids [2,5,0], moving id 3 stops at j=1 (5>3), giving
				// [2,3,5,0]; moving id 7 stops at the 0 at j=2, giving [2,5,7,0].
				if(play.id!=0)
				{
					boolean inserted=false;

					//Insert selected items into available list in the appropriate position.
					for(int j=0;j<available_model.getSize();j++)
					{
						PlayType2 play2=(PlayType2)available_model.get(j);
						if(play.id<play2.id||play2.id==0   )
						{
							//Insert before the first play with a greater id or with id 0
							available_model.add(j,play);
							inserted=true;
							break;
						}
					}
					// No larger id and no id-0 play was found, so the play goes to the end.
					if(!inserted)
					{
						available_model.addElement(play);
					}
				}
				else
				{
					//Plays with id 0 go to the end of the list
					available_model.addElement(play);
				}

			}
			//Remove plays from selected list.
			for(int i=selected.length-1;i>=0;i--)
			{
				// Reverse order for the same reason as in addSelectedPlays: removing a lower index
				// first would shift the higher ones.
				selected_model.remove(selected[i]);
			}
		}

	}

	/**
	 * Creates the widgets, connects each button, list click and window close to its handler, and
	 * lays them out with GroupLayout; both list scroll panes are held at 120 pixels wide.
	 */
	private void initComponents()
	{
		jLabel1 = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		available_plays_List = new JList();
		add_Button = new javax.swing.JButton();
		add_all_Button = new javax.swing.JButton();
		remove_all_Button = new javax.swing.JButton();
		remove_Button = new javax.swing.JButton();
		jScrollPane2 = new javax.swing.JScrollPane();
		selected_plays_List = new JList();
		jLabel2 = new javax.swing.JLabel();
		cancel_Button = new javax.swing.JButton();
		save_Button = new javax.swing.JButton();

		// With DO_NOTHING_ON_CLOSE, the close button only reaches onWindowClosing, which treats it
		// as cancel and disposes through closeDialog.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Select plays");
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				onWindowClosing(evt);
			}
		});

		jLabel1.setText("Available plays:");

		available_plays_List.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
				onAvailableMouse(me);
			}
		});

		jScrollPane1.setViewportView(available_plays_List);

		add_Button.setText("Add ->");
		add_Button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onAddClicked(evt);
			}
		});

		add_all_Button.setText("All Plays ->>");
		add_all_Button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onAddAllClicked(evt);
			}
		});

		remove_all_Button.setText("<<- Remove All");
		remove_all_Button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onRemoveAllClicked(evt);
			}
		});

		remove_Button.setText("<- Remove");
		remove_Button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onRemoveClicked(evt);
			}
		});

		selected_plays_List.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
				onSelectedMouse(me);
			}
		});

		jScrollPane2.setViewportView(selected_plays_List);

		jLabel2.setText("Selected plays:");

		cancel_Button.setText("Cancel");
		cancel_Button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onCancelClicked(evt);
			}
		});

		save_Button.setText("Save");
		save_Button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onSaveClicked(evt);
			}
		});

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
			.addGroup(layout.createSequentialGroup()
			.addComponent(save_Button)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(cancel_Button))
			.addGroup(layout.createSequentialGroup()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
			.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
			.addComponent(remove_all_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(add_all_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(remove_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(add_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
			.addComponent(jLabel1))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(jLabel2)
			.addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(jLabel1)
			.addComponent(jLabel2))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
			.addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addGroup(layout.createSequentialGroup()
			.addComponent(add_Button)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(add_all_Button)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(remove_Button)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(remove_all_Button)))
			.addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
			.addGap(18, 18, 18)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(cancel_Button)
			.addComponent(save_Button))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		pack();
	}



	private void onCancelClicked(java.awt.event.ActionEvent evt)
	{
		closeDialog(false);
	}

	private void onSaveClicked(java.awt.event.ActionEvent evt)
	{
		closeDialog(true);
	}

	void onWindowClosing(java.awt.event.WindowEvent evt)
	{
		closeDialog(false);
	}

	final void onAddClicked(java.awt.event.ActionEvent evt)
	{
		//Add selected elements from available list to selected plays.
		addSelectedPlays();
	}

	/**
	 * Moves every available play to the end of the selected list in its current order; the answer
	 * from the confirm dialog is not used.
	 */
	final void onAddAllClicked(java.awt.event.ActionEvent evt)
	{
		//Add all elements in available list to selected list.
		if(available_model.isEmpty())
			JOptionPane.showConfirmDialog(this,"There are no more items left in the available list.");
		else
			while(!available_model.isEmpty())
			{
				// Always takes row 0, because each remove shifts the remaining rows up.
				selected_model.addElement(available_model.get(0));
				available_model.remove(0);
			}
	}

	final void onRemoveClicked(java.awt.event.ActionEvent evt)
	{
		removeSelectedPlays();
	}

	/**
	 * Unlike removeSelectedPlays, this appends plays to the end of the available list without
	 * keeping id order.
	 */
	final void onRemoveAllClicked(java.awt.event.ActionEvent evt)
	{
		if(selected_model.isEmpty())
			JOptionPane.showConfirmDialog(this,"There are no more items left in the selected list.");
		else
			while(!selected_model.isEmpty())
			{
				available_model.addElement(selected_model.get(0));
				selected_model.remove(0);
			}
	}

	void onAvailableMouse(java.awt.event.MouseEvent evt)
	{
		// Only an exact click count of 2 moves the current selection; single clicks just change
		// the selection, and a triple click does nothing.
		if (evt.getClickCount()==2)
		{
			addSelectedPlays();
		}
	}

	void onSelectedMouse(java.awt.event.MouseEvent evt)
	{
		// Same double-click rule, moving the selected list's current selection back.
		if(evt.getClickCount()==2)
		{
			removeSelectedPlays();
		}
	}

	private javax.swing.JButton add_Button;
	private javax.swing.JButton add_all_Button;
	private javax.swing.JList available_plays_List;
	private javax.swing.JButton cancel_Button;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JButton remove_Button;
	private javax.swing.JButton remove_all_Button;
	private javax.swing.JButton save_Button;
	private javax.swing.JList selected_plays_List;

}
