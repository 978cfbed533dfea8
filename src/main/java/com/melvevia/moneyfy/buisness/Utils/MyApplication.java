/*
 * Shares three Glide option sets as static fields, built once when the class loads, so every image
 * load uses the same placeholder and error drawable. Square images are center-cropped, rectangles
 * fit inside their view, and user pictures are cropped to a circle.
 */
package com.melvevia.moneyfy.buisness.Utils;

import android.app.Application;

import com.bumptech.glide.request.RequestOptions;
import com.melvevia.moneyfy.buisness.R;

/**
 * The application. It holds the Glide options shared by the screens' image views.
 */
public class MyApplication extends Application {

    public static RequestOptions optionsSquareImage = new RequestOptions()
            .placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).centerCrop();
    public static RequestOptions optionsRectangleImage = new RequestOptions()
            .placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).fitCenter();
    public static RequestOptions optionsCircleUserImage = RequestOptions.circleCropTransform()
            .placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder);
}
