/*
 * Stand-in for Firebase Remote Config's settings (not served here), under the name the app calls:
 * b_2 is its builder, d sets the minimum fetch interval in seconds and c builds.
 */
package w6;

public class i_2 {
    private final long minimumFetchIntervalInSeconds;

    private i_2(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class b_2 {
        private long minimumFetchIntervalInSeconds;

        public b_2 d(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public i_2 c() {
            return new i_2(minimumFetchIntervalInSeconds);
        }
    }
}
