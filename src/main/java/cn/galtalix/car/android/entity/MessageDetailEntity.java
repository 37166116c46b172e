/*
 * Holds one message for display: id, title, summary, image flag and URL, read flag, detail URL and
 * last-modified time, all strings.
 */
package cn.galtalix.car.android.entity;

public class MessageDetailEntity {

	private String ID;
	private String title;
	private String summary;
	/**
	 * A string flag kept apart from msgImgUrl, so the two can disagree.
	 */
	private String haveImg;
	private String msgImgUrl;
	private String isRead;
	private String msgDetailUrl;
	private String msgLastModifyTime;

	public String getID() {
		return ID;
	}

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getHaveImg() {
		return haveImg;
	}

	public String getMsgImgUrl() {
		return msgImgUrl;
	}

	public String getIsRead() {
		return isRead;
	}

	public String getMsgDetailUrl() {
		return msgDetailUrl;
	}

	public String getMsgLastModifyTime() {
		return msgLastModifyTime;
	}

	/**
	 * The read flag is the only field with a setter, so it is the only one these methods can
	 * change after the object is built.
	 */
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
}
