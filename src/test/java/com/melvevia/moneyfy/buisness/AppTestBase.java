/*
 * Base class for Robolectric screen tests. Before each test it starts a fresh local HTTP server on
 * a free port, points the API client at it through a system property and signs the app in as the
 * seeded user, and after each test it stops that server. The server answers on its own thread,
 * while Robolectric runs the main looper only when told, so every check that depends on a network
 * answer goes through waitFor, which idles the looper and polls. The other helpers act as a user
 * would: they start screens, follow the screen an activity opened, read dialogs, enter the
 * transaction password, drag lists and switch a VPN on or off.
 */
package com.melvevia.moneyfy.buisness;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import stubs.host.SignIn;
import stubs.server.StandInServer;
import stubs.server.State;

/**
 * Runs each test against a fresh stand-in server, signed in as its seeded franchise user.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Replaced in every test; subclasses read and change its state directly and lock on it
     * wherever the server thread may be reading it.
     */
    protected StandInServer server;
    protected State.User user;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so tests never clash on a fixed one.
        server = StandInServer.start(0);
        // Set before signing in and before any screen starts, so everything after this line uses
        // the new address; tests that need another address overwrite it the same way.
        System.setProperty(ApiClient.BASE_URL_SETTING, server.baseUrl());
        user = SignIn.as(RuntimeEnvironment.getApplication(), SignIn.SEEDED_USER);
        // Robolectric's media player knows no sound until told; the cart screens play short ones.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, while the server answers on its thread. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time; once they pass, the assert below fails the test with
        // "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs whatever the server's answers have posted to the main thread, and
            // only then is the condition checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A short sleep gives the server thread time to answer without busy-spinning.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() runs create, start, resume and makes the screen visible, so requests the screen
        // sends on start are already out when this returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen the given activity has just asked for. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity also removes the intent from the queue, so each started screen
        // can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was opened", next != null);
        assertTrue("opened " + next.getComponent().getClassName(),
                next.getComponent().getClassName().equals(screen.getName()));
        return start(screen, next);
    }

    /** The message of the newest alert dialog, once one with a message shows. */
    protected static String dialogMessage() {
        // Waits until the latest dialog is a showing AlertDialog, so a different kind of dialog
        // shown later hides an earlier alert from this check.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.widget.TextView message = dialog.findViewById(android.R.id.message);
        // When no message view is found, the result is the empty string rather than a failure.
        return message == null ? "" : message.getText().toString();
    }

    /** Types the transaction password into the open password dialog and submits it. */
    protected static void enterTransactionPassword(String password) {
        // The dialog's Submit handler is attached when the dialog shows.
        shadowOf(Looper.getMainLooper()).idle();
        // The newest dialog with the password field: the dashboard's popup may show after it.
        AlertDialog dialog = null;
        // Walks every shown dialog in order and keeps the last match, so the newest password
        // dialog wins; if none is open, dialog stays null and the next line throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.transactionPasswordEt) != null) {
                dialog = (AlertDialog) shown;
            }
        }
        ((EditText) dialog.findViewById(R.id.transactionPasswordEt)).setText(password);
        // The click runs the handler set in the dialog's show listener, which sends the password;
        // the answer arrives later, so callers must wait for its effect.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A finger drag up a list from its top far enough to reach its end. */
    protected static void dragToEnd(RecyclerView list) {
        // Row 0 must have a view holder before the drag starts, so the touches land on laid-out
        // content.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        long t = SystemClock.uptimeMillis();
        // Touches start in the horizontal middle, one pixel above the bottom edge.
        float x = list.getWidth() / 2f, y = list.getHeight() - 1;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The first move starts the drag (a row under the finger lets go), the second scrolls.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        // A 100000-pixel move is far beyond any list in these tests, so this one move reaches the
        // end; the cancel then ends the gesture without a row click.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 100000, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_CANCEL, x, y - 100000, 0));
    }

    /** Connects the device to a VPN, or takes it off again. */
    protected static void vpn(boolean on) {
        // Works on the shadow of the app's ConnectivityManager, the service Utility.isVpnConnected
        // reads through getAllNetworks and getNetworkCapabilities.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (on) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
            // Network equality goes by id, so a fresh instance with id 99 names the same network
            // in the add, set and remove calls.
            shadowOf(cm).addNetwork(ShadowNetwork.newInstance(99), null);
            shadowOf(cm).setNetworkCapabilities(ShadowNetwork.newInstance(99), capabilities);
        } else {
            shadowOf(cm).removeNetwork(ShadowNetwork.newInstance(99));
        }
    }
}
