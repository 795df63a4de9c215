/*
 * Lists wallet ledger entries in a RecyclerView, one layout_wallet_detail row per entry. Each row
 * shows a 1-based serial number, the transaction date, credit and debit amounts after the rupee
 * sign, the service name and a description. The entry list is held by reference, and its size
 * gives the row count.
 */
package apps.sabjilelo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.R;
import apps.sabjilelo.pojo.shoppingledger.WalletDetailDTO;

import java.util.List;

public class AdaptorShoppingWalletList extends RecyclerView.Adapter<AdaptorShoppingWalletList.MyHolder> {
    Context context;
    List<WalletDetailDTO> dataItems;
    private LinearLayoutManager linearLayoutManagerorderdetail;
    private LinearLayoutManager linearLayoutManagershoppingdetails;

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView text_ordernumber;
        TextView text_paymentmode;
        TextView tv_descriptuon;
        TextView tv_orderamount;
        TextView tv_orderdate;
        TextView tv_srno;

        public MyHolder(View view) {
            super(view);
            this.tv_srno = view.findViewById(R.id.tv_srno);
            this.tv_descriptuon = view.findViewById(R.id.tv_descriptuon);
            this.text_ordernumber = view.findViewById(R.id.text_ordernumber);
            this.tv_orderdate = view.findViewById(R.id.tv_orderdate);
            this.tv_orderamount = view.findViewById(R.id.tv_orderamount);
            this.text_paymentmode = view.findViewById(R.id.text_paymentmode);
        }
    }

    /**
     * Only the context and the entry list are set here. The list is kept as given, so the caller's
     * later edits show after a notify call.
     */
    public AdaptorShoppingWalletList(Context context, List<WalletDetailDTO> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_wallet_detail, parent, false));
    }

    public void onBindViewHolder(MyHolder holder, int position) {
        // The serial number is the adapter position plus one, so the first row reads 1. The
        // empty-string prefix turns the int into text rather than calling setText's resource-id
        // overload.
        holder.tv_srno.setText("" + (position + 1));
        // The view named for the order number holds the transaction date.
        holder.text_ordernumber.setText(this.dataItems.get(position).getTransactionDate());
        // The view named for the order date holds the credit amount, shown after the rupee sign
        // and a space.
        holder.tv_orderdate.setText("₹ " + this.dataItems.get(position).getCrAmount().toString());
        // The view named for the order amount holds the debit amount, formatted the same way.
        holder.tv_orderamount.setText("₹ " + this.dataItems.get(position).getDrAmount().toString());
        holder.text_paymentmode.setText(this.dataItems.get(position).getServiceName());
        holder.tv_descriptuon.setText(this.dataItems.get(position).getDescription());
    }

    public int getItemCount() {
        return this.dataItems.size();
    }
}
