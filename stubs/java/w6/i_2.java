/*
 * Stand-in for Firebase Remote Config's settings (not served here), under the name the app calls:
 * b_2 is its builder, d takes the minimum fetch interval in seconds and c builds. There is no
 * server to fetch from, so the interval is not kept.
 */
package w6;

public class i_2 {

    public static class b_2 {
        public b_2 d(long seconds) {
            return this;
        }

        public i_2 c() {
            return new i_2();
        }
    }
}
