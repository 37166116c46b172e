package cn.galtalix.car.android.entity;

/**
 * Holds one message category: icon URL, title, id, unread count, latest summary and last-modified
 * time, exposed read-only.
 */
public class MessageTypeEntity {

	private String typeIconUrl;
	private String typeTitle;
	private String typeId;
	/**
	 * An int that defaults to 0 when never assigned.
	 */
	private int msgUnReadCount;
	private String msgSummary;
	private String msgLastModifyTime;

	public String getTypeIconUrl() {
		return typeIconUrl;
	}

	public String getTypeTitle() {
		return typeTitle;
	}

	public String getMsgLastModifyTime() {
		return msgLastModifyTime;
	}

	public String getTypeId() {
		return typeId;
	}

	public int getMsgUnReadCount() {
		return msgUnReadCount;
	}

	public String getMsgSummary() {
		return msgSummary;
	}
}
