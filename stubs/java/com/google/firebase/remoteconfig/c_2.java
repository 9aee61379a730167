/*
 * Stand-in for Firebase Remote Config (not served here), under the names the app calls: j() the
 * instance, u() the settings, w() the defaults from an XML resource (defaultsMap, entry, key,
 * value), i() fetch and activate, m() a string value. There is no server: a fetch completes with
 * nothing new, so the values are the defaults, and a key without one reads "".
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

import w6.i_2;

public class c_2 {
    private static final c_2 instance = new c_2();

    private final Map<String, String> defaults = new HashMap<>();

    public static c_2 j() {
        return instance;
    }

    /** Without a server no fetch interval applies, so the settings are not kept. */
    public void u(i_2 settings) {
    }

    public void w(int resourceId) {
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable Remote Config defaults", e);
        }
    }

    public Task<Boolean> i() {
        return Tasks.forResult(false);
    }

    public String m(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }
}
