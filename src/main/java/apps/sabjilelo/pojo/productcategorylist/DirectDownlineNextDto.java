package apps.sabjilelo.pojo.productcategorylist;

import com.google.gson.annotations.SerializedName;

/**
 * One product of a category list. ProductQty 0 means out of stock; Price is kept as the text the
 * server sends, so it is shown without reformatting.
 */
public class DirectDownlineNextDto {

	@SerializedName("Posid")
	private Integer posid;

	@SerializedName("Product")
	private String product;

	@SerializedName("ShortDescription")
	private String shortDescription;

	@SerializedName("Price")
	private String price;

	/**
	 * A path, appended to Constants.BASE_URL.
	 */
	@SerializedName("ProductImageUrlNew")
	private String productImageUrlNew;

	/**
	 * Boxed, so an absent quantity is null, not 0, and is not read as out of stock.
	 */
	@SerializedName("ProductQty")
	private Integer productQty;

	public Integer getPosid() {
		return posid;
	}

	public String getProduct() {
		return product;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getPrice() {
		return price;
	}

	public String getProductImageUrlNew() {
		return productImageUrlNew;
	}

	public Integer getProductQty() {
		return productQty;
	}
}
