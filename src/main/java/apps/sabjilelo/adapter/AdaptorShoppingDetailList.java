/*
 * Binds a list of shipping addresses to a RecyclerView, inflating one layout_shippingdetails row
 * per entry. Each row's text views receive the customer name, mobile number, city, landmark,
 * address and pin code. The list is held by reference, so the row count follows its current size.
 * Changes to it appear only after the owner notifies the adapter.
 */
package apps.sabjilelo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.R;
import apps.sabjilelo.pojo.orderhistory.ShippingAddressDTO;

import java.util.List;

public class AdaptorShoppingDetailList extends RecyclerView.Adapter<AdaptorShoppingDetailList.MyHolder> {
    Context context;
    List<ShippingAddressDTO> dataItems;

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView text_address;
        TextView text_customername;
        TextView text_pincode;
        TextView text_state;
        TextView tv_cityname;
        TextView tv_mobilenumber;

        /**
         * Each text view is looked up once per holder, so rebinding a recycled row skips
         * findViewById.
         */
        public MyHolder(View view) {
            super(view);
            this.text_customername = view.findViewById(R.id.text_customername);
            this.tv_mobilenumber = view.findViewById(R.id.tv_mobilenumber);
            this.tv_cityname = view.findViewById(R.id.tv_cityname);
            this.text_state = view.findViewById(R.id.text_state);
            this.text_address = view.findViewById(R.id.text_address);
            this.text_pincode = view.findViewById(R.id.text_pincode);
        }
    }

    public AdaptorShoppingDetailList(Context context, List<ShippingAddressDTO> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Attaching here would
        // give the row a parent before RecyclerView tries to add it.
        return new MyHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_shippingdetails, parent, false));
    }

    public void onBindViewHolder(MyHolder holder, int position) {
        // Every field is read from the entry at this position, so the position must be below the
        // list's current size.
        holder.text_customername.setText(this.dataItems.get(position).getCustomerName());
        holder.tv_mobilenumber.setText(this.dataItems.get(position).getMobileNo());
        holder.tv_cityname.setText(this.dataItems.get(position).getCity());
        // The view named text_state receives the landmark, not a state.
        holder.text_state.setText(this.dataItems.get(position).getLandMark());
        holder.text_address.setText(this.dataItems.get(position).getAddress());
        holder.text_pincode.setText(this.dataItems.get(position).getPinCode());
    }

    public int getItemCount() {
        return this.dataItems.size();
    }
}
