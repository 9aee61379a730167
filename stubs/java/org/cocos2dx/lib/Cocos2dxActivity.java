/*
 * Stand-in for the Cocos2d-x engine's Cocos2dxActivity: it loads the game's native library named
 * by the activity's android.app.lib_name meta-data and gives the activity a FrameLayout as its
 * content. There is no renderer and no GL view.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    private static Context sContext;
    protected FrameLayout mFrameLayout;

    public static Context getContext() {
        return sContext;
    }

    /** There is no renderer or system bar handling here, so the choice has no effect. */
    public void setEnableVirtualButton(boolean value) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            System.loadLibrary(info.metaData.getString("android.app.lib_name"));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
