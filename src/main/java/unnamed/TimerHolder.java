/*
 * Holder with two untyped slots, target and delegate, whose contents depend on the constructor;
 * each method casts them back to the types it expects. The roles are a file channel and lock for a
 * cross-process lock, an EditText and EmojiEditHelper for emoji input, a settings reader and key
 * for a cached settings lookup, a context and billing receiver, a container and name, or an
 * argument array to bind. A method called on a holder built for another role fails with
 * ClassCastException or NullPointerException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class TimerHolder implements BindableQuery, Resolver {
    public Object target;
    public final Object delegate;

    /**
     * Argument order is swapped relative to the two-Object constructor: the second argument
     * becomes target, which getName returns.
     */
    public TimerHolder(Object obj, Serializable s) {
        this.target = s;
        this.delegate = obj;
    }

    /**
     * Blocks in channel.lock until it holds an exclusive lock on a lock file in the app's files
     * directory, then returns a holder with the channel as target and the lock as delegate for
     * releaseLock. On an IOException, Error or OverlappingFileLockException it logs, releases
     * whatever it acquired while ignoring cleanup errors, and returns null, so callers must handle
     * null.
     */
    public static TimerHolder createProcessLock(Context context) {
        FileChannel channel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            final RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
            channel = randomAccessFile.getChannel();
            fileLock = channel.lock();
            return new TimerHolder(channel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                }
                catch (IOException ex3) {}
            }
            if (channel != null) {
                try {
                    channel.close();
                    return null;
                }
                catch (IOException ex4) {}
            }
            return null;
        }
    }

    /**
     * Stores jsValue under the name held in delegate, inside the container held in target, and
     * returns that same container.
     */
    @Override
    public final DependencyContainer resolve(final JsValue jsValue) {
        ((DependencyContainer)this.target).setLocal((String)this.delegate, jsValue);
        return (DependencyContainer)this.target;
    }


    @Override
    public final String getName() {
        return (String)this.target;
    }

    /**
     * NumberKeyListener and existing EmojiKeyWrapper instances come back unchanged and null stays
     * null; any other listener is wrapped once, and the instanceof check stops repeated calls from
     * nesting wrappers.
     */
    public final KeyListener wrapKeyListener(final KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            ((EmojiEditHelper)this.delegate).attacher.getClass();
            if (!(keyListener instanceof EmojiKeyWrapper)) {
                if (keyListener == null) {
                    return null;
                }
                if (!(keyListener instanceof NumberKeyListener)) {
                    return new EmojiKeyWrapper(keyListener);
                }
            }
        }
        return keyListener;
    }






    /**
     * Releases the lock before closing its channel; an IOException from release skips the close
     * and is only logged.
     */
    public final void releaseLock() {
        try {
            ((FileLock)this.delegate).release();
            ((FileChannel)this.target).close();
        } catch (IOException ex) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", (Throwable)ex);
        }
    }

    /**
     * Reads emojiCompatEnabled for the EditText in target, defaulting to true when the attribute
     * is absent, and applies it to the helper's text watcher only when the value changes.
     */
    public final void applyEmojiSettings(final AttributeSet set, final int n) {
        final TypedArray obtainStyledAttributes = ((EditText)this.target).getContext().obtainStyledAttributes(set, StyleableAttrs.AppCompatTextView, n, 0);
        boolean boolean1;
        try {
            if (obtainStyledAttributes.hasValue(StyleableAttrs.AppCompatTextView_emojiCompatEnabled)) {
                boolean1 = obtainStyledAttributes.getBoolean(StyleableAttrs.AppCompatTextView_emojiCompatEnabled, true);
            }
            else {
                boolean1 = true;
            }
        }
        finally {
            // Recycled in finally, so the TypedArray is given back even if reading the attribute
            // throws.
            obtainStyledAttributes.recycle();
        }
        final EmojiWatcher textWatcher = ((EmojiEditHelper)this.delegate).attacher.textWatcher;
        if (textWatcher.enabled != boolean1) {
            // Before toggling, removes the watcher's pending init callback from EmojiCompat's
            // callback list while holding the init write lock.
            if (textWatcher.callback != null) {
                final androidx.emoji2.text.EmojiCompat emojiCompat = androidx.emoji2.text.EmojiCompat.get();
                final EmojiWatcher.EmojiRefreshCallback callback = textWatcher.callback;
                emojiCompat.getClass();
                PackedMath.checkNotNull(callback, "initCallback cannot be null");
                final ReentrantReadWriteLock initLock = emojiCompat.mInitLock;
                ((ReadWriteLock)initLock).writeLock().lock();
                try {
                    emojiCompat.mInitCallbacks.remove(callback);
                }
                finally {
                    ((ReadWriteLock)initLock).writeLock().unlock();
                }
            }
            textWatcher.enabled = boolean1;
            // Only enabling triggers a refresh, which uses EmojiCompat's current load state.
            if (boolean1) {
                EmojiWatcher.refreshEmoji(androidx.emoji2.text.EmojiCompat.get().getLoadState(), textWatcher.editText);
            }
        }
    }




    /**
     * A null connection yields null and an existing EmojiInputWrapper is returned as is; anything
     * else is wrapped with the attacher's EditText and the given EditorInfo.
     */
    public final InputConnection wrapInputConnection(final InputConnection inputConnection, final EditorInfo editorInfo) {
        final EmojiEditHelper emojiEditHelper = (EmojiEditHelper)this.delegate;
        InputConnection inputConnection2;
        if (inputConnection == null) {
            emojiEditHelper.getClass();
            inputConnection2 = null;
        }
        else {
            final EmojiEditHelper.Attacher attacher = emojiEditHelper.attacher;
            attacher.getClass();
            if (!(inputConnection instanceof EmojiInputWrapper)) {
                return new EmojiInputWrapper(attacher.editText, inputConnection, editorInfo);
            }
            inputConnection2 = inputConnection;
        }
        return inputConnection2;
    }

    /**
     * Looks up the setting whose key is in delegate: the shared RemoteSettings cache is checked
     * under the class lock first, and the content provider is queried only on a miss.
     */
    public final Object queryValue()
    {
        SettingsReader owner = (SettingsReader) target;
        String key = (String) delegate;

        ContentResolver contentResolver = owner.context.getContentResolver();
        Uri contentUri = RemoteSettings.contentUri;
        Object token;

        synchronized (RemoteSettings.class) {
            // The first call creates the cache, clears the invalidation flag and registers a
            // SettingsObserver on the URI and its descendants. Later calls wipe every typed cache
            // and replace the version token only when getAndSet finds the flag set, clearing it in
            // the same atomic step.
            if (RemoteSettings.cache == null) {
                RemoteSettings.invalidated.set(false);
                RemoteSettings.cache = new HashMap(16, 1.0f);
                RemoteSettings.version = new Object();
                contentResolver.registerContentObserver(RemoteSettings.contentUri, true, new SettingsObserver());
            } else if (RemoteSettings.invalidated.getAndSet(false)) {
                RemoteSettings.cache.clear();
                RemoteSettings.booleanCache.clear();
                RemoteSettings.intCache.clear();
                RemoteSettings.longCache.clear();
                RemoteSettings.floatCache.clear();
                RemoteSettings.version = new Object();
            }
            // The token is captured inside the lock, before the query runs, and is handed to
            // storeValue together with the result.
            token = RemoteSettings.version;
            // Uses containsKey, so a key cached with a null value still counts as a hit and
            // returns null without a query.
            if (RemoteSettings.cache.containsKey(key)) {
                String cached = (String) RemoteSettings.cache.get(key);
                return cached != null ? cached : null;
            }
            int length = RemoteSettings.prefixes.length;
        }

        Cursor cursor = contentResolver.query(RemoteSettings.contentUri, null, null,
                new String[]{key}, null);

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String result = cursor.getString(1);
                    if (result != null && result.equals(null)) {
                        result = null;
                    }
                    RemoteSettings.storeValue(token, key, result);
                    return result != null ? result : null;
                } else {
                    // An empty result is stored as null for this key; a null cursor stores nothing
                    // and returns null.
                    RemoteSettings.storeValue(token, key, null);
                }
            } finally {
                cursor.close();
            }
        }

        return null;
    }



    /**
     * Unregisters the receiver reached through the billing receiver's manager delegate from the
     * context in target, then clears the registered flag, so a second call only logs a warning.
     */
    public final void unregisterReceiver() {
        final BillingReceiver receiver = (BillingReceiver) this.delegate;
        final Context context = (Context)this.target;
        if (!receiver.registered) {
            BillingLogger.warn("BillingBroadcastManager", "Receiver is not registered.");
            return;
        }
        context.unregisterReceiver((BillingReceiver)receiver.manager.delegate);
        receiver.registered = false;
    }

    /**
     * Binds each element of the Object array in delegate at a 1-based position: floats and doubles
     * through bindDouble, every integral boxed type through bindLong, booleans as 1 or 0, and byte
     * arrays, strings and null through their own binders. Example: {null, 5, "a", true} binds null
     * at 1, 5 at 2, a at 3 and 1 at 4. A null array binds nothing; an unsupported type throws
     * IllegalArgumentException after the earlier elements are already bound.
     */
    @Override
    public final void bindArguments(final StatementBinder binder) {
        final Object[] array = (Object[])this.delegate;
        if (array == null) {
            return;
        }
        for (int length = array.length, i = 0; i < length; ++i) {
            final Object o = array[i];
            final int n = i + 1;
            if (o == null) {
                binder.bindNull(n);
            }
            else if (o instanceof byte[]) {
                binder.bindBlob(n, (byte[])o);
            }
            else if (o instanceof Float) {
                binder.bindDouble(((Float)o).floatValue(), n);
            }
            else if (o instanceof Double) {
                binder.bindDouble((double)o, n);
            }
            else if (o instanceof Long) {
                binder.bindLong(n, (long)o);
            }
            else if (o instanceof Integer) {
                binder.bindLong(n, (int)o);
            }
            else if (o instanceof Short) {
                binder.bindLong(n, (short)o);
            }
            else if (o instanceof Byte) {
                binder.bindLong(n, (byte)o);
            }
            else if (o instanceof String) {
                binder.bindString(n, (String)o);
            }
            else {
                if (!(o instanceof Boolean)) {
                    throw new IllegalArgumentException("Cannot bind " + o + " at index " + n + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
                binder.bindLong(n, ((boolean)o) ? 1L : 0L);
            }
        }
    }

    /**
     * Stores both slots in the order given; createProcessLock passes the channel first and the
     * lock second.
     */
    public TimerHolder(final Object target, final Object delegate) {
        this.target = target;
        this.delegate = delegate;
    }

    /**
     * Only delegate is set; target stays null.
     */
    public TimerHolder(final MainThreadController obj) {
        this.delegate = obj;
    }

    /**
     * Accepts the binder only when its interface descriptor names the platform messenger, kept as
     * a Messenger in target, or the compat messenger, kept as a CompatMessenger in delegate; the
     * other slot is null. Any other descriptor is logged and rejected with RemoteException.
     */
    public TimerHolder(final IBinder binder) throws RemoteException {
        final String interfaceDescriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.target = new Messenger(binder);
            this.delegate = null;
            return;
        }
        if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            delegate = new CompatMessenger(binder);
            target = null;
            return;
        }
        final StringBuilder sb = new StringBuilder(String.valueOf(interfaceDescriptor).length() + 34);
        sb.append("Invalid interface descriptor: ");
        sb.append(interfaceDescriptor);
        Log.w("MessengerIpcClient", sb.toString());
        throw new RemoteException();
    }

    /**
     * Passes this holder and both listeners into the new BillingReceiver; target keeps the context
     * that unregisterReceiver uses.
     */
    public TimerHolder(final Context context, final PurchaseListener purchaseListener, final BillingCallback billingCallback) {
        this.target = context;
        this.delegate = new BillingReceiver(this, purchaseListener, billingCallback);
    }

    /**
     * Pairs a ReferenceList over a 16-slot Reference array with a fresh ReferenceQueue.
     */
    public TimerHolder() {
        this.target = new ReferenceList(new Reference[16]);
        this.delegate = new ReferenceQueue();
    }

    /**
     * Sets up the emoji role that applyEmojiSettings, wrapKeyListener and wrapInputConnection
     * expect: the EditText in target and an EmojiEditHelper for it in delegate.
     */
    public TimerHolder(final EditText editText) {
        target = editText;
        delegate = new EmojiEditHelper(editText);
    }
}
