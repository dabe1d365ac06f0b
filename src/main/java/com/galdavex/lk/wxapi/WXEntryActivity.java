/*
 * Activity whose behavior comes entirely from the Bmob social share library's entry activity it
 * extends.
 */
package com.galdavex.lk.wxapi;

import android.os.Bundle;

public class WXEntryActivity extends cn.bmob.social.share.core.wxapi.WXEntryActivity {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android throws if an activity's onCreate skips the super call.
        super.onCreate(savedInstanceState);
    }
}
