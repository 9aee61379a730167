/*
 * Stand-in for Firebase Remote Config's settings (not served here): a builder that takes the
 * minimum fetch interval in seconds. There is no server to fetch from, so the interval is not kept.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
