package com.vector.formal.tsuit.classfile;

import android.app.Application;

import b.b.k.l_2;

public class MyApplicationClass extends Application {

    static {

        // Runs once when the class loads, before any Application instance exists.
        l_2.a(true);

    }
    @Override
    public void onCreate() {

        super.onCreate();

    }

}
