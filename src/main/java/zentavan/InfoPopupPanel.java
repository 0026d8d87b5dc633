/*
 * Shows two bold, centered labels stacked with no gap, sportsbook text above game text, set by the
 * constructor and replaceable through the setters.
 */
package zentavan;

import javax.swing.GroupLayout;

public class InfoPopupPanel extends javax.swing.JPanel
{

	public InfoPopupPanel(String sportsbook, String game)
	{
        // Must run first, since it creates the labels that the calls below set.
        buildLayout();
        
		sportsbook_Label.setText(sportsbook);
		game_Label.setText(game);
	}
	
	public void setSportsbookText(String s)
	{
		sportsbook_Label.setText(s);
	}
	
	public void setGameText(String s)
	{
		game_Label.setText(s);
	}
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void buildLayout()
    {

        sportsbook_Label = new javax.swing.JLabel();
        game_Label = new javax.swing.JLabel();

        sportsbook_Label.setFont(new java.awt.Font("Tahoma", 1, 11));
        sportsbook_Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Placeholder text that the constructor always replaces.
        sportsbook_Label.setText("jLabel1");

        game_Label.setFont(new java.awt.Font("Tahoma", 1, 11));
        game_Label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        game_Label.setText("jLabel1");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Both labels take the panel's full width, preferring 127 pixels and free to stretch.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(sportsbook_Label, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
            .addComponent(game_Label, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(sportsbook_Label)
                .addGap(0, 0, 0)
                .addComponent(game_Label))
        );
    }


    private javax.swing.JLabel game_Label;
    private javax.swing.JLabel sportsbook_Label;
}
