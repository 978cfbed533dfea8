package com.melvevia.moneyfy.buisness.UserData.Activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Not yet joined: its area's issue fills this screen.
 */
public class AddPanCardDetailActivity extends AppCompatActivity {
}
