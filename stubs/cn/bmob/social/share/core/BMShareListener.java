// Stand-in for the Bmob social share SDK's BMShareListener (cn.bmob.social.share), written from
// its callers in this project (ShareUtil); no platform client is reached.
package cn.bmob.social.share.core;

public interface BMShareListener {

	void onSuccess();

	void onPreShare();

	void onError(ErrorInfo error);

	void onCancel();
}
