/*
 * Check box drawn in the shared plain font.
 */
package galladex;

import javax.swing.JCheckBox;

import zentavan.UiFonts;

public class TreeCheckBox extends JCheckBox {
    
    public TreeCheckBox() {
        super();
        setFont(UiFonts.plainFont());
    }
}
