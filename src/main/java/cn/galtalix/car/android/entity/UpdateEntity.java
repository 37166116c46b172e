/*
 * Holds the result of an update check: version code and name, download address, change notes and
 * an update flag, all kept as text.
 */
package cn.galtalix.car.android.entity;

/**
 * 自动更新Entity
 */
public class UpdateEntity {
	/** 版本号 */
	private String AndroidCode;
	/** 版本名 */
	private String AndroidCodeName;
	/** 下载地址 */
	private String AndroidURL;
	/** 更新内容 */
	private String AndroidContent;
	/**
	 * The update flag is raw text, and no value of it is interpreted in this class.
	 */
	private String AndroidUpdateFlag;

	/**
	 * The version code is a string, so comparing it with the installed version code needs a parse
	 * first.
	 */
	public String getAndroidCode() {
		return AndroidCode;
	}

	public void setAndroidCode(String androidCode) {
		AndroidCode = androidCode;
	}

	public String getAndroidCodeName() {
		return AndroidCodeName;
	}

	public void setAndroidCodeName(String androidCodeName) {
		AndroidCodeName = androidCodeName;
	}

	public String getAndroidURL() {
		return AndroidURL;
	}

	public void setAndroidURL(String androidURL) {
		AndroidURL = androidURL;
	}

	public String getAndroidContent() {
		return AndroidContent;
	}

	public void setAndroidContent(String androidContent) {
		AndroidContent = androidContent;
	}

	public String getAndroidUpdateFlag() {
		return AndroidUpdateFlag;
	}

	public void setAndroidUpdateFlag(String androidUpdateFlag) {
		AndroidUpdateFlag = androidUpdateFlag;
	}

}
