/*
 * Gson fills these fields from a GetSlider reply's Data entries. The setters let code build or
 * change an item without deserialization. No field is checked, so any can be null.
 */
package apps.sabjilelo.pojo.slider;

import com.google.gson.annotations.SerializedName;

/**
 * One wallet plan. Amount is a Double, so its text form ends in ".0" for whole rupees; PlanID is
 * boxed and prints "null" when absent.
 */
public class DataItem {

	@SerializedName("PackageName")
	private String packageName;

	@SerializedName("Description")
	private String description;

	/**
	 * ImageUrl is a path to be appended to a base, not a full address.
	 */
	@SerializedName("ImageUrl")
	private String imageUrl;

	@SerializedName("ImageUrlMobileView")
	private String imageUrlMobileView;

	/**
	 * The setter takes a boxed Integer, so null can be stored on purpose.
	 */
	@SerializedName("PlanID")
	private Integer planID;

	/**
	 * The stored value is returned unchanged, with no rounding or formatting.
	 */
	@SerializedName("Amount")
	private Double amount;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrlMobileView() {
		return imageUrlMobileView;
	}

	public void setImageUrlMobileView(String imageUrlMobileView) {
		this.imageUrlMobileView = imageUrlMobileView;
	}

	public Integer getPlanID() {
		return planID;
	}

	public void setPlanID(Integer planID) {
		this.planID = planID;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}
}
