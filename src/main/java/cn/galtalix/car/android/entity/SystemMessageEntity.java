/*
 * Holds one system message: id, title, summary, the location of its content, the push time and a
 * read flag, all kept as text.
 */
package cn.galtalix.car.android.entity;

/**
 * 系统消息Entity
 */
public class SystemMessageEntity {
	/** 消息ID */
	private String ID;
	/** 短信标题 */
	private String Title;
	/** 短信摘要 */
	private String Summary;
	/** 消息内容 */
	private String MsgURL;
	/** 发布时间 */
	private String PushDate;
	/** 是否已读，1是 */
	private String IsRead;

	public String getMsgURL() {
		return MsgURL;
	}

	public void setMsgURL(String msgURL) {
		MsgURL = msgURL;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getPushDate() {
		return PushDate;
	}

	public void setPushDate(String pushDate) {
		PushDate = pushDate;
	}

	/**
	 * IsRead is a String rather than a boolean, so a read check compares text, and an unset value
	 * returns null.
	 */
	public String getIsRead() {
		return IsRead;
	}

	public void setIsRead(String isRead) {
		IsRead = isRead;
	}
}
