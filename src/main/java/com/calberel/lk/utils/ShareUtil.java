/*
 * Shares a game result through BMShare. It fills one ShareData with a fixed title, description,
 * link and image, plus a text built from the three score figures. It then attaches one listener
 * for seven platforms and opens the share panel. Each outcome (start, success, error, cancel) is
 * reported as a toast through the given App.
 */
package com.calberel.lk.utils;

import android.app.Activity;

import cn.bmob.social.share.core.BMShareListener;
import cn.bmob.social.share.core.ErrorInfo;
import cn.bmob.social.share.core.data.BMPlatform;
import cn.bmob.social.share.core.data.ShareData;
import cn.bmob.social.share.view.BMShare;

import com.calberel.lk.app.App;

public class ShareUtil {
	
	public static void share(final App app,Activity act,int hitCount,int scores,int percent){
		
		// 分享
		ShareData shareData = new ShareData();
		shareData.setTitle("联系人大作战-轻松有趣记号码");
		shareData.setDescription("联系人大作战");
		// The figures are inserted as given, and percent gets a trailing %, e.g. 5, 120 and 80
		// appear in the sentence as 5, 120 and 80%.
		shareData.setText("我在联系人大作战里击落了" + hitCount
				+ "位联系人，获得" + scores + "分，正确率" + percent
				+ "%，你也来挑战下吧！");
		shareData.setTarget_url("http://weibo.com/1000000000");
		shareData.setImageUrl("http://file.bmob.cn/M00/00/00/example.png");
		// The same listener instance serves every platform, so the toasts do not say which
		// platform was chosen.
		BMShareListener shareListener = new BMShareListener() {
			@Override
			public void onSuccess() {
				app.showDefaultToast("分享成功");
			}

			@Override
			public void onPreShare() {
				app.showDefaultToast("开始分享");
			}

			@Override
			public void onError(ErrorInfo error) {
				// The library's error message is appended directly after the failure text, with no
				// separator.
				app.showDefaultToast("分享失败" + error.getErrorMessage());
			}

			@Override
			public void onCancel() {
				app.showDefaultToast("取消分享");
			}
		};
		
		BMShare bmShare = new BMShare(act);
		bmShare.setShareData(shareData);
		bmShare.addListener(BMPlatform.PLATFORM_WECHAT, shareListener);
		bmShare.addListener(BMPlatform.PLATFORM_WECHATMOMENTS,
				shareListener);
		bmShare.addListener(BMPlatform.PLATFORM_SINAWEIBO, shareListener);
		bmShare.addListener(BMPlatform.PLATFORM_RENN, shareListener);
		bmShare.addListener(BMPlatform.PLATFORM_TENCENTWEIBO,
				shareListener);
		bmShare.addListener(BMPlatform.PLATFORM_QQ, shareListener);
		bmShare.addListener(BMPlatform.PLATFORM_QZONE, shareListener);
		// show() runs last, so the data and every listener are in place before the panel opens.
		bmShare.show();
		
	}
	

}
