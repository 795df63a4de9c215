/*
 * Binds one card per order with a serial number, order number, date, amount and payment type, and
 * nests two lists inside it. The order's line items run vertically through AdaptorOrderDetailList,
 * and its shipping addresses run horizontally through AdaptorShoppingDetailList. A cancel panel
 * shows only while the first line item has receive status 0, and tapping it shows a toast without
 * sending any request. Each bind creates new layout managers and adapters for both nested lists,
 * so a recycled holder shows only the current order's data.
 */
package apps.sabjilelo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.R;
import apps.sabjilelo.pojo.orderhistory.OrderDetailDTO;
import apps.sabjilelo.pojo.orderhistory.ShippingAddressDTO;
import apps.sabjilelo.pojo.orderhistory.ShoppingOrderDetailListDto;

import java.util.List;

public class AdaptorOrderHistoryList extends RecyclerView.Adapter<AdaptorOrderHistoryList.MyHolder>{

    Context context;
    List<ShoppingOrderDetailListDto> dataItems;
    /**
     * Both fields are overwritten on every bind; each nested RecyclerView keeps its own manager,
     * so these fields only hold the most recently created ones.
     */
    private LinearLayoutManager linearLayoutManagerorderdetail, linearLayoutManagershoppingdetails;

    public AdaptorOrderHistoryList(Context context, List<ShoppingOrderDetailListDto> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_order_history, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {

        // Serial numbers start at one, so position 0 shows 1. Joining the number to an empty
        // string makes it text, because passing a bare int to setText would be read as a string
        // resource id.
        holder.tv_srno.setText(""+(position + 1));
        holder.text_ordernumber.setText(dataItems.get(position).getOrderNo());
        holder.tv_orderdate.setText(dataItems.get(position).getOrderDateStr());
        holder.tv_orderamount.setText("₹ " + dataItems.get(position).getOrderAmount());
        holder.text_paymentmode.setText(dataItems.get(position).getPaymentType());

        // This list goes to the nested adapter and is read again below for the cancel check.
        List<OrderDetailDTO> orderDetailretail = dataItems.get(position).getOrderDetail();
        // A LayoutManager cannot be attached to two RecyclerViews, so each nested list gets a new
        // one on every bind.
        linearLayoutManagerorderdetail = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.recyclerorderorderdetaillist.setLayoutManager(linearLayoutManagerorderdetail);
        AdaptorOrderDetailList  adaptor = new AdaptorOrderDetailList (context, orderDetailretail);
        holder.recyclerorderorderdetaillist.setAdapter(adaptor);
        holder.recyclerorderorderdetaillist.setHasFixedSize(true);

        List<ShippingAddressDTO> shippingdetails = dataItems.get(position).getShippingAdrs();
        // Shipping addresses scroll sideways, unlike the vertical line-item list above.
        linearLayoutManagershoppingdetails = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.recyclerordershoppingdetaillist.setLayoutManager(linearLayoutManagershoppingdetails);
        AdaptorShoppingDetailList  shippingDetailAdaptor = new AdaptorShoppingDetailList (context, shippingdetails);
        holder.recyclerordershoppingdetaillist.setAdapter(shippingDetailAdaptor);
        holder.recyclerordershoppingdetaillist.setHasFixedSize(true);

        try
          {
            // Cancel is shown only when the first item's receive status is 0; an empty or null
            // detail list, or a null status, throws and is caught here, hiding ll_cancel.
            if (orderDetailretail.get(0).getReceiveStatus().equals(0))
            {
                // show visible
                holder.ll_cancel.setVisibility(View.VISIBLE);

            }
                else
                {
                    // hide
                holder.ll_cancel.setVisibility(View.GONE);
                }
            }
            catch (Exception exception)
                {
                    exception.printStackTrace();
                    holder.ll_cancel.setVisibility(View.GONE);
                }

        // The listener is set on every bind, even when the panel is hidden; a tap only shows a
        // maintenance toast.
        holder.ll_cancel.setOnClickListener(v -> {
            Toast.makeText(context, "Cancellation of Order is Under Maintenance, Will update very soon", Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_srno;
        TextView text_ordernumber;
        TextView tv_orderdate;
        TextView tv_orderamount;
        TextView text_paymentmode;
        /**
         * These nested lists are filled per order in onBindViewHolder, not here.
         */
        private RecyclerView recyclerorderorderdetaillist,recyclerordershoppingdetaillist;

        private LinearLayout ll_cancel;


        public MyHolder(View itemView) {
            super(itemView);
            tv_srno = itemView.findViewById(R.id.tv_srno);
            text_ordernumber = itemView.findViewById(R.id.text_ordernumber);
            tv_orderdate = itemView.findViewById(R.id.tv_orderdate);
            tv_orderamount = itemView.findViewById(R.id.tv_orderamount);
            text_paymentmode = itemView.findViewById(R.id.text_paymentmode);
            recyclerorderorderdetaillist = itemView.findViewById(R.id.recyclerorderorderdetaillist);
            recyclerordershoppingdetaillist = itemView.findViewById(R.id.recyclerordershoppingdetaillist);
            ll_cancel = itemView.findViewById(R.id.ll_cancel);

        }

    }
}
