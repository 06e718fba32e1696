package com.pelretia.jobs.earn;

import android.app.Application;

import androidx.multidex.MultiDex;

/**
 * Installs MultiDex support when the application process starts.
 */
public class StartApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
    }
}
