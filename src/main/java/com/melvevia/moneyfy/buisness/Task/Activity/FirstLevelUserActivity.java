package com.melvevia.moneyfy.buisness.Task.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Not yet joined: its area's issue fills this screen.
 */
public class FirstLevelUserActivity extends AppCompatActivity {
}
