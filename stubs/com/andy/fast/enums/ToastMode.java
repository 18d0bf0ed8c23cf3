package com.andy.fast.enums;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: how long a toast stays
 * on screen.
 */
public enum ToastMode {
    SHORT
}
