/*
 * Two-case outcome type: Success carries data of any type, including null, and Error carries an
 * int code and a non-null message. Callers test isSuccess and cast to the matching subclass; both
 * subclasses define value-based equals, hashCode and toString so results can be compared and
 * logged.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Result<T> {

    /**
     * True only for Success instances; an Error always gives false.
     */
    public final boolean isSuccess() {
        return this instanceof Success;
    }

    public static final class Error<T> extends Result<T> {
        public final int errorCode;
        public final String error;

        public Error(int errorCode, String error) {
            super();
            // Rejects a null message through the Kotlin null check, so error is never null
            // afterwards and hashCode can call error.hashCode() directly.
            Intrinsics.checkNotNullParameter(error, "error");
            this.errorCode = errorCode;
            this.error = error;
        }

        public Error() {
            // Default error: code 0 with an empty message.
            this(0, "");
        }

        public final int getErrorCode() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.errorCode;
        }

        @Override
        public final String toString() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return "Error(errorCode=" + this.errorCode + ", error=" + this.error + ')';
        }

        @Override
        public final int hashCode() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            var n = 31;
            int n2 = this.errorCode;
            // Combines code and message as code * 31 + message hash; for code 1 and message "a"
            // that is 31 + 97 = 128.
            return n2 * n + this.error.hashCode();
        }

        @Override
        public final boolean equals(Object object) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this == object) {
                return true;
            }
            // Only another Error can be equal; a Success is never equal to an Error.
            if (!(object instanceof Result.Error)) {
                return false;
            }
            Result.Error error = (Result.Error)object;
            if (this.errorCode != error.errorCode) {
                return false;
            }

            // areEqual compares the two messages null-safely with equals.
            if (!Intrinsics.areEqual(this.error, error.error)) {
                return false;
            }

            return true;
        }

    }

    public static final class Success<T> extends Result<T> {
        /**
         * May be null; hashCode and equals both handle that case.
         */
        public final T data;

        public Success(T data) {
            super();
            this.data = data;
        }

        /** The data, under version B's name (GameViewModel). */
        public final T getValue() {
            return this.data;
        }

        public final T getData() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.data;
        }

        @Override
        public final String toString() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return "Success(data=" + this.data + ')';
        }

        @Override
        public final int hashCode() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            var n = 0;
            T object = this.data;
            // A null value hashes to 0, otherwise to the value's own hash.
            return object == null ? n : object.hashCode();
        }

        @Override
        public final boolean equals(Object object) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (this == object) {
                return true;
            }
            if (!(object instanceof Result.Success)) {
                return false;
            }
            Result.Success success = (Result.Success)object;

            // Two Success results are equal when both data are null or they are equal by equals.
            if (!Intrinsics.areEqual(this.data, success.data)) {
                return false;
            }

            return true;
        }

    }

}
