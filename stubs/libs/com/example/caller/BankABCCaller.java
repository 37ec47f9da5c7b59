/*
 * Stand-in for the ABC bank mobile-bank caller SDK (com.example.caller), a
 * vendor jar that no registry serves: a small stand-in written for this project. The bank app
 * cannot be reached from here: it always counts as not installed, and no payment is ever made.
 */
package com.example.caller;

import android.app.Activity;
import android.content.Context;

public final class BankABCCaller {

    private BankABCCaller() {
    }

    /**
     * Whether the bank app can take a payment: never here, so callers take their "not installed"
     * branch.
     */
    public static boolean isBankABCAvaiable(Context context) {
        return false;
    }

    /**
     * Would hand the payment token to the bank app, which then returns to callbackClassName. With
     * no bank app nothing is opened and nothing is paid; the order stays unpaid on the server.
     */
    public static void startBankABC(Activity activity, String appPackage, String callbackClassName, String method, String token) {
    }
}
