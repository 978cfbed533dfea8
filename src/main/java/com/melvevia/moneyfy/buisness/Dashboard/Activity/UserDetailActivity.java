package com.melvevia.moneyfy.buisness.Dashboard.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Not yet joined: its area's issue fills this screen.
 */
public class UserDetailActivity extends AppCompatActivity {
}
