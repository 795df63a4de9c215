/*
 * Groups a cart summary from JSON: item count, stock and availability flags, a balance, a nested
 * CartPrice and the list of cart lines.
 */
package apps.sabjilelo.pojo.CartModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	@SerializedName("CartCount")
	private int cartCount;

	@SerializedName("IsInStock")
	private boolean isInStock;

	@SerializedName("CartPrice")
	private CartPrice cartPrice;

	@SerializedName("Balance")
	private int balance;

	/**
	 * Null, not an empty list, when the JSON lacks CartDetail; the getter returns the same list
	 * object Gson built.
	 */
	@SerializedName("CartDetail")
	private List<CartDetailItem> cartDetail;

	@SerializedName("IsAvailable")
	private boolean isAvailable;

	public boolean isIsAvailable() {
		return isAvailable;
	}

	public int getCartCount() {
		return cartCount;
	}

	public CartPrice getCartPrice() {
		return cartPrice;
	}

	public boolean isIsInStock() {
		return isInStock;
	}

	public int getBalance() {
		return balance;
	}

	public List<CartDetailItem> getCartDetail() {
		return cartDetail;
	}
}
