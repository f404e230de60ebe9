// Starts the app as Android does, under Robolectric (its host here): the manifest's MAIN/LAUNCHER
// activity, then the screen it opens; prints what each screen shows. Run: mvn -q -Pstart test
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dortavio.routerpage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import catalog.Brand;
import catalog.Model;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's DHCP info names this machine as the gateway.
        DhcpInfo dhcp = new DhcpInfo();
        // Shift binds before OR, so this is 127 | 16777216 = 16777343. Its low byte holds 127 and
        // its high byte holds 1, which is the byte order DhcpInfo uses for 127.0.0.1.
        dhcp.gateway = 127 | 1 << 24;
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = open(launch);
        // The launcher is expected to show an AlertDialog on start. If there is no dialog, the
        // next line fails; if there is a dialog of another type, the cast fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        System.out.println("Dialog: " + title.getText());
        System.out.println("Buttons: " + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText()
                + " | " + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, so the activity the launcher starts is recorded
        // before it is read below.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity gives the intent the launcher started. If nothing was started, it
        // is null and open fails on getComponent.
        Activity main = open(shadowOf(launcher).getNextStartedActivity());
        Spinner brands = main.findViewById(R.id.brandsSpinner);
        Spinner models = main.findViewById(R.id.modelsSpinner);
        // The spinner items are catalog Brand and Model objects, so these casts fail if the
        // adapters hold another type.
        System.out.println("Brand: " + ((Brand) brands.getSelectedItem()).getName());
        System.out.println("Model: " + ((Model) models.getSelectedItem()).getName());
        System.out.println("Username: " + ((TextView) main.findViewById(R.id.tvUsername)).getText());
        System.out.println("Password: " + ((TextView) main.findViewById(R.id.tvPassword)).getText());
        FrameLayout frame = main.findViewById(R.id.webviewFrame);
        System.out.println("Web view loads: " + shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
    }

    /**
     * Starts the screen the intent names. The class is loaded by name and checked to be an
     * Activity, then built with the intent so its extras reach it and set up through resume. The
     * main looper is then idled so that posted work has run before views are read.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("== " + intent.getComponent().getClassName());
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
