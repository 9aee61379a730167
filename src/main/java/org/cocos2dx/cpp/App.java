package org.cocos2dx.cpp;

import android.app.Application;

import p8.BillingManager;

/**
 * The application: holds the one billing manager that AppActivity and its static entry points use.
 */
public class App extends Application {
    private BillingManager billingManager;

    @Override
    public void onCreate() {
        super.onCreate();
        billingManager = new BillingManager(this);
    }

    public BillingManager getBillingManager() {
        return billingManager;
    }
}
