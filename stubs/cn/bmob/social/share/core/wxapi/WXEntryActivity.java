// Stand-in for the Bmob social share SDK's WeChat callback activity (cn.bmob.social.share), the
// base of com.galdavex.lk.wxapi.WXEntryActivity: a plain Activity, since no WeChat client exists
// here.
package cn.bmob.social.share.core.wxapi;

import android.app.Activity;

public class WXEntryActivity extends Activity {
}
