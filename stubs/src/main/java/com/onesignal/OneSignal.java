// Stand-in for the OneSignal push SDK, whose init registers with servers that can't be reached
// here: init only marks the SDK as started.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static Context context;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /** The context that the SDK was started with, or null before init. */
    public static Context getContext() {
        return context;
    }

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void init() {
            OneSignal.context = context;
        }
    }
}
