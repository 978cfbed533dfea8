package com.melvevia.moneyfy.buisness.Sales.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Not yet joined: its area's issue fills this screen.
 */
public class UserSalesActivity extends AppCompatActivity {
}
