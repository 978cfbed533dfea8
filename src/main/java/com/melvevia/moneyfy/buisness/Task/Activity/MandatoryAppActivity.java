package com.melvevia.moneyfy.buisness.Task.Activity;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

/**
 * Not yet joined: the tasks issue fills this screen.
 */
public class MandatoryAppActivity extends AppCompatActivity {
    public void setAdapterBanner(RelativeLayout adContainer, CardView adParentView) {
    }
}
