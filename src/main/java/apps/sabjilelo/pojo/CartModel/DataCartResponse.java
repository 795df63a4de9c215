/*
 * Carries a cart reply: a status flag, a message, the cart lines and three money totals, each
 * readable and writable through a getter and setter.
 */
package apps.sabjilelo.pojo.CartModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataCartResponse {

	/**
	 * Same CartDetailItem type as the CartDetail list in the cart Data class, but read from the
	 * key ProductCartDataResListObj.
	 */
	@SerializedName("ProductCartDataResListObj")
	private List<CartDetailItem> cartDetail;

	@SerializedName("Status")
	private boolean status;
	@SerializedName("Message")
	private String message;

	/**
	 * The three totals arrive as strings, so a caller must parse them before arithmetic; Gson's
	 * String adapter also accepts a bare JSON number here.
	 */
	@SerializedName("SubShippingCharge")
	private String subShippingCharge;

	@SerializedName("TotalWithShipping")
	private String totalWithShipping;

	@SerializedName("SubTotal")
	private String subTotal;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public List<CartDetailItem> getCartDetail() {
		return cartDetail;
	}

	public void setCartDetail(List<CartDetailItem> cartDetail) {
		this.cartDetail = cartDetail;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(String subTotal) {
		this.subTotal = subTotal;
	}

	public String getSubShippingCharge() {
		return subShippingCharge;
	}

	public void setSubShippingCharge(String subShippingCharge) {
		this.subShippingCharge = subShippingCharge;
	}

	public String getTotalWithShipping() {
		return totalWithShipping;
	}

	public void setTotalWithShipping(String totalWithShipping) {
		this.totalWithShipping = totalWithShipping;
	}
}
