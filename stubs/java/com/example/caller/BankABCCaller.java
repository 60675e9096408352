// Stand-in for the ABC bank caller SDK (not served by any registry; bank billing): the ABC app is never
// installed here, so no payment can be started.
package com.example.caller;

import android.app.Activity;

public class BankABCCaller {
    public static boolean isBankABCAvaiable(Activity activity) {
        return false;
    }

    public static void startBankABC(Activity activity, String callerPackage, String callerActivity, String method, String tokenId) {
        // unreachable while isBankABCAvaiable answers false; there is no app to start
    }
}
