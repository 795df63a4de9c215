package apps.sabjilelo.pojo.shoppingledger;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wallet-ledger reply. Status is boxed and unboxed by its caller; WalletDetail is null when the
 * key is absent.
 */
public class ShoppingWalletDTO {

	/**
	 * Boxed, so an absent status is null rather than false.
	 */
	@SerializedName("Status")
	private Boolean status;

	/**
	 * Holds one entry per ledger line.
	 */
	@SerializedName("WalletDetail")
	private List<WalletDetailDTO> walletDetail;

	public Boolean getStatus() {
		return status;
	}

	public List<WalletDetailDTO> getWalletDetail() {
		return walletDetail;
	}
}
