/*
 * Resolves one named flag value and caches it for each global generation. getValue compares
 * cachedGeneration with the static generation counter, and reloads under the instance lock only
 * when the counter is ahead. A reload reads a snapshot from the shared FlagContext, then a
 * content-provider or service-locator source, then local prefs, then the default. Subclasses turn
 * the raw result into a typed value in parseValue. flagStore must be set before any reload, or
 * getValue throws IllegalStateException.
 */
package unnamed;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

// 懒加载+缓存：按名称从各配置来源读取值，并按全局代数缓存结果
public abstract class CachedFlag
{
    /**
     * Shared by every flag. Each reload copies it once into a local, so the null check and the
     * later uses see the same object.
     */
    @Nullable
    public static volatile FlagContext flagStore;
    public final Object defaultValue;
    public final String flagName;
    public volatile Object cachedValue;
    /**
     * Starts at -1, below the counter's initial 0, so the first getValue call always loads.
     */
    public volatile int cachedGeneration = -1;
    public final FlagSpec source;
    public static final Object lock = new Object();

    public CachedFlag(FlagSpec source, String flagName, Object defaultValue) {
        if (source.uri == null) throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        this.source = source;
        this.flagName = flagName;
        this.defaultValue = defaultValue;
    }

    /**
     * 优先级1. 存在快照时，使用快照中的值（快照中没有则为默认值）
     * 优先级2. ContentProvider 或全局配置源中的值
     * 优先级3. 本地 PrefsStore 中的值（noFallback 时跳过）
     * 优先级4. 默认值
     * */
    public final Object getValue() {
        // Read once, so the loaded value is stamped with the generation it was checked against
        // even if the counter moves during the load.
        int currentGeneration = generation.get();
        if (cachedGeneration < currentGeneration) {
            synchronized (this) {
                // Checked again under the lock, so a thread that waited behind another thread's
                // reload reuses its result instead of loading again.
                if (cachedGeneration < currentGeneration) {
                    final String valueFromCache;
                    final FlagContext store = flagStore;
                    FlagOptional<ConfigSnapshot> snapshot;
                    snapshot = store != null ? store.cacheSupplier.get() : Absent.INSTANCE;
                    if (snapshot.isPresent()) {
                        ConfigSnapshot valueMap = snapshot.get();
                        final Uri uri = this.source.uri;
                        String value = flagName;
                        ValueMap values = null;
                        if (uri != null) {
                            // Snapshot maps are keyed by the URI's string form. If there is no map
                            // for it, valueFromCache stays null.
                            final String key = uri.toString();
                            // 获取指定key下的Map
                            values = valueMap.valueMaps.get(key);
                        }
                        String keyVal = "";
                        if (values != null) {
                            keyVal = keyVal.concat(value);
                            // 根据 keyVal 找到对应的值
                            value = (String) (values.get(keyVal));
                        } else value = null;
                        valueFromCache = value;
                    } else {
                        valueFromCache = null;
                    }
                    if (store == null) throw new IllegalStateException("Must call PhenotypeFlag.init() first");
                    Object value = null;
                    FlagSource phenotypeSource = null;
                    if (this.source.uri != null) {
                        // An unsupported URI leaves phenotypeSource null, so the value comes from
                        // prefs or the default.
                        if (UriSupport.isSupported(store.context, this.source.uri))
                            phenotypeSource = ContentFlagCache.getInstance(store.context.getContentResolver(), this.source.uri, Runnables.NOOP);
                    } else phenotypeSource = ServiceLocator.getInstance();
                    if (phenotypeSource != null) {
                        Object rawValue = phenotypeSource.getValue(flagName);
                        if (rawValue != null) {
                            value = parseValue(rawValue);
                        }
                    }
                    if (value == null) {
                        Object networkValue = null;
                        // noFallback skips local prefs, so such a flag goes straight from the
                        // source to the default.
                        if (!this.source.noFallback) {
                            String prefValue = PrefsStore.forContext(store.context).get(this.source.noFallback ? null : flagName);
                            if (prefValue != null) {
                                networkValue = parseValue(prefValue);
                            }
                        }
                        value = networkValue == null ? this.defaultValue : networkValue;
                    }
                    // A present snapshot overrides everything read above. For example, if the
                    // provider returned a value but the snapshot lacks the key, defaultValue is
                    // what gets cached.
                    if (snapshot.isPresent()) {
                        value = valueFromCache == null ? this.defaultValue : parseValue(valueFromCache);
                    }
                    // The value is written before the generation, so a caller whose unlocked check
                    // sees the new generation also sees this value.
                    cachedValue = value;
                    cachedGeneration = currentGeneration;
                }
            }
        }
        return cachedValue;
    }

    /**
     * Every caller passes a non-null raw provider object or string.
     */
    public abstract Object parseValue(Object obj);

    public static final AtomicInteger generation;

    static {
        new AtomicReference<>();
        new FlagInitializer();
        generation = new AtomicInteger();
    }
}
