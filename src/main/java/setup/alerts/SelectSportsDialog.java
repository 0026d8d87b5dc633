/*
 * Lets the user choose top-level leagues from the schedule's sports and stores them in the
 * caller's list as prefixed string codes. The constructor builds the widgets, keeps a reference to
 * the caller's list, and then initLeagueRenderers fills the available list, gives the selected
 * list an empty model and moves each saved code's league across. Moves always work on the current
 * JList selection: moveToSelected takes what is selected in the available list, and
 * moveToAvailable takes what is selected in the selected list. For that reason, the restore and
 * add-all steps set a selection first and the remove-all step selects every row. Save rewrites the
 * caller's list from the selected list, while cancel and the window close button leave it as it
 * was.
 */
package setup.alerts;

import com.valrofen.data.League;
import com.valrofen.data.Sport;
import com.valrofen.util.Utils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.LayoutStyle;

import galladex.LeagueListCellRenderer;
import zentavan.Globals;
import zentavan.Main;

/**
 * Dialog for choosing which sports belong to the current selection.
 */
public class SelectSportsDialog extends javax.swing.JDialog
{
	/**
	 * Caller's list of strings, each a one-letter "L" or "G" prefix followed by a numeric id; it
	 * is read at startup and rewritten on save.
	 */
	ArrayList selected_sports;
	/** Creates new form SelectSportsDialog */
	public SelectSportsDialog(java.awt.Frame parent, boolean modal, ArrayList selected_sports)
	{
		super(parent, modal);
		initComponents();
		this.selected_sports=selected_sports;
		// Needs both the widgets and selected_sports in place, since it fills the JLists and reads
		// the saved codes.
		initLeagueRenderers();
	}

	/**
	 * Closes the dialog, storing the selected sports first if result is true.
	 * @param result
	 */
	private void closeDialog(boolean result)
	{
		//saved
		if(result)
		{
			//reset selected sports and fill it with new elements
			selected_sports.clear();
			DefaultListModel model=(DefaultListModel)league_List.getModel();
			for (int i=0;i<model.getSize();i++)
			{
				League l=(League)model.get(i);
				// A league whose id differs from its leagueId is written as "G"+id, otherwise as
				// "L"+leagueId. For example, id 12 with leagueId 12 gives "L12", and id 30 with
				// leagueId 12 gives "G30"; rows moved in from loadLeagues' list have equal ids.
				if(l.getId()!=l.getLeagueId())
					selected_sports.add("G"+l.getId());
				else
					selected_sports.add("L"+l.getLeagueId());
			}
		}
		dispose();
	}

	private void initLeagueRenderers()
	{
		LeagueListCellRenderer.populateList(available_league_List, Globals.INCLUDE_ALL_SPORTS.YES, Globals.INCLUDE_TODAY.NO, Globals.INCLUDE_SPORTS.NO, Globals.sportsFilter);

		// loadLeagues sets its own renderer and model on available_league_List, replacing any that
		// populateList set there.
		loadLeagues();
		league_List.setCellRenderer(new LeagueListCellRenderer(false));
		DefaultListModel model=new DefaultListModel();
		// An empty DefaultListModel must be in place before selectSavedLeagues, because
		// moveToSelected casts league_List's model to DefaultListModel and a plain JList's default
		// model is not one.
		league_List.setModel(model);
		selectSavedLeagues();
	}



	public void loadLeagues()
	{
		LeagueListCellRenderer renderer = new LeagueListCellRenderer();
		renderer.selectedKeys = null;
		renderer.showLabels = false;
		available_league_List.setCellRenderer(renderer);

		//Create arrays
		Sport[] sports = new Sport[Main.gridModel.schedule.getSports().values().size()];
		// Arrays are filled from the values of the schedule's sport and league maps, so their
		// order follows those maps' iteration order.
		Main.gridModel.schedule.getSports().values().toArray(sports);
		League[] leagues = new League[Main.gridModel.schedule.getLeagues().values().size()];
		Main.gridModel.schedule.getLeagues().values().toArray(leagues);

		DefaultListModel model=new DefaultListModel();
		// Groups leagues under their sport in sport order and keeps only top-level entries, those
		// whose id equals their leagueId; the nested scan costs sports times leagues comparisons.
		for (int i = 0; i < sports.length; i++)
		{
			int sportId = sports[i].getId();
			for (int j = 0; j < leagues.length; j++)
			{
				if(leagues[j].getSportId()==sportId&&leagues[j].getId()==leagues[j].getLeagueId())
					//top level element
					model.addElement(leagues[j]);
			}
		}
		available_league_List.setModel(model);
	}

	public void selectSavedLeagues()
	{
		DefaultListModel model = (DefaultListModel)available_league_List.getModel();
		// The size is read once; the loop only reads selected_sports, and saving the list happens
		// only in closeDialog.
		int data_size=selected_sports.size();
		for(int i=0;i<data_size;i++)
		{
			//Skip the one-letter "L"/"G" prefix to get the id
			int id= Utils.parseIntSafe(((String)selected_sports.get(i)).substring(1));
			//Look in available list
			for(int j=0;j<model.getSize();j++)
			{
				// The parsed id is compared with getId whatever the prefix was, and only League
				// rows can match.
				Object obj = model.get(j);
				boolean isLeague = obj instanceof League;
				if(isLeague&&((League)obj).getId()==id)
				{
					// Replacing the selection with just this row makes moveToSelected move this
					// league alone; the break stops at the first match.
					available_league_List.setSelectedIndex(j);
					moveToSelected();
					break;
				}
			}

		}

	}

	/**
	 * Move selected elements from available list to league_List (selected list)
	 */
	private void moveToSelected()
	{
		DefaultListModel selected_league_model=(DefaultListModel)league_List.getModel();
		DefaultListModel model=(DefaultListModel)available_league_List.getModel();
		// If a row is selected in the selected list, new items are inserted before it; otherwise
		// they are appended.
		int index=league_List.getSelectedIndex();
		int[] selected_indices=available_league_List.getSelectedIndices();
		int size=selected_indices.length;
		for (int i=0;i<size;i++)
		{
			//One by one insert selected records from available list to selected list.
			Object obj=model.get(selected_indices[i]);
			if(index>=0)
			{
				//inserted a record in the middle of selected list
				selected_league_model.add(index,obj);
				// With [A,B,C] and B selected (index 1), moving X then Y places X at 1 and Y at 2,
				// giving [A,X,Y,B,C], and index ends at 3.
				index++;//If there are more elements to insert increase the index so to keep the order.
			}
			else
				selected_league_model.addElement(obj);
		}
		// Index 3 in that example is B again, so the selection stays on the row that was selected
		// before the insert.
		league_List.setSelectedIndex(index);
		//Remove selected items from available list
		for (int i=size-1;i>=0;i--)
		{
			//Remove selected indices from available list.
			model.remove(selected_indices[i]);
		}
	}

	/**
	 * Move selected elements from league_List (selected list) to available list
	 */
	private void moveToAvailable()
	{
		DefaultListModel selected_league_model=(DefaultListModel)league_List.getModel();
		DefaultListModel model=(DefaultListModel)available_league_List.getModel();
		// Rows are handled from last to first, and each is removed just before it is reinserted,
		// so the lower indices still to be read stay valid.
		int[] selected_indices=league_List.getSelectedIndices();
		for(int i=selected_indices.length-1;i>=0;i--)
		{
			//Available list size before this insertion.
			int model_size=model.getSize();
			//Insert selected items into available list in the appropriate position.
			Object obj = selected_league_model.get(selected_indices[i]);
			//Remove selected item from selected list
			selected_league_model.remove(selected_indices[i]);
			// Every row here is a League, because the selected list is filled only from the
			// available list.
			League league=(League)obj;
			boolean inserted=false;
			for(int j=0;j<model_size;j++)
			{
				//Get one element from model
				League league2=(League)model.get(j);
				//Keep available list ordered by sport id, then by league id
				if(league2.getSportId()>league.getSportId())
				{
					// Inserts before the first row with a greater sport id, or with the same sport
					// id and a greater id. For available [(s1,3),(s2,4),(s2,9)], moving (s2,6)
					// skips j=0 and j=1 and goes in at j=2.
					model.add(j,league);
					inserted=true;
					break;
				}
				else if(league2.getSportId()==league.getSportId()&&league2.getId()>league.getId())
				{
					model.add(j,league);
					inserted=true;
					break;
				}
			}
			// No greater row was found, so the league is appended at the end.
			if(!inserted)
			{
				//no greater element found, append at the end
				model.addElement(league);
			}
		}
	}



	/**
	 * Creates the widgets, connects each button, list click and window close to its handler, and
	 * lays them out with GroupLayout; both list scroll panes are held at 164 pixels wide.
	 */
	private void initComponents()
	{
		jLabel1 = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		available_league_List = new JList();
		add_Button = new javax.swing.JButton();
		remove_all_Button = new javax.swing.JButton();
		remove_Button = new javax.swing.JButton();
		jScrollPane2 = new javax.swing.JScrollPane();
		league_List = new JList();
		jLabel2 = new javax.swing.JLabel();
		cancel_Button = new javax.swing.JButton();
		save_Button = new javax.swing.JButton();
		all_sports_Button = new javax.swing.JButton();

		// With DO_NOTHING_ON_CLOSE, the close button only reaches onWindowClosing, which treats it
		// as cancel and disposes through closeDialog.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Select sports");
		addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent evt)
			{
				onWindowClosing(evt);
			}
		});

		jLabel1.setText("Available sports:");

		available_league_List.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
				onAvailableMouse(me);
			}
		});

		jScrollPane1.setViewportView(available_league_List);

		add_Button.setText("Add ->");
		add_Button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onAddClicked(evt);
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

		league_List.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
				onSelectedMouse(me);
			}
		});

		jScrollPane2.setViewportView(league_List);

		jLabel2.setText("Selected sports:");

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

		all_sports_Button.setText("All Sports ->>");
		all_sports_Button.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				onAddAllClicked(evt);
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
			.addComponent(jLabel1)
			.addGroup(layout.createSequentialGroup()
			.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
			.addComponent(add_Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(remove_Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(remove_all_Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addComponent(all_sports_Button, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(jLabel2)
			.addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE))))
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
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
			.addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 316, Short.MAX_VALUE)
			.addComponent(jScrollPane1)
			.addGroup(layout.createSequentialGroup()
			.addComponent(add_Button)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(all_sports_Button)
			.addGap(21, 21, 21)
			.addComponent(remove_Button)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(remove_all_Button)))
			.addGap(18, 18, 18)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
			.addComponent(cancel_Button)
			.addComponent(save_Button))
			.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		pack();
	}



	void onCancelClicked(java.awt.event.ActionEvent evt)
	{
		closeDialog(false);
	}

	void onSaveClicked(java.awt.event.ActionEvent evt)
	{
		closeDialog(true);
	}

	void onWindowClosing(java.awt.event.WindowEvent evt)
	{
		closeDialog(false);
	}

	final void onAddClicked(java.awt.event.ActionEvent evt)
	{
		moveToSelected();
	}

	final void onRemoveClicked(java.awt.event.ActionEvent evt)
	{
		moveToAvailable();
	}

	final void onRemoveAllClicked(java.awt.event.ActionEvent evt)
	{
		// Selects every row and reuses moveToAvailable, so the returned leagues are put back in
		// sport-then-id order; an empty list yields an empty index array and nothing moves.
		DefaultListModel selected_league_model = (DefaultListModel)league_List.getModel();
		int size = selected_league_model.size();
		int[] indices=new int[size];
		for (int i=0;i<size;i++)
		{
			indices[i]=i;
		}
		league_List.setSelectedIndices(indices);
		moveToAvailable();
	}

	void onAvailableMouse(java.awt.event.MouseEvent evt)
	{
		// Only an exact click count of 2 moves the selection; single clicks just select.
		if(evt.getClickCount()==2)
			moveToSelected();
	}

	void onSelectedMouse(java.awt.event.MouseEvent evt)
	{
		if(evt.getClickCount()==2)
			moveToAvailable();
	}

	final void onAddAllClicked(java.awt.event.ActionEvent evt)
	{
		// Selects every available row and reuses moveToSelected, so the leagues are inserted
		// before the selected row of the selected list, if there is one, or appended otherwise.
		int size = available_league_List.getModel().getSize();
		available_league_List.setSelectionInterval(0, size-1);
		moveToSelected();
	}

	private javax.swing.JButton add_Button;
	private javax.swing.JButton all_sports_Button;
	private javax.swing.JList available_league_List;
	private javax.swing.JButton cancel_Button;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JLabel jLabel2;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane2;
	private javax.swing.JList league_List;
	private javax.swing.JButton remove_Button;
	private javax.swing.JButton remove_all_Button;
	private javax.swing.JButton save_Button;

}
