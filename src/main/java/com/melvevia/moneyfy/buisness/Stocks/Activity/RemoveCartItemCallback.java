/*
 * Runs when a removal is confirmed: it deletes the stored position from the activity's list, then
 * reprices through the delete path, passing the row view for its slide-out animation.
 */
package com.melvevia.moneyfy.buisness.Stocks.Activity;

import android.view.View;

import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CallBacks.PositiveDialogCallBack;

class RemoveCartItemCallback implements PositiveDialogCallBack {
    final CartStocksActivity activity;
    final int position;
    final View itemView;

    RemoveCartItemCallback(CartStocksActivity activity, int position, View itemView) {
        this.activity = activity;
        this.position = position;
        this.itemView = itemView;
    }

    @Override
    public void onPositiveClick() {
        activity.mCartOrderLists.remove(position);
        activity.getCartDataApi(true, false, itemView, null, position);
    }
}
