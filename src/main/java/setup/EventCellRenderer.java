package setup;

import com.valrofen.data.Event;
import com.valrofen.data.Prop;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class EventCellRenderer implements ListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        //an Event gets an event panel, anything else is treated as a Prop.
        if (value.getClass() == Event.class) {
            return new EventPanel((Event) value, isSelected, list);

        }

        // Event subclasses also land here, as the check needs an exact class match; other non-Prop
        // values throw.
        return new EventPanel((Prop) value, isSelected, list);
    }
}
