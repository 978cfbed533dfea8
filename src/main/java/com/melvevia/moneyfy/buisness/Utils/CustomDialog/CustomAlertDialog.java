/*
 * Builds every alert dialog the screens show from the one Context passed in. The simple dialogs
 * only dismiss themselves; the two-button, task and password dialogs hand control back through a
 * callback, and only from the positive button. The password dialog replaces its Submit click after
 * showing so that a refused password leaves it open. checkTransactionPassword then refuses to send
 * while a VPN is up, sends the entered password with the stored identity to UserTransactionLogin,
 * and only on status "1" dismisses the dialog and calls back.
 */
package com.melvevia.moneyfy.buisness.Utils.CustomDialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.melvevia.moneyfy.buisness.Api.Object.TaskList;
import com.melvevia.moneyfy.buisness.Api.Response.BasicResponse;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CallBacks.AbstractDialogCallBack;
import com.melvevia.moneyfy.buisness.Utils.CustomDialog.CallBacks.PositiveDialogCallBack;
import com.melvevia.moneyfy.buisness.Utils.CustomLoader;
import com.melvevia.moneyfy.buisness.Utils.NativeUtil;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's dialogs: messages, confirmations, the VPN warning, the update prompt, the task detail
 * and the transaction password check.
 */
public class CustomAlertDialog {

    /**
     * Every builder except versionDialog uses this context, so it must be able to host an
     * AppCompat-themed window, as androidx AlertDialog.Builder requires.
     */
    private final Context mContext;

    public CustomAlertDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Receives the task link with its placeholders filled in, and the task's campaign id, when the
     * user presses the start button.
     */
    public interface ExtraTaskDialogCallBack {
        void onBtnClick(String redirectUrl, String taskId);
    }

    /**
     * Pressing the button only dismisses and nothing is reported back; use
     * showTwoBtnDialogWithCallBack when the caller must react.
     */
    public void showOneBtnDialog(String title, String msg, String btn, boolean cancelable) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(btn, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Only the positive button reports back; the negative button and, when cancelable, back or an
     * outside tap just dismiss without any call, so a null callBack fails only on a positive
     * press.
     */
    public void showTwoBtnDialogWithCallBack(String title, String msg, String positiveBtn, String negativeBtn,
                                             boolean cancelable, PositiveDialogCallBack callBack) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setPositiveButton(positiveBtn, (dialog, which) -> {
                    dialog.dismiss();
                    callBack.onPositiveClick();
                })
                .setNegativeButton(negativeBtn, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void showVpnEnableDialog() {
        // Shown through the errorDialog instance handed to checkTransactionPassword, so the
        // warning uses that instance's context.
        showOneBtnDialog(mContext.getString(R.string.vpn_title), mContext.getString(R.string.vpn_msg), "Ok", true);
    }

    /**
     * Shown when the server says this version is out of date; the button opens the app's store page.
     */
    public void versionDialog(Activity activity) {
        // Built on the given activity rather than mContext and not cancelable, so back and outside
        // taps cannot close it; pressing Update closes it as any builder button does.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_msg)
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> {
                    try {
                        // A market: link needs an app that handles it; without one startActivity
                        // throws ActivityNotFoundException, which is turned into an error dialog
                        // instead of a crash.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        showOneBtnDialog("Error!", e.getMessage(), "Ok", true);
                    }
                })
                .show();
    }

    /**
     * Shows a task's description; its button hands the task's link, with the user's, the device's
     * and the task's own values in its placeholders, and the campaign id to the caller.
     */
    public void showExtraTaskDialog(TaskList taskList, String typeId, String userId, String deviceId,
                                    ExtraTaskDialogCallBack callBack) {
        // Each pair is a token and its value; {USERID} and {CLICKID} both take the user id, and
        // {DEVICEID} and {ANDROIDID} both take the device id. Example: a link ending
        // "?u={USERID}&c={CLICKID}" with user id 42 becomes "?u=42&c=42".
        String[][] placeholders = {{"{USERID}", userId}, {"{CLICKID}", userId}, {"{DEVICEID}", deviceId},
                {"{ANDROIDID}", deviceId}, {"{CAMPAIGNID}", taskList.getCampaignId()}, {"{OFFERID}", taskList.getOfferId()},
                {"{VENDORID}", taskList.getVendorId()}, {"{AMOUNT}", taskList.getAmount()}};
        String link = taskList.getuRL();
        // Each token is replaced everywhere it occurs, in table order. A null link stays null and
        // is passed on as null, and a token whose value is null stays in the link as written.
        for (String[] placeholder : placeholders) {
            if (link != null && placeholder[1] != null) {
                link = link.replace(placeholder[0], placeholder[1]);
            }
        }
        // Copied into a local that is never reassigned, because the button lambda cannot capture
        // link, which the loop reassigns.
        String redirectUrl = link;
        // The long description is used when present, and the short one when the long one is null
        // or empty.
        new AlertDialog.Builder(mContext)
                .setTitle(taskList.getAppName())
                .setMessage(TextUtils.isEmpty(taskList.getLongDesc()) ? taskList.getShortDesc() : taskList.getLongDesc())
                .setPositiveButton(R.string.start_task, (dialog, which) -> {
                    dialog.dismiss();
                    // The campaign id is read from the task again here, not taken from the
                    // placeholder table.
                    callBack.onBtnClick(redirectUrl, taskList.getCampaignId());
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Asks for the transaction password and calls back only after the server has accepted it
     * (UserTransactionLogin); otherwise the server's message is shown.
     */
    public void openPasswordDialog(boolean cancelable, boolean showLoader, boolean showError,
                                   AppPreferences appPreferences, CustomAlertDialog errorDialog,
                                   CustomLoader loader, AbstractDialogCallBack callBack) {
        // The id lets the dialog's field be found later, as the tests do; the password variation
        // masks what is typed.
        EditText passwordEt = new EditText(mContext);
        passwordEt.setId(R.id.transactionPasswordEt);
        passwordEt.setHint(R.string.transaction_password);
        passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Submit gets no listener here; the handler set in the show listener below replaces the
        // button's click, so the dialog stays open until the server accepts. Cancel dismisses and
        // then calls onNegativeClick, but closing by back or an outside tap when cancelable calls
        // nothing.
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.transaction_password)
                .setView(passwordEt)
                .setCancelable(cancelable)
                .setPositiveButton("Submit", null)
                .setNegativeButton("Cancel", (d, which) -> callBack.onNegativeClick())
                .create();
        // getButton returns null until the dialog has been shown, which is why the click handler
        // is attached from the show listener.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String entered = passwordEt.getText().toString().trim();
            // The text is trimmed first, so input of only spaces counts as empty and shows the
            // field error without sending any request.
            if (entered.isEmpty()) {
                passwordEt.setError(mContext.getString(R.string.enter_transaction_password));
                return;
            }
            checkTransactionPassword(entered, showLoader, showError, appPreferences, errorDialog, loader, dialog, callBack);
        }));
        dialog.show();
    }

    private void checkTransactionPassword(String entered, boolean showLoader, boolean showError,
                                          AppPreferences appPreferences, CustomAlertDialog errorDialog,
                                          CustomLoader loader, AlertDialog dialog, AbstractDialogCallBack callBack) {
        // Checked before the loader shows, so with a VPN up no request goes out and the password
        // dialog stays open behind the VPN warning.
        if (new Utility().isVpnConnected(mContext)) {
            errorDialog.showVpnEnableDialog();
            return;
        }
        // Both callbacks below dismiss the loader even when showLoader is false, so loader must
        // not be null in either case.
        if (showLoader) {
            loader.show();
        }
        // The user id value joins four parts with a no-break space: app key, stored device id,
        // user id and session id, in that order. Example: key K, device D, user 7 and session S
        // give "K D 7 S" with no-break spaces between them.
        String sp = String.valueOf('\u00A0');
        String userId = new NativeUtil().stringKey() + sp + appPreferences.get(mContext.getString(R.string.deviceId)) + sp
                + appPreferences.get(mContext.getString(R.string.user_id)) + sp + appPreferences.get(mContext.getString(R.string.session_id));
        EndPointInterface apiInterface = ApiClient.getClient().create(EndPointInterface.class);
        // Sends the stored login password along with the entered transaction password; on Android
        // Retrofit runs both callbacks on the main thread, so they may touch the dialog directly.
        apiInterface.UserTransactionLogin(userId, appPreferences.get(mContext.getString(R.string.user_password)), entered)
                .enqueue(new Callback<BasicResponse>() {
                    @Override
                    public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
                        loader.dismiss();
                        BasicResponse body = response.body();
                        // Only a body whose status is exactly the string "1" counts as accepted;
                        // an HTTP error gives a null body and falls to the error branch with the
                        // generic message.
                        if (body != null && "1".equals(body.getStatus())) {
                            dialog.dismiss();
                            // Passes on the trimmed text, so the caller gets exactly the password
                            // the server checked.
                            callBack.onPositiveClick(entered);
                        } else if (showError) {
                            // With showError false a refusal is silent, and the password dialog
                            // simply stays open.
                            errorDialog.showOneBtnDialog("Error!", body != null ? body.getMessage()
                                    : mContext.getString(R.string.something_error), "Ok", true);
                        }
                    }

                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                        // Reached on a lost connection, a timeout or a body that cannot be parsed;
                        // the dialog stays open so the user can submit again.
                        loader.dismiss();
                        if (showError) {
                            errorDialog.showOneBtnDialog("Network issue!", t.getMessage(), "Ok", true);
                        }
                    }
                });
    }
}
