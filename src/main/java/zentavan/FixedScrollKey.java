/*
 * Builds text sort keys for schedule items and orders pairs of key and FixedScrollData by the key
 * first and the data second. Keys come from labelFor, which looks up a game or prop item in
 * Main.gridModel.schedule. It joins the formatted start date with an id or prop number. Keys are
 * compared as strings, character by character.
 */
package zentavan;

import com.valrofen.data.Event;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Item;
import com.valrofen.util.Utils;

/** Sort key pairing a FixedScrollData with a label */
public class FixedScrollKey implements Comparable
{
    public FixedScrollKey(FixedScrollData data, String key)
    {
        this.data = data;
        this.key = key;
    }

    public FixedScrollKey(FixedScrollData data, int index)
    {
        this.data = data;
        this.key = keyFor(index);
    }

    /**
     * The index is passed as the event id, so it is looked up as a game first and then as a prop
     * item.
     */
    public static String keyFor(int index)
    {
        return labelFor(0, index);
    }

    /** item_id is the id of a prop item. event_id is the id of a game, or else of a prop item */
    public static String labelFor(int item_id, int event_id)
    {
        String label = "";
        Prop_Item prop_item = null;

        if(item_id != 0)
        {
            prop_item = (Prop_Item)Main.gridModel.schedule.getPropItems().get(item_id);
        }
        if(prop_item != null)
        {
            Prop prop = prop_item.getProp();
            // Props with more than two items get one key per item id. Smaller props use the prop
            // number, so both sides of a two-item prop share a key and are ordered by their data.
            if(prop.getPropItems().size() > 2)
            {
                label = Utils.formatDate(prop.getEvent().getStartDate()) + item_id;
            }
            else
            {
                label = Utils.formatDate(prop.getEvent().getStartDate()) + prop.getNumber();
            }
        }
        else if(event_id != 0)
        {
            // An event_id that is not a game is retried as a prop item id, using the same
            // item-count rule as above.
            Event game = (Event)Main.gridModel.schedule.getEvents().get(event_id);
            if(game != null)
            {
                label = Utils.formatDate(game.getStartDate()) + event_id;
            }
            else
            {
                prop_item = (Prop_Item)Main.gridModel.schedule.getPropItems().get(event_id);
                if(prop_item != null)
                {
                    Prop prop = prop_item.getProp();
                    if(prop.getPropItems().size() > 2)
                    {
                        label = Utils.formatDate(prop.getEvent().getStartDate()) + event_id;
                    }
                    else
                    {
                        label = Utils.formatDate(prop.getEvent().getStartDate()) + prop.getNumber();
                    }
                }
            }
        }
        // Empty when both ids are 0 or no matching game or prop item exists, so such keys sort
        // before any non-empty key.
        return label;
    }

    @Override
    public int compareTo(Object t)
    {
        int ret = 0;

        // A null argument sorts this key after it; an object of any other class fails the cast
        // with a ClassCastException.
        if(t == null)
        {
            ret = 1;
        }
        else
        {
            FixedScrollKey to_key = (FixedScrollKey)t;

            if(this.key.compareTo(to_key.key) > 0)
            {
                ret = 1;
            }
            else if(this.key.compareTo(to_key.key) < 0)
            {
                ret = -1;
            }
            else
            {
                // Equal keys are ordered by their data, so two entries compare equal only when
                // both key and data tie.
                ret = this.data.compareTo(to_key.data);
            }
        }
        return ret;
    }

    @Override
    public boolean equals(Object o)
    {
        boolean result = false;

        if(o != null && this.getClass() == o.getClass())
        {
            // Equality follows compareTo, matching the ordering used for sorting.
            result = (compareTo((FixedScrollKey)o) == 0);
        }
        return result;
    }

    @Override
    public int hashCode()
    {
        int hash = 3;
        hash = 43 * hash + (this.data != null ? this.data.hashCode() : 0);
        hash = 43 * hash + (this.key != null ? this.key.hashCode() : 0);
        return hash;
    }

    public FixedScrollData data;
    public String key;
}
