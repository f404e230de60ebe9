/*
 * Feeds Brand objects to an Android spinner. setItems swaps in a new backing list and notifies
 * observers. getView and getDropDownView inflate a row when no recycled view is given and write
 * the brand name into its text1 view. positionOf maps a name back to an index. Each index-taking
 * method reads the current list directly, so positions hold only against the list last passed to
 * setItems.
 */
package app.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dortavio.routerpage.R;

import java.util.ArrayList;
import java.util.Iterator;

import checks.Checks;
import catalog.Brand;

/**
 * Spinner adapter showing brand names; the list starts empty until setItems supplies one.
 */
public final class BrandSpinnerAdapter extends BaseAdapter {
    private final Context ctx;
    /**
     * setItems replaces this with the caller's list itself, so the adapter sees later changes the
     * caller makes to that list.
     */
    private ArrayList<Brand> list;

    public BrandSpinnerAdapter(Context ctx) {
        Checks.checkParameterNotNull(ctx, "ctx");
        this.ctx = ctx;
        this.list = new ArrayList<>();
    }

    // Returns the position of the brand with the given name, or 0 if none matches.
    public final int positionOf(String usersBrand) {
        Checks.checkParameterNotNull(usersBrand, "usersBrand");
        Iterator<Brand> it = this.list.iterator();
        // i stays 0 when nothing matches, so a miss and a match at index 0 both give 0. Example:
        // names [A, B, C] with "C" gives 2, with "D" gives 0.
        int i = 0;
        int position = 0;
        while (true) {
            if (it.hasNext()) {
                // The first match ends the loop, so with duplicate names the earlier index is
                // returned.
                if (Checks.areEqual(it.next().getName(), usersBrand)) {
                    i = position;
                    break;
                }
                position++;
            } else {
                break;
            }
        }
        if (i < 0) {
            return 0;
        }
        return i;
    }

    public final void setItems(ArrayList<Brand> list) {
        Checks.checkParameterNotNull(list, "list");
        this.list = list;
        // Tells registered observers the data changed, so attached views re-read the new list.
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        Checks.checkParameterNotNull(viewGroup, "parent");
        // A recycled view is reused as is. Otherwise the row is inflated with attachToRoot false,
        // leaving the spinner to add it. The final throw is reached only if inflate returned null.
        if (view != null || (view = LayoutInflater.from(this.ctx).inflate(R.layout.spinner_item_layout, viewGroup, false)) != null) {
            // Looks up the text view in the row layout and puts the brand name there; a row
            // lacking it throws.
            View label = view.findViewById(android.R.id.text1);
            if (label != null) {
                ((TextView) label).setText(this.list.get(i).getName());
                return view;
            }
            throw new NullPointerException("null cannot be cast to non-null type android.widget.TextView");
        }
        throw new NullPointerException();
    }

    /**
     * Every brand reports id 0, so ids cannot tell brands apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Checks.checkParameterNotNull(viewGroup, "parent");
        // The closed spinner inflates a different layout from the drop-down rows.
        if (view != null || (view = LayoutInflater.from(this.ctx).inflate(android.R.layout.simple_spinner_item, viewGroup, false)) != null) {
            View label = view.findViewById(android.R.id.text1);
            if (label != null) {
                ((TextView) label).setText(this.list.get(i).getName());
                return view;
            }
            throw new NullPointerException("null cannot be cast to non-null type android.widget.TextView");
        }
        throw new NullPointerException();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    /**
     * An index outside the list throws from ArrayList.get. A null entry at a valid index is
     * rejected by the Checks call.
     */
    @Override
    public Brand getItem(int i) {
        Brand brand = this.list.get(i);
        Checks.checkValueNotNull(brand, "list[position]");
        return brand;
    }
}
