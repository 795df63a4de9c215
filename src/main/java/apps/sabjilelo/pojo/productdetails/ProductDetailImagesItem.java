/*
 * Gson fills productImages from the ProductImages key. It stays null when the key is absent.
 */
package apps.sabjilelo.pojo.productdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of product images.
 */
public class ProductDetailImagesItem {

	@SerializedName("ProductImages")
	private List<ProductImage> productImages;

	public List<ProductImage> getProductImages() {
		return productImages;
	}
}
