// Stand-in for JPush's JPushInterface (not served by any registry; push service): nothing is sent; the
// alias set for the signed-in user is only recorded.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static volatile String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }
}
