// Stand-in for the Bmob social share SDK's ErrorInfo (cn.bmob.social.share), written from its
// callers in this project (ShareUtil).
package cn.bmob.social.share.core;

public class ErrorInfo {
	private final String mErrorMessage;

	public ErrorInfo(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
