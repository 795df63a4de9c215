/*
 * Gson maps a ProductView product onto these fields by their SerializedName keys. Images and
 * options come as nested lists of groups, each holding its own list. No setters exist, so only
 * deserialization fills them.
 */
package apps.sabjilelo.pojo.productdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The product of a ProductView reply, with its image groups and option sets. Price is kept as the
 * text the server sends.
 */
public class ProductViewAPIItem {

	/**
	 * ProductId is boxed, so it is null when absent and throws if unboxed into an int.
	 */
	@SerializedName("ProductId")
	private Integer productId;

	@SerializedName("Product")
	private String product;

	@SerializedName("Price")
	private String price;

	@SerializedName("ProductCode")
	private String productCode;

	@SerializedName("ShortDescription")
	private String shortDescription;

	@SerializedName("FullDescription")
	private String fullDescription;

	/**
	 * Each group holds its own ProductImages list, so reaching one image takes two indexes.
	 */
	@SerializedName("ProductDetailImages")
	private List<ProductDetailImagesItem> productDetailImages;

	/**
	 * Each set holds its own Options list, and any level can be null.
	 */
	@SerializedName("ProductSetDetail")
	private List<ProductSetDetailItem> productSetDetail;

	public Integer getProductId() {
		return productId;
	}

	public String getProduct() {
		return product;
	}

	public String getPrice() {
		return price;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getFullDescription() {
		return fullDescription;
	}

	public List<ProductDetailImagesItem> getProductDetailImages() {
		return productDetailImages;
	}

	public List<ProductSetDetailItem> getProductSetDetail() {
		return productSetDetail;
	}
}
