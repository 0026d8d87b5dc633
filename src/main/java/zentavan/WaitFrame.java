/*
 * Shows the progress of the schedule's line rewrite. The write call reports through this frame's
 * ScoreListener callbacks, which store the iteration count, line total and current position in
 * fields. Each callback then posts its label and progress bar changes to the event thread with
 * invokeLater. Those posted updates read fields that other callbacks set, so each label shows the
 * values stored most recently. When write returns, run refreshes the sport frames and the window
 * closes itself.
 */
package zentavan;

import com.valrofen.util.ScoreListener;
import drawtab.SportFrame;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.SwingUtilities;

/**
 * Progress window fed by Lines.write. run() reformats the lines with it as listener, refreshes all frames,
 * then closes it.
 */
public class WaitFrame extends javax.swing.JFrame implements ScoreListener, Runnable {
	/**
	 * Set to true by closeFrame. Nothing in this class sets it back to false, and because it is
	 * static it is shared by every WaitFrame.
	 */
	public static boolean finished = false; 
	/**
	 * Line total of the current iteration, which is also the progress bar maximum. Set by
	 * onRangeChanged and shown by onRangeReset.
	 */
	private int   total;
	/**
	 * Latest position, taken from the high value of onRangeReset and shown by onRangeChanged.
	 */
	private int   current;
	/**
	 * Iteration count from onSelected, used as the denominator of iteration_Label.
	 */
	private int	  total_iteration;

	
    private javax.swing.JLabel message_Label;
    private javax.swing.JProgressBar lines_ProgressBar;
    private javax.swing.JLabel value_Label;
    private javax.swing.JLabel iteration_Label;


    /**
     * Components are built first because the labels are null until initComponents runs. parent
     * must not be null, since its location and size are read.
     */
    public WaitFrame(javax.swing.JFrame parent, String message) {
        initComponents();

    	message_Label.setText(message);
    
        // position the dialog near 'parent'
        Point loc = parent.getLocation();
        Dimension size = parent.getSize();
        // Centers on parent. For example, a parent at x=100 and 800 wide with this frame 500 wide
        // gives x=100+(800-500)/2=250. A frame wider than parent gets a negative offset.
        setLocation(loc.x+(size.width-this.getWidth())/2,loc.y+(size.height-this.getHeight())/2);
        
        value_Label.setText("0/0");
    }

    public void closeFrame() {
    	// finished is set before the window is hidden and disposed.
    	finished = true;
    	this.setVisible(false);
    	this.dispose();
    }
    
    /**
     * Blocks its calling thread for the whole write. If it is called on the event thread, the
     * queued invokeLater updates are not painted until write ends.
     */
    @Override
    public void run() {
		// Reformats every line for the new odds format, reporting its progress to this frame, then
		// refreshes the frames.
		Main.gridModel.schedule.getLines().write(this);
		SportFrame.refreshAllFrames();
    	closeFrame();
    }
    
    @Override
    public void onSelected(int total_iteration) {
    	// The posted runnable reads this field when it runs, not when the call was made.
    	this.total_iteration = total_iteration;
    	
        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                	iteration_Label.setText("0/"+WaitFrame.this.total_iteration);
                }
            });    	
    }
    
    @Override
    public void onRangeChanged(final int iteration, final int total) {
        // The bar range is set on the caller's thread, while the text is posted. For example,
        // iteration 2 of 5, total 120 and current 40 show "2/5" and "40/120". The posted code
        // reads current when it runs.
        this.total = total;
        
        lines_ProgressBar.setMinimum(0);
        lines_ProgressBar.setMaximum(total);

        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                	iteration_Label.setText(iteration+"/"+total_iteration);
                	value_Label.setText(current+"/"+total);
                	lines_ProgressBar.setValue(current);
                }
            });    	
    }

    @Override
    public void onRangeReset(final int low, final int high) {
        // Only high is used: it becomes the current position and the bar value, and low is
        // ignored. The label's denominator is the total field, read when the runnable runs.
        this.current = high;

        SwingUtilities.invokeLater(
            new Runnable() {
                public void run() {
                	value_Label.setText(high+"/"+total);
                	lines_ProgressBar.setValue(high);
                }
            });    	
    }
    
    /**
     * Lays out the message on top, a full-width progress bar below it, and the iteration and value
     * labels on one baseline row.
     */
    private void initComponents() {
        message_Label = new javax.swing.JLabel();
        lines_ProgressBar = new javax.swing.JProgressBar();
        value_Label = new javax.swing.JLabel();
        iteration_Label = new javax.swing.JLabel();

        // The title-bar close button has no effect, so the window goes away through closeFrame.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Wait for process");

        // Style 0 is Font.PLAIN, at 14 points.
        message_Label.setFont(new java.awt.Font("Tahoma", 0, 14));
        message_Label.setText("jLabel1");

        value_Label.setText("jLabel1");

        iteration_Label.setText("jLabel1");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The value label keeps a fixed width of 393, and the iteration label takes the rest of
        // the row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(message_Label, javax.swing.GroupLayout.DEFAULT_SIZE, 482, Short.MAX_VALUE)
                    .addComponent(lines_ProgressBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(iteration_Label, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(value_Label, javax.swing.GroupLayout.PREFERRED_SIZE, 393, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(message_Label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lines_ProgressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(value_Label)
                    .addComponent(iteration_Label))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the frame to its layout, which gives the constructor a real width and height for
        // centering.
        pack();
    }    
    
}
