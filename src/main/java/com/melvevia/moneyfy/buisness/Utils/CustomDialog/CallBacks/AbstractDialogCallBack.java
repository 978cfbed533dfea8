/*
 * Subclass to act on an accepted transaction password; only onPositiveClick must be overridden,
 * and Cancel does nothing unless overridden.
 */
package com.melvevia.moneyfy.buisness.Utils.CustomDialog.CallBacks;

/**
 * Called by the transaction password dialog once the server has accepted the password.
 */
public abstract class AbstractDialogCallBack {
    public abstract void onPositiveClick(String enteredPassword);

    public void onNegativeClick() {
    }
}
