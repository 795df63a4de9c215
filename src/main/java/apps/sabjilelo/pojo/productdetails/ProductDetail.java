package apps.sabjilelo.pojo.productdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ProductView reply. ProductViewAPI holds the one product asked for; it is null when the key is
 * absent.
 */
public class ProductDetail {

	/**
	 * A list even though one product is asked for; the product is its entry.
	 */
	@SerializedName("ProductViewAPI")
	private List<ProductViewAPIItem> productViewAPI;

	public List<ProductViewAPIItem> getProductViewAPI() {
		return productViewAPI;
	}
}
