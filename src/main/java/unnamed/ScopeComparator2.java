/*
 * Orders Google Scope objects by the natural compareTo order of their b field.
 */
package unnamed;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * 用于将 {@link Scope} 对象与 {@link Scope#b}
 * 按字母顺序 进行比较的比较器.
 */
public final class ScopeComparator2 implements Comparator<Scope> {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final ScopeComparator2 INSTANCE = new ScopeComparator2();

    @Override // Comparator
    public final int compare(Scope scope1, Scope scope2) {
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return scope1.b.compareTo(scope2.b);
    }
}
