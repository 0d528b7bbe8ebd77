// Stand-in for the sign-in SDK's account: d(String) parses the saved JSON, and the account keeps it.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInAccount {
    public final JSONObject json;

    public GoogleSignInAccount(JSONObject json) {
        this.json = json;
    }

    /** Parses a saved account; throws JSONException when the text is not a JSON object. */
    public static GoogleSignInAccount d(String encoded) throws JSONException {
        return new GoogleSignInAccount(new JSONObject(encoded));
    }
}
