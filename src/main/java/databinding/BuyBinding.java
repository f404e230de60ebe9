/*
 * Gives typed access to the Buy screen's views. inflate builds the buy layout without a parent and
 * passes its LinearLayout root to the private constructor, which finds the buy button, price text
 * and toolbar by id once. getRoot hands the root back for use as content view.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.dortavio.routerpage.R;

/**
 * View binding of layout/buy.xml, written as the build tools generate it.
 */
public final class BuyBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button buyButton;
    public final TextView priceText;
    public final Toolbar toolbar;

    private BuyBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.buyButton = rootView.findViewById(R.id.buyButton);
        this.priceText = rootView.findViewById(R.id.priceText);
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BuyBinding inflate(LayoutInflater inflater) {
        return new BuyBinding((LinearLayout) inflater.inflate(R.layout.buy, null, false));
    }
}
