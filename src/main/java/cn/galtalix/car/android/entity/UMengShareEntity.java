/*
 * Holds the title, content and WeChat app credentials used for a share. The constructor fills all
 * four values, and the setters allow them to be changed later.
 */
package cn.galtalix.car.android.entity;

/**
 * 微信分享Entity
 */
public class UMengShareEntity {
	/**
	 * Because this is the only constructor, Java provides no no-argument constructor, so every
	 * instance starts with all four values given.
	 */
	public UMengShareEntity(String shareTitle, String shareContent,
			String wXAppID, String wXAppSecret) {
		ShareTitle = shareTitle;
		ShareContent = shareContent;
		WXAppID = wXAppID;
		WXAppSecret = wXAppSecret;
	}

	/** 分享标题 */
	private String ShareTitle;
	/** 分享内容 */
	private String ShareContent;
	/** 微信APPID */
	private String WXAppID;
	/** 微信APPSecret */
	private String WXAppSecret;

	public String getShareTitle() {
		return ShareTitle;
	}

	public void setShareTitle(String shareTitle) {
		ShareTitle = shareTitle;
	}

	public String getShareContent() {
		return ShareContent;
	}

	public void setShareContent(String shareContent) {
		ShareContent = shareContent;
	}

	public String getWXAppID() {
		return WXAppID;
	}

	public void setWXAppID(String wXAppID) {
		WXAppID = wXAppID;
	}

	public String getWXAppSecret() {
		return WXAppSecret;
	}

	public void setWXAppSecret(String wXAppSecret) {
		WXAppSecret = wXAppSecret;
	}
}
