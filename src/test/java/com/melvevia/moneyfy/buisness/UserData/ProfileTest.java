/*
 * Covers the profile screens reached from the dashboard: the user detail, updating the profile
 * with a pin-code area, bank detail, PAN card upload, and both password changes, along with the
 * refusals. Each success test fills in the fields, submits, waits for the screen to finish, and
 * then reads what the server state stored. The helpers work together: dashboard turns off the
 * popup, fromDrawer goes through the "My Profile" group and passes the transaction password when
 * asked, and row finds a list row by its text once it is laid out.
 */
package com.melvevia.moneyfy.buisness.UserData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.AppTestBase;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.UserDetailActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.UserData.Activity.AddBankDetailActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.AddPanCardDetailActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.ChangePasswordActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.ChangeTransactionPasswordActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.UpdateProfileActivity;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import retrofit2.http.Query;

import java.io.ByteArrayInputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.time.Duration;

/** A tall screen, so that the drawer's list lays out all its rows. */
@Config(qualifiers = "h1400dp")
public class ProfileTest extends AppTestBase {

    // ---- one job each, opened from the dashboard

    @Test
    public void headerAndBottomBarShowTheUserDetail() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.userDetailView).performClick();
        UserDetailActivity detail = follow(dashboard, UserDetailActivity.class);
        // The detail loads from the server, so the test waits for the name before reading the bank
        // text.
        waitFor(() -> text(detail, R.id.userName).equals(user.name));
        assertTrue(text(detail, R.id.bankDetail).contains("State Bank of India"));
        // The bottom bar's profile button opens the same detail screen as the header.
        dashboard.findViewById(R.id.ProfileView).performClick();
        follow(dashboard, UserDetailActivity.class);
    }

    @Test
    public void updateProfilePicksAnAreaOfTheEnteredPinCode() {
        UpdateProfileActivity screen = fromDrawer("Update Profile", UpdateProfileActivity.class, false);
        waitFor(() -> text(screen, R.id.nameEt).equals(user.name));
        // The area already saved in the profile is shown as picked before anything is typed.
        assertTrue(((CompoundButton) row(screen.findViewById(R.id.recyclerView), "Connaught Place")).isChecked());
        type(screen, R.id.nameEt, "Asha V Verma");
        // A new pin code loads that code's areas, and Colaba is picked from them.
        type(screen, R.id.pinCodeEt, "400001");
        row(screen.findViewById(R.id.recyclerView), "Colaba").performClick();
        screen.findViewById(R.id.submitBtn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Asha V Verma", server.state().user(user.id).name);
        assertEquals("Colaba", server.state().user(user.id).profile.areaName);
        // The city was never typed; it is stored as Mumbai together with the area picked for pin
        // 400001.
        assertEquals("Mumbai", server.state().user(user.id).profile.city);
    }

    @Test
    public void bankDetailSendsThePickedBanksId() {
        // This item asks for the transaction password before the screen opens.
        AddBankDetailActivity screen = fromDrawer("Bank Detail", AddBankDetailActivity.class, true);
        type(screen, R.id.accountHolderNameEt, "Asha Verma");
        type(screen, R.id.accountNoEt, "50100123456789");
        type(screen, R.id.ifscCodeEt, "HDFC0000001");
        type(screen, R.id.branchNameEt, "Fort");
        RecyclerView banks = screen.findViewById(R.id.recyclerView);
        // The bank list loads from the server, so the test waits for both the adapter and all six
        // banks.
        waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getItemCount() == 6);
        type(screen, R.id.searchEt, "hdfc");
        // The search "hdfc" narrows the six banks to one.
        waitFor(() -> banks.getAdapter().getItemCount() == 1);
        row(banks, "HDFC Bank").performClick();
        // No other bank may show as picked once the search is cleared.
        type(screen, R.id.searchEt, "");
        waitFor(() -> banks.getAdapter().getItemCount() == 6);
        assertFalse(((CompoundButton) row(banks, "State Bank of India")).isChecked());
        screen.findViewById(R.id.submitBtn).performClick();
        waitFor(screen::isFinishing);
        // The id sent is the picked bank's (2), not its position in the filtered list, which was
        // 0.
        assertEquals(2, server.state().user(user.id).profile.bankId);
        assertEquals("50100123456789", server.state().user(user.id).profile.accountNo);
    }

    @Test
    public void panCardUploadsThePickedImage() {
        AddPanCardDetailActivity screen = fromDrawer("PAN Card", AddPanCardDetailActivity.class, false);
        type(screen, R.id.panNumberEt, "ABCDE1234F");
        screen.findViewById(R.id.chooseImageBtn).performClick();
        // Choosing an image starts a GET_CONTENT request for a result rather than reading a file
        // directly.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Uri uri = Uri.parse("content://test.files/pan_card.png");
        // Registers the bytes behind the URI, so that the screen can read the picked content
        // through its resolver.
        shadowOf(screen.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        // Returns the picked URI as if the chooser had answered.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        screen.findViewById(R.id.submitBtn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("ABCDE1234F", server.state().user(user.id).profile.panNumber);
        // The stored file name is the URI's last path segment, and the bytes arrive unchanged.
        assertEquals("pan_card.png", server.state().user(user.id).profile.panFileName);
        assertArrayEquals(image, server.state().user(user.id).profile.panImage);
    }

    @Test
    public void changedPasswordIsStoredSoLaterCallsPass() {
        ChangePasswordActivity screen = fromDrawer("Change Password", ChangePasswordActivity.class, false);
        type(screen, R.id.oldPasswordEt, "pass123");
        type(screen, R.id.newPasswordEt, "newpass9");
        screen.findViewById(R.id.submitBtn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("newpass9", server.state().user(user.id).password);
        // The detail only loads if the app now sends the new password, which shows it kept the
        // change for later calls.
        UserDetailActivity detail = start(UserDetailActivity.class);
        waitFor(() -> text(detail, R.id.userName).equals(user.name));
    }

    @Test
    public void changeTransactionPassword() {
        ChangeTransactionPasswordActivity screen = fromDrawer("Change Transaction Password", ChangeTransactionPasswordActivity.class, true);
        // The old transaction password is the same "1234" that fromDrawer entered to open the
        // screen.
        type(screen, R.id.oldPasswordEt, "1234");
        type(screen, R.id.newPasswordEt, "4321");
        screen.findViewById(R.id.submitBtn).performClick();
        waitFor(screen::isFinishing);
        assertEquals("4321", server.state().user(user.id).transactionPassword);
    }

    @Test
    public void noPasswordIsSentInTheUrl() {
        // Reflects over every endpoint parameter and fails, naming the method, if any @Query name
        // contains "password" in any case.
        for (Method call : EndPointInterface.class.getMethods())
            for (Annotation[] param : call.getParameterAnnotations())
                for (Annotation a : param)
                    assertFalse(call.getName(), a instanceof Query && ((Query) a).value().toLowerCase().contains("password"));
    }

    // ---- refusals

    @Test
    public void anEmptyFieldIsNotSent() {
        ChangePasswordActivity screen = start(ChangePasswordActivity.class);
        type(screen, R.id.oldPasswordEt, "pass123");
        screen.findViewById(R.id.submitBtn).performClick();
        // The missing new password is set as a field error, and the server's password stays
        // "pass123".
        assertEquals("Please enter new password", ((EditText) screen.findViewById(R.id.newPasswordEt)).getError().toString());
        assertEquals("pass123", server.state().user(user.id).password);
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        ChangePasswordActivity screen = start(ChangePasswordActivity.class);
        type(screen, R.id.oldPasswordEt, "wrong");
        type(screen, R.id.newPasswordEt, "newpass9");
        screen.findViewById(R.id.submitBtn).performClick();
        assertEquals("Old password is incorrect", dialogMessage());
        assertEquals("pass123", server.state().user(user.id).password);
        // Both the server and the password stored on the device keep the old value after the
        // refusal.
        assertEquals("pass123", new AppPreferences(screen).get(screen.getString(R.string.user_password)));
    }

    @Test
    public void anUnknownPinCodeListsNoArea() {
        UpdateProfileActivity screen = start(UpdateProfileActivity.class);
        waitFor(() -> text(screen, R.id.nameEt).equals(user.name));
        type(screen, R.id.pinCodeEt, "999999");
        // An unknown pin code is answered with a dialog and gives no area list.
        assertEquals("Invalid pin code", dialogMessage());
        screen.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please select area", ShadowToast.getTextOfLatestToast());
        // With no adapter on the list, no area can be picked, so the submit stops at the toast.
        assertNull(((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter());
    }

    // ---- helpers

    DashboardActivity dashboard() {
        server.state().dashboard.popup.active = false; // its dialog would come up over the screens
        return start(DashboardActivity.class);
    }

    /** Opens a "My Profile" item of the drawer, passing the transaction password when it asks. */
    <T extends Activity> T fromDrawer(String title, Class<T> screen, boolean asksPassword) {
        DashboardActivity dashboard = dashboard();
        RecyclerView drawer = dashboard.findViewById(R.id.recyclerView);
        row(drawer, "My Profile").performClick();
        row(drawer, title).performClick();
        // With the password, the dashboard starts the screen only after checking it, so the test
        // waits for that start before following.
        if (asksPassword) {
            enterTransactionPassword("1234");
            waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        }
        return follow(dashboard, screen);
    }

    /** The row of the list showing the text, once it shows. */
    static View row(RecyclerView list, String text) {
        // A one-element array lets the lambda hand back the found view.
        View[] found = new View[1];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lets the list lay out its rows
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i);
                // Rows with a title view are matched on it; other rows are matched on their radio
                // button.
                View t = v.findViewById(v.findViewById(R.id.title) != null ? R.id.title : R.id.radioBtn);
                if (((TextView) t).getText().toString().equals(text)) {
                    // A radio button is returned itself, so callers can read isChecked; any other
                    // match returns the whole row for clicking.
                    found[0] = t instanceof CompoundButton ? t : v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
