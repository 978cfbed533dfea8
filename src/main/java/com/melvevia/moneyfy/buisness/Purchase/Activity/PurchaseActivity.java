package com.melvevia.moneyfy.buisness.Purchase.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Not yet joined: its area's issue fills this screen.
 */
public class PurchaseActivity extends AppCompatActivity {
}
