/*
 * Zero-argument function object that returns the Field named textView declared on
 * TabLayout.TabView; ScrollableTabLayout uses it as the initializer of its lazy text field.
 */
package app.widget3;

import com.google.android.material.tabs.TabLayout;

import app.common.ReadTracker;

import kotlin.jvm.internal.Lambda;
import unnamed.Producer;

// Looks up the tab view's text field by reflection.
public final class TextViewFieldLookup extends Lambda implements Producer {
    public static final TextViewFieldLookup INSTANCE;

    @Override
    public final Object invoke() {
        try {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            // A missing field makes getDeclaredField throw NoSuchFieldException, which is rethrown
            // unwrapped.
            return TabLayout.TabView.class.getDeclaredField("textView");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public TextViewFieldLookup() {
        super(0);
    }

    // Rethrows checked reflection exceptions without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // One shared instance serves as the lazy's initializer.
        INSTANCE = new TextViewFieldLookup();
    }
}
