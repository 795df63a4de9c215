package apps.sabjilelo.pojo.productdetails;

import com.google.gson.annotations.SerializedName;

/**
 * One product image; ImageUrl2 is a path appended to Constants.BASE_URL.
 */
public class ProductImage {

	@SerializedName("ImageUrl2")
	private String imageUrl2;

	public String getImageUrl2() {
		return imageUrl2;
	}

	/**
	 * Lets the path be replaced after parsing. Gson itself writes the field directly.
	 */
	public void setImageUrl2(String imageUrl2) {
		this.imageUrl2 = imageUrl2;
	}
}
