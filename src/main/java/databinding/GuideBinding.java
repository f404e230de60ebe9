/*
 * Gives typed access to the guide screen's views. inflate builds the guide layout without a
 * parent, and the private constructor looks up the ad container, list and toolbar inside its
 * LinearLayout root once. getRoot returns that root, and a root of any other type makes the cast
 * in inflate throw.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dortavio.routerpage.R;

/**
 * View binding of layout/guide.xml, written as the build tools generate it.
 */
public final class GuideBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout adContainer;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private GuideBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static GuideBinding inflate(LayoutInflater inflater) {
        return new GuideBinding((LinearLayout) inflater.inflate(R.layout.guide, null, false));
    }
}
