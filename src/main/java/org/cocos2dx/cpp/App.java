package org.cocos2dx.cpp;

import android.app.Application;

import p8.c_2;

/**
 * The application: holds the one billing manager that AppActivity and its static entry points use.
 */
public class App extends Application {
    private c_2 billingManager;

    @Override
    public void onCreate() {
        super.onCreate();
        billingManager = new c_2(this);
    }

    public c_2 getBillingManager() {
        return billingManager;
    }
}
