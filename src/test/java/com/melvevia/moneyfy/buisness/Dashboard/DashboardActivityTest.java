package com.melvevia.moneyfy.buisness.Dashboard;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.melvevia.moneyfy.buisness.AppTestBase;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import org.junit.Test;

import stubs.server.State;

public class DashboardActivityTest extends AppTestBase {

    @Test
    public void showsTheWalletsTheServerComputed() {
        DashboardActivity activity = start(DashboardActivity.class);
        TextView mainWallet = activity.findViewById(R.id.mainWallet);
        String expected = "₹ " + new Utility().formatedAmount(
                State.money(server.state().balance(user.id, State.MAIN)));
        waitFor(() -> mainWallet.getText().toString().equals(expected));
        assertEquals(user.name, ((TextView) activity.findViewById(R.id.userName)).getText().toString());
    }
}
