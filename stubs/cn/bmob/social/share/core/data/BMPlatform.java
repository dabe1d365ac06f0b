// Stand-in for the Bmob social share SDK's BMPlatform (cn.bmob.social.share), written from its
// callers in this project (ShareUtil): the platforms a listener can be added for.
package cn.bmob.social.share.core.data;

public enum BMPlatform {
	PLATFORM_WECHAT,
	PLATFORM_WECHATMOMENTS,
	PLATFORM_SINAWEIBO,
	PLATFORM_RENN,
	PLATFORM_TENCENTWEIBO,
	PLATFORM_QQ,
	PLATFORM_QZONE
}
