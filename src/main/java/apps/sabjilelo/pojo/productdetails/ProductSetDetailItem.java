package apps.sabjilelo.pojo.productdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One option set of a product, such as its weights.
 */
public class ProductSetDetailItem {

	/**
	 * Null when absent; each option carries only its name.
	 */
	@SerializedName("Options")
	private List<OptionsItem> options;

	public List<OptionsItem> getOptions() {
		return options;
	}
}
