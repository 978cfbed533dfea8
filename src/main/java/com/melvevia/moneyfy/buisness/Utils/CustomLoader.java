/*
 * A Dialog used as a loading indicator. Only the constructor taking a theme sets the custom_loader
 * layout; the other two give a dialog with no content view.
 */
package com.melvevia.moneyfy.buisness.Utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.melvevia.moneyfy.buisness.R;

public class CustomLoader extends Dialog {

    public CustomLoader(Context context) {
        super(context);
    }

    public CustomLoader(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.custom_loader);
    }

    public CustomLoader(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

}
