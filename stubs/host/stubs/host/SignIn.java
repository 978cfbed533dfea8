// Stand-in for the sign-in service, which is not part of this code: it stores the signed-in state
// the screens read, for a user of the stand-in server's data.
package stubs.host;

import android.content.Context;

import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;

import java.io.IOException;

import stubs.server.State;

public class SignIn {

    public static final String SEEDED_USER = "MF100001";

    public static State.User as(Context context, String userId) throws IOException {
        State.User user = State.load().user(userId);
        AppPreferences prefs = new AppPreferences(context);
        prefs.set(context.getString(R.string.user_id), user.id);
        prefs.set(context.getString(R.string.user_password), user.password);
        prefs.set(context.getString(R.string.deviceId), "device-" + user.id);
        prefs.set(context.getString(R.string.session_id), "session-" + System.currentTimeMillis());
        prefs.set(context.getString(R.string.user_name), user.name);
        prefs.set(context.getString(R.string.user_role), user.role);
        prefs.set(context.getString(R.string.user_role_id), Integer.parseInt(user.roleId));
        prefs.set(context.getString(R.string.user_email), user.email);
        prefs.set(context.getString(R.string.user_mobile), user.mobile);
        // Image links in the server's data name the server as ${server}.
        String server = System.getProperty(ApiClient.BASE_URL_SETTING, ApiClient.DEFAULT_BASE_URL).replaceAll("/api/$", "");
        prefs.set(context.getString(R.string.user_icon), user.icon == null ? "" : user.icon.replace("${server}", server));
        return user;
    }
}
