package apps.sabjilelo.pojo.slider;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GetSlider reply: the wallet plans whose images the home slider shows. Data is null when the key
 * is absent.
 */
public class Sliderpojo {

	/**
	 * Primitive, so an absent Status reads as false, unlike the boxed Status of the other replies.
	 */
	@SerializedName("Status")
	private boolean status;

	@SerializedName("Data")
	private List<DataItem> data;

	public boolean isStatus() {
		return status;
	}

	public List<DataItem> getData() {
		return data;
	}
}
