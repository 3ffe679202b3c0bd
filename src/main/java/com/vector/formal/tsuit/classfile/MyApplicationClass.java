/*
 * Enables AppCompat vector drawables from resources once, when the class loads, before any
 * activity inflates views.
 */
package com.vector.formal.tsuit.classfile;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

public class MyApplicationClass extends Application {

    static {

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }
    @Override
    public void onCreate() {

        super.onCreate();

    }

}
