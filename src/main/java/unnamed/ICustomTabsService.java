/*
 * Binder plumbing for the Custom Tabs service interface, identified by the descriptor string that
 * every call writes and checks. The abstract stub a_2 runs on the service side: onTransact checks
 * the descriptor, reads each argument in a fixed order, forwards to a CustomTabsService$a backend,
 * and writes a status followed by an int result. The proxy a_3 runs on the client side and packs
 * calls 2, 3 and 4 in the same order. Both sides mark an optional object with an int, 1 followed
 * by the object or 0 for null, so the writer and reader must stay in step field by field.
 */
package unnamed;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.browser.customtabs.CustomTabsService$a;

import java.util.ArrayList;

public interface ICustomTabsService extends IInterface {

    /**
     * Carried by transaction 4: a session, an optional URI, an optional Bundle and a list of
     * Bundles. The boolean result travels as 1 or 0.
     */
    boolean B(wm2 sessionToken, Uri uri, Bundle bundle, ArrayList list) throws RemoteException;

    /**
     * Carried by transaction 2, with a single long argument.
     */
    boolean F(long flags) throws RemoteException;

    /**
     * Carried by transaction 3, with only the session's binder.
     */
    boolean y(wm2 sessionToken) throws RemoteException;

    /**
     * Service-side base class. onTransact casts this to CustomTabsService$a, so only that subclass
     * can serve calls.
     */
    public abstract class a_2 extends Binder implements ICustomTabsService {
        public static final int a;

        static {
            a = 0;
        }

        public a_2() {
            // Registers this object under the descriptor, so a lookup in the same process through
            // queryLocalInterface can return it directly instead of a proxy.
            attachInterface(this, "android.support.customtabs.ICustomTabsService");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's interface query with the descriptor alone, with no
                // status header.
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.support.customtabs.ICustomTabsService");
                    return true;
                case 2:
                    // Throws SecurityException if the caller's interface token differs, before any
                    // argument is read.
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    boolean warmupResult = ((CustomTabsService$a) this).F(data.readLong());
                    // The status goes first, so the proxy's readException sees no error before it
                    // reads the int.
                    reply.writeNoException();
                    reply.writeInt(warmupResult ? 1 : 0);
                    return true;
                case 3:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    // wm2.a_2.a turns the raw binder back into a session object. The proxy writes
                    // a null binder when the session is null.
                    boolean newSessionResult = ((CustomTabsService$a) this).y(wm2.a_2.a(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(newSessionResult ? 1 : 0);
                    return true;
                case 4:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    wm2 sessionToken = wm2.a_2.a(data.readStrongBinder());
                    Uri url = null;
                    // A flag of 0 leaves url null. The same pattern guards extras, so the writer
                    // must put a flag before each optional field.
                    if (data.readInt() != 0) {
                        url = Uri.CREATOR.createFromParcel(data);
                    }

                    Bundle extras = null;
                    if (data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    }

                    // The list carries its own length header, so it needs no presence flag.
                    ArrayList otherLikelyBundles = data.createTypedArrayList(Bundle.CREATOR);
                    boolean result = ((CustomTabsService$a) this).B(sessionToken, url, extras, otherLikelyBundles);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                // Reads a command name and optional arguments, then replies with the backend's
                // Bundle behind the same 1-or-0 flag.
                case 5: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    String commandName = data.readString();
                    Bundle commandArgs = null;
                    if (data.readInt() != 0) {
                        commandArgs = Bundle.CREATOR.createFromParcel(data);
                    }

                    CustomTabsService$a backend = (CustomTabsService$a) this;

                    Bundle result3 = backend.this$0.a();
                    reply.writeNoException();
                    if (result3 != null) {
                        reply.writeInt(1);
                        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, the usual flag when a
                        // Parcelable is written as a return value.
                        result3.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // Reads a session and an optional Bundle. The reply is the backend's f() as 1 or
                // 0.
                case 6: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    IBinder sessionBinder = data.readStrongBinder();
                    wm2 sessionToken2 = wm2.a_2.a(sessionBinder);

                    Bundle bundle = null;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }

                    CustomTabsService$a backend2 = (CustomTabsService$a) this;
                    int result4 = backend2.this$0.f() ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(result4);
                    return true;
                }
                // Reads a session and an optional source URI. The reply is e() as 1 or 0.
                case 7:
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    IBinder sessionBinder2 = data.readStrongBinder();
                    wm2 sessionToken3 = wm2.a_2.a(sessionBinder2);

                    Uri postMessageSourceUrl = null;
                    if (data.readInt() != 0) {
                        postMessageSourceUrl = Uri.CREATOR.createFromParcel(data);
                    }

                    CustomTabsService$a backend3 = (CustomTabsService$a) this;
                    int result5 = backend3.this$0.e() ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(result5);
                    return true;
                // Reads a session, a message string and optional extras, in that order.
                case 8: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");
                    IBinder sessionBinder3 = data.readStrongBinder();
                    wm2 sessionToken4 = wm2.a_2.a(sessionBinder3);

                    String message = data.readString();

                    Bundle messageExtras = null;
                    if (data.readInt() != 0) {
                        messageExtras = Bundle.CREATOR.createFromParcel(data);
                    }

                    CustomTabsService$a backend4 = (CustomTabsService$a) this;
                    // d() already returns an int, so it is written as is and not folded to 1 or 0.
                    int result6 = backend4.this$0.d();
                    reply.writeNoException();
                    reply.writeInt(result6);
                    return true;
                }
                // Reads a session, an int, an optional URI and an optional Bundle, in that order.
                // The reply is g() as 1 or 0.
                case 9: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsService");

                    IBinder sessionBinder4 = data.readStrongBinder();
                    wm2 sessionToken5 = wm2.a_2.a(sessionBinder4);

                    int callerUid = data.readInt();

                    Uri originUri = null;
                    if (data.readInt() != 0) {
                        originUri = Uri.CREATOR.createFromParcel(data);
                    }

                    Bundle additionalExtras = null;
                    if (data.readInt() != 0) {
                        additionalExtras = Bundle.CREATOR.createFromParcel(data);
                    }

                    CustomTabsService$a backend5 = (CustomTabsService$a) this;
                    boolean isValid = backend5.this$0.g();
                    reply.writeNoException();
                    reply.writeInt(isValid ? 1 : 0);
                    return true;
                }
                default:
                    // Codes that are not listed go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side proxy that wraps the remote binder and turns each method into a synchronous
         * transaction.
         */
        public static final class a_3 implements ICustomTabsService {
            public final IBinder a;

            public a_3(IBinder remote) {
                this.a = remote;
            }

            @Override
            public final IBinder asBinder() {
                return a;
            }

            @Override
            public final boolean y(wm2 sessionToken) throws RemoteException {
                // Both parcels come from the shared pool. The finally block returns them to the
                // pool even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null session is sent as a null binder. The stub then rebuilds the session
                    // through wm2.a_2.a.
                    IBinder binder = sessionToken != null ? sessionToken.asBinder() : null;
                    data.writeStrongBinder(binder);
                    // Flags of 0 make this a two-way call, so the calling thread waits for the
                    // reply.
                    a.transact(3, data, reply, 0);
                    // Rethrows any exception the stub wrote, before the result is read.
                    reply.readException();
                    // Any nonzero int counts as true.
                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean F(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // Code 2 matches the stub's F case, which reads exactly one long.
                    data.writeLong(flags);
                    a.transact(2, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean B(wm2 session, Uri uri, Bundle features, ArrayList relatedUrls) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    IBinder sessionBinder = session != null ? session.asBinder() : null;
                    data.writeStrongBinder(sessionBinder);
                    // Writes 1 and then the URI, or just 0, to match the stub's readInt check.
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (features != null) {
                        data.writeInt(1);
                        features.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null list is written with length -1, and createTypedArrayList on the stub
                    // side turns it back into null.
                    data.writeTypedList(relatedUrls);
                    a.transact(4, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
