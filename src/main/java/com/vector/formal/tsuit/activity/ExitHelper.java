package com.vector.formal.tsuit.activity;

/** Called as a screen is left: releases memory the way the background fragments do. */
public class ExitHelper {
    public static void onScreenClosed() {
        System.runFinalization();
        Runtime.getRuntime().gc();
    }
}
