/*
 * Fills the title, message and post-date texts from the NotificationList extra, then decides on
 * two optional parts. The image is loaded with Glide using MyApplication's shared rectangle
 * options, and the link button opens the notification URL in whatever app handles ACTION_VIEW.
 * Each part is shown only when its string is non-empty and contains "http"; otherwise its view is
 * hidden. The activity closes itself when the extra is absent.
 */
package com.melvevia.moneyfy.buisness.Notifications.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.melvevia.moneyfy.buisness.Api.Object.NotificationList;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.MyApplication;

/**
 * Shows one notification, passed as the "NotificationData" extra.
 */
public class NotificationDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("Notification");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // getSerializableExtra returns null when the extra is absent, and the screen then finishes
        // before any view is filled.
        NotificationList notification = (NotificationList) getIntent().getSerializableExtra("NotificationData");
        if (notification == null) {
            finish();
            // finish() does not end onCreate, so this return keeps the code below from reading the
            // null object.
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(notification.getTitle());
        ((TextView) findViewById(R.id.message)).setText(notification.getMessage());
        ((TextView) findViewById(R.id.date)).setText(notification.getPostDate());
        ImageView image = findViewById(R.id.image);
        // Example: a null or empty image string hides the view, while a string containing "http"
        // is loaded into it.
        if (!TextUtils.isEmpty(notification.getImage()) && notification.getImage().contains("http")) {
            Glide.with(this).load(notification.getImage()).apply(MyApplication.optionsRectangleImage).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
        View openLink = findViewById(R.id.openLink);
        if (!TextUtils.isEmpty(notification.getUrl()) && notification.getUrl().contains("http")) {
            // The URL is parsed only when the button is tapped.
            openLink.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(notification.getUrl()))));
        } else {
            openLink.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
