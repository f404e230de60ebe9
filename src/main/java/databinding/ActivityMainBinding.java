/*
 * Gives typed access to the views of the main screen layout. inflate builds the activity_main
 * layout without a parent, casts its root to CoordinatorLayout and passes it to the private
 * constructor. The constructor looks up each child view by id once and keeps it in a public final
 * field. getRoot returns that root for the caller to set as content view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.dortavio.routerpage.R;

/**
 * View binding of layout/activity_main.xml, written as the build tools generate it.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final FrameLayout adContainer;
    public final Spinner brandsSpinner;
    public final CardView cvBottomSheet;
    public final LinearLayout llDetails;
    public final Spinner modelsSpinner;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView tvPassword;
    public final TextView tvRouterIp;
    public final TextView tvUsername;
    public final FrameLayout webviewFrame;

    /**
     * Each field holds the result of findViewById on the root, so an id absent from the inflated
     * layout leaves its field null instead of failing here.
     */
    private ActivityMainBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        this.adContainer = rootView.findViewById(R.id.adContainer);
        this.brandsSpinner = rootView.findViewById(R.id.brandsSpinner);
        this.cvBottomSheet = rootView.findViewById(R.id.cvBottomSheet);
        this.llDetails = rootView.findViewById(R.id.llDetails);
        this.modelsSpinner = rootView.findViewById(R.id.modelsSpinner);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.tvPassword = rootView.findViewById(R.id.tvPassword);
        this.tvRouterIp = rootView.findViewById(R.id.tvRouterIp);
        this.tvUsername = rootView.findViewById(R.id.tvUsername);
        this.webviewFrame = rootView.findViewById(R.id.webviewFrame);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout params from the XML are not applied against any
     * container. The cast throws ClassCastException if the layout's root is not a
     * CoordinatorLayout.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
