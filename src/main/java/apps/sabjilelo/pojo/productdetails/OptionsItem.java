package apps.sabjilelo.pojo.productdetails;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a product set.
 */
public class OptionsItem {

	/**
	 * The only key read from each option; Gson ignores any other keys.
	 */
	@SerializedName("OptionName")
	private String optionName;

	public String getOptionName() {
		return optionName;
	}
}
