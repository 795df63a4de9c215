package apps.sabjilelo.pojo.productdetails;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the ProductView call: {"ProductId": "..."}.
 */
public class ProductPostValue {

	/**
	 * Sent as text, though ProductViewAPIItem reads ProductId as a number.
	 */
	@SerializedName("ProductId")
	private String productId;

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
