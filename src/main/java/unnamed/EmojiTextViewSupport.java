/*
 * Turns emoji processing on a TextView on and off by keeping an EmojiTextFilter in its input
 * filters and an EmojiTransformWrapper around its transformation method. The public helper is an
 * InitCheckingHelper, which returns its inputs unchanged while EmojiCompat is not configured and
 * otherwise forwards to an EnabledHelper. The EnabledHelper owns the view, the enabled flag and
 * one filter instance. EnabledHelper.setEnabled stores the flag and then rebuilds the view's
 * transformation method and filters from it, so that flag is the state every path reads.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextViewSupport {
    public final HelperBase helper;

    /**
     * A null view throws NullPointerException before any helper is built.
     */
    public EmojiTextViewSupport(TextView textView) {
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.helper = new InitCheckingHelper(textView);
    }

    /**
     * Both subclasses override all five methods, and callers reach them through the helper field.
     */
    public static class HelperBase {
        public InputFilter[] getFilters(InputFilter[] filters) {
            throw null;
        }

        public boolean isEnabled() {
            throw null;
        }

        public void setAllCaps(boolean allCaps) {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        public TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            throw null;
        }
    }

    public static final class InitCheckingHelper extends HelperBase {
        public final EnabledHelper delegate;

        public InitCheckingHelper(TextView textView) {
            this.delegate = new EnabledHelper(textView);
        }

        @Override
        public final InputFilter[] getFilters(InputFilter[] inputFilters) {
            if (!EmojiCompat.isConfigured()) {
                return inputFilters;
            }
            return this.delegate.getFilters(inputFilters);
        }

        @Override
        public final boolean isEnabled() {
            // Reads the delegate's flag whether or not EmojiCompat is configured, because both
            // branches of setEnabled store the value there.
            return this.delegate.enabled;
        }

        @Override
        public final void setAllCaps(boolean allCaps) {
            if (!EmojiCompat.isConfigured()) {
                return;
            }
            this.delegate.setAllCaps(allCaps);
        }

        @Override
        public final void setEnabled(boolean enabled) {
            // Without configuration the flag is only recorded, and the view's filters and
            // transformation method are left as they are.
            if (!EmojiCompat.isConfigured()) {
                this.delegate.enabled = enabled;
            } else {
                this.delegate.setEnabled(enabled);
            }
        }

        @Override
        public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            if (!EmojiCompat.isConfigured()) {
                return transformationMethod;
            }
            return this.delegate.wrapTransformationMethod(transformationMethod);
        }
    }

    public static final class EnabledHelper extends HelperBase {
        public final TextView textView;
        public boolean enabled;
        public final EmojiTextFilter emojiFilter;

        public EnabledHelper(TextView textView) {
            this.textView = textView;
            // Starts enabled, so getFilters and wrapTransformationMethod add emoji handling until
            // setEnabled(false) is called.
            this.enabled = true;
            this.emojiFilter = new EmojiTextFilter(textView);
        }

        @Override
        public final InputFilter[] getFilters(InputFilter[] inputFilters) {
            int length;
            // When disabled, every EmojiTextFilter is removed, not just this helper's instance.
            // For example, [A, E, B] with E at index 1 gives a new array [A, B]. The SparseArray
            // only records which indices to skip.
            if (!this.enabled) {
                SparseArray sparseArray = new SparseArray(1);
                for (int i = 0; i < inputFilters.length; i++) {
                    InputFilter inputFilter = inputFilters[i];
                    if (inputFilter instanceof EmojiTextFilter) {
                        sparseArray.put(i, inputFilter);
                    }
                }
                // With no emoji filter present, the same array is returned rather than a copy.
                if (sparseArray.size() == 0) {
                    return inputFilters;
                }
                length = inputFilters.length;
                InputFilter[] result = new InputFilter[inputFilters.length - sparseArray.size()];
                int next = 0;
                for (int i = 0; i < length; i++) {
                    if (sparseArray.indexOfKey(i) < 0) {
                        result[next] = inputFilters[i];
                        next++;
                    }
                }
                return result;
            }
            length = inputFilters.length;
            for (int i = 0; i < length; i++) {
                InputFilter inputFilter = inputFilters[i];
                EmojiTextFilter filter = this.emojiFilter;
                // When enabled, this is an identity check for this helper's own filter, so a
                // different EmojiTextFilter instance does not stop the append. For example, [A, B]
                // becomes [A, B, emojiFilter].
                if (inputFilter == filter) {
                    return inputFilters;
                }
            }
            InputFilter[] extended = new InputFilter[inputFilters.length + 1];
            System.arraycopy(inputFilters, 0, extended, 0, length);
            extended[length] = this.emojiFilter;
            return extended;
        }

        @Override
        public final boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public final void setAllCaps(boolean allCaps) {
            // Only true rewraps the view's current transformation method; false changes nothing.
            if (allCaps) {
                TextView textView = this.textView;
                textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
            }
        }

        @Override
        public final void setEnabled(boolean enabled) {
            // The flag is stored first because both wrapTransformationMethod and getFilters read
            // it to decide whether to add or strip emoji handling.
            this.enabled = enabled;
            TextView textView = this.textView;
            textView.setTransformationMethod(wrapTransformationMethod(textView.getTransformationMethod()));
            textView.setFilters(getFilters(textView.getFilters()));
        }

        @Override
        public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
            // When disabled, one EmojiTransformWrapper level is unwrapped and its delegate
            // returned; any other method passes through unchanged.
            if (!this.enabled) {
                if (!(transformationMethod instanceof EmojiTransformWrapper)) {
                    return transformationMethod;
                }
                return ((EmojiTransformWrapper) transformationMethod).delegate;

            } else if ((transformationMethod instanceof EmojiTransformWrapper) || (transformationMethod instanceof PasswordTransformationMethod)) {
                return transformationMethod;
            } else {
                return new EmojiTransformWrapper(transformationMethod);

            }
        }
    }

}
