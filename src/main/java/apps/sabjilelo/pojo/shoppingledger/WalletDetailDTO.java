package apps.sabjilelo.pojo.shoppingledger;

import com.google.gson.annotations.SerializedName;

/**
 * One ledger line. CrAmount and DrAmount are boxed Doubles, so a missing amount throws in the
 * caller's toString().
 */
public class WalletDetailDTO {

	/**
	 * The date is the server's text; nothing here parses it.
	 */
	@SerializedName("TransactionDate")
	private String transactionDate;

	/**
	 * A Double prints with a decimal, so a credit of 100 shows as "100.0".
	 */
	@SerializedName("CrAmount")
	private Double crAmount;

	@SerializedName("DrAmount")
	private Double drAmount;

	@SerializedName("ServiceName")
	private String serviceName;

	@SerializedName("Description")
	private String description;

	public String getTransactionDate() {
		return transactionDate;
	}

	public Double getCrAmount() {
		return crAmount;
	}

	public Double getDrAmount() {
		return drAmount;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getDescription() {
		return description;
	}
}
