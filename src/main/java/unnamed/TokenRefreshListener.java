/*
 * Decides under the owner's lock whether to act, then calls owner.this$0.g() after releasing it.
 * The decision is owner.c when set and owner.this$0.a.h() when c is null, after owner.a() runs
 * first.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenRefreshListener implements Listenable {
    public final FirebaseMessaging.a_2 owner;

    public TokenRefreshListener(FirebaseMessaging.a_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void addListener(ResultCallback event) {
        FirebaseMessaging.a_2 owner = this.owner;
        boolean booleanValue;
        synchronized (owner) {
            owner.a();
            Boolean bool = owner.c;
            booleanValue = bool != null ? bool.booleanValue() : owner.this$0.a.h();
        }
        if (booleanValue) {
            com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
            owner.this$0.g();
        }
    }
}
