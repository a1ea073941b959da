/*
 * Stand-in for Google Play services' sign-in, the service on a device that answers the intent of
 * GoogleSignInApi.getSignInIntent (it can't be had here): every sign-in is answered as one signed-in test account,
 * with the result intent Play services hands back ("googleSignInAccount", sent as a parcel, and "googleSignInStatus").
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public final class PlayServicesSignIn {
    public static final String ID = "104200000000000000001";
    public static final String EMAIL = "test.user@gmail.com";
    public static final String ID_TOKEN = "standin-id-token-" + ID;

    private PlayServicesSignIn() {
    }

    /** The result of a sign-in intent: the test account signed in. */
    public static Intent answer(Intent signInIntent) {
        if (!"com.google.android.gms.auth.GOOGLE_SIGN_IN".equals(signInIntent.getAction())) {
            throw new IllegalArgumentException("not a Google sign-in request: " + signInIntent);
        }
        Parcel parcel = Parcel.obtain();
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 3);
        SafeParcelWriter.writeString(parcel, 2, ID, false);
        SafeParcelWriter.writeString(parcel, 3, ID_TOKEN, false);
        SafeParcelWriter.writeString(parcel, 4, EMAIL, false);
        SafeParcelWriter.writeString(parcel, 5, "Test User", false);
        SafeParcelWriter.writeLong(parcel, 8, System.currentTimeMillis() / 1000 + 3600);
        SafeParcelWriter.writeString(parcel, 9, ID, false);
        SafeParcelWriter.writeTypedList(parcel, 10, new ArrayList<Scope>(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
        parcel.setDataPosition(0);
        GoogleSignInAccount account = GoogleSignInAccount.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
