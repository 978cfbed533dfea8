package com.melvevia.moneyfy.buisness.HelpCenter.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Not yet joined: its area's issue fills this screen.
 */
public class ComposeComplaintActivity extends AppCompatActivity {
}
