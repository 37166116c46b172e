/*
 * Holds one operator for a selectable list: an id, a short name, a display name, an image URL and
 * a checked flag.
 */
package cn.galtalix.car.android.entity;

/**
 * 运营商
 */

public class OperatorEntity {

	private String ROID;
	private String ROShortName;
	private String Name;
	private String ROImageURL;
	/**
	 * Starts false; setChecked toggles it for selection without touching the other fields.
	 */
	private boolean isChecked = false;

	/**
	 * Sets only the name and image URL; ROID and ROShortName stay null and have no setters.
	 */
	public OperatorEntity(String name, String ROImageURL) {
		this.Name = name;
		this.ROImageURL = ROImageURL;
	}

	public String getROID() {
		return ROID;
	}

	public String getROShortName() {
		return ROShortName;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getROImageURL() {
		return ROImageURL;
	}

	public void setROImageURL(String ROImageURL) {
		this.ROImageURL = ROImageURL;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}
}
