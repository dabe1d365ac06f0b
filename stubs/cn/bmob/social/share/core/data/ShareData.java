// Stand-in for the Bmob social share SDK's ShareData (cn.bmob.social.share), written from its
// callers in this project (ShareUtil): the content of one share.
package cn.bmob.social.share.core.data;

public class ShareData {
	private String text;

	public void setTitle(String title) {
	}

	public void setDescription(String description) {
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTarget_url(String target_url) {
	}

	public void setImageUrl(String imageUrl) {
	}
}
