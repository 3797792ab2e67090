/* Stand-in for the OneSignal push SDK: it accepts the set-up calls and sends no push. */
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        /** Shrunk name of a set-up flag. */
        public Builder a(boolean enable) {
            return this;
        }

        /**
         * Does nothing; the real init starts the SDK and registers for push.
         */
        public void init() {
        }
    }
}
