/*
 * Installs MultiDex while the application context attaches, before other app code loads classes.
 */
package com.pelretia.jobs.earn;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

public class StartApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Comes after the super call because MultiDex needs the attached base context.
        MultiDex.install(this);
    }
}
