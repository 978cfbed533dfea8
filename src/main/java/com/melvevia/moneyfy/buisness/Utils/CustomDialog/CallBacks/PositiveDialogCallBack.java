/*
 * Reports only the positive button of a two-button dialog; negative presses and cancels are never
 * reported.
 */
package com.melvevia.moneyfy.buisness.Utils.CustomDialog.CallBacks;

public interface PositiveDialogCallBack {
    void onPositiveClick();
}
