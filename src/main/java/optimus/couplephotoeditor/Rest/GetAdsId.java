package optimus.couplephotoeditor.Rest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads what the app's ad and promotion service keeps in the preferences file PREFS: the privacy
 * page link and the share message. Either is empty until that service has stored it.
 */
public class GetAdsId {
    public static final String PREFS = "ads";
    public static final String PRIVACY_LINK = "PrivacyLink";
    public static final String SHARE_CONTENT = "ShareContent";

    private SharedPreferences preferences;

    public GetAdsId(Activity activity) {
        preferences = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String mPrefPrivacyLink() {
        return preferences.getString(PRIVACY_LINK, "");
    }

    public String mPrefShareContent() {
        return preferences.getString(SHARE_CONTENT, "");
    }
}
