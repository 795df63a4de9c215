/*
 * Holds cart price totals decoded from JSON by Gson. ProductPrice and Shipping are whole ints,
 * Total and ReferralAmount are doubles, and a missing key reads as 0.
 */
package apps.sabjilelo.pojo.CartModel;

import com.google.gson.annotations.SerializedName;

public class CartPrice{

	@SerializedName("ProductPrice")
	private int productPrice;

	@SerializedName("Total")
	private double total;

	@SerializedName("Shipping")
	private int shipping;

	@SerializedName("ReferralAmount")
	private double referralAmount;

	public double getTotal() {
		return total;
	}

	public int getProductPrice() {
		return productPrice;
	}

	public int getShipping() {
		return shipping;
	}

	public double getReferralAmount() {
		return referralAmount;
	}
}
