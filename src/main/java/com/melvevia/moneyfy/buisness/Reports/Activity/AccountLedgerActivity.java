package com.melvevia.moneyfy.buisness.Reports.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Not yet joined: its area's issue fills this screen.
 */
public class AccountLedgerActivity extends AppCompatActivity {
}
