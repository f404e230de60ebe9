/*
 * Feeds Model objects to an Android spinner in the same way as the brand adapter. setItems swaps
 * in a list and notifies observers, the two view methods inflate rows when none is recycled and
 * write the model name into text1, and positionOf maps a name to its index. It accepts any List,
 * and its item ids come from model names rather than a constant.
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
import java.util.List;

import checks.Checks;
import catalog.Model;

public final class ModelSpinnerAdapter extends BaseAdapter {
    private final Context ctx;
    /**
     * Starts as an empty ArrayList, so getCount is 0 before setItems. After that it is the
     * caller's list itself, not a copy.
     */
    private List<Model> list;

    public ModelSpinnerAdapter(Context ctx) {
        Checks.checkParameterNotNull(ctx, "ctx");
        this.ctx = ctx;
        this.list = new ArrayList<>();
    }

    // Returns the position of the model with the given name, or 0 if none matches.
    public final int positionOf(String usersModel) {
        Checks.checkParameterNotNull(usersModel, "usersModel");
        Iterator<Model> it = this.list.iterator();
        // Example: names [X, Y] with "Y" yields 1. With "Z" the loop runs out and i is still 0.
        int i = 0;
        int position = 0;
        while (true) {
            if (it.hasNext()) {
                if (Checks.areEqual(it.next().getName(), usersModel)) {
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

    public final void setItems(List<Model> list) {
        Checks.checkParameterNotNull(list, "list");
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        Checks.checkParameterNotNull(viewGroup, "parent");
        // Passing false for attachToRoot leaves adding the row to the spinner. The final throw is
        // reached only if inflate returned null.
        if (view != null || (view = LayoutInflater.from(this.ctx).inflate(R.layout.spinner_item_layout, viewGroup, false)) != null) {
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
     * Two models with the same name get the same id, and a model whose name is null throws when
     * hashCode is called.
     */
    @Override
    public long getItemId(int i) {
        // Ids follow the model, so the spinner reports its selection again when a new brand's
        // list puts another model at the selected position.
        return this.list.get(i).getName().hashCode();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Checks.checkParameterNotNull(viewGroup, "parent");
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
     * No null check here, unlike the brand adapter: a null entry is returned as is, and an
     * out-of-range index throws from List.get.
     */
    @Override
    public Model getItem(int i) {
        return this.list.get(i);
    }
}
