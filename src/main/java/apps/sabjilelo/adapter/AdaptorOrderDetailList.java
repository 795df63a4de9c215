/*
 * Binds the line items of one order: a product image through Glide, the name, quantity, discount,
 * price and net amount, and four status dots. The dots are named pending, accepted, out for
 * delivery and delivered. Each bind picks a drawable for all four from the receive, dispatch and
 * delivery flags, turning a leading run of them green. AdaptorOrderHistoryList creates one of
 * these adapters for each order row, as a nested vertical list.
 */
package apps.sabjilelo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.R;
import apps.sabjilelo.pojo.orderhistory.OrderDetailDTO;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class AdaptorOrderDetailList extends RecyclerView.Adapter<AdaptorOrderDetailList.MyHolder> {

    Context context;
    List<OrderDetailDTO> dataItems;

    public AdaptorOrderDetailList(Context context, List<OrderDetailDTO> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_orderdetails, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        // A new RequestOptions is built on each bind: app_logo shows while loading and on failure,
        // and DiskCacheStrategy.ALL caches both the source image and the resized result on disk.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.app_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.app_logo);

        // The base address is written out here rather than taken from a constant, so it has to be
        // changed here on its own.
        Glide.with(context)
                .load("https://shop.example/uploads/Product/"+ dataItems.get(position).getProductImageUrl())
                .apply(requestOptions)
                .into(holder.show_imgage);
        // Every getter result is passed through toString, so a null name, quantity, discount,
        // price or net amount throws during bind.
        holder.text_productname.setText(dataItems.get(position).getProductName().toString());
        holder.tv_qunantity.setText(dataItems.get(position).getQty().toString());
        // Discount, price and net amount are shown as received, after a rupee sign, with no
        // formatting or rounding.
        holder.text_discount.setText("₹ "+dataItems.get(position).getDiscount().toString());
        holder.tv_price.setText("₹ "+dataItems.get(position).getPrice().toString());
        holder.text_netamount.setText("₹ "+dataItems.get(position).getNetAmount().toString());




        // Receive status 0 turns only pending green, whatever the other flags hold. With receive
        // 1, accepted also turns green; dispatch 1 adds out for delivery; delivery 1 adds
        // delivered. For example, receive 1, dispatch 1 and delivery 0 give three green dots and
        // one plain dot. A combination that matches no branch leaves all four images as they were
        // from their previous bind.
        if(dataItems.get(position).getReceiveStatus() == 0){
            holder.img_pending.setImageDrawable(context.getResources().getDrawable(R.drawable.circularbordergreen));
            holder.img_accepted.setImageDrawable(context.getResources().getDrawable(R.drawable.circularborder1));
            holder.img_outForDelevery.setImageDrawable(context.getResources().getDrawable(R.drawable.circularborder1));
            holder.img_delivered.setImageDrawable(context.getResources().getDrawable(R.drawable.circularborder1));

        }
        else if(dataItems.get(position).getReceiveStatus() == 1 && dataItems.get(position).getDispatchStatus() == 0 && dataItems.get(position).getDeliveryStatus() == 0){
            holder.img_pending.setImageDrawable(context.getResources().getDrawable(R.drawable.circularbordergreen));
            holder.img_accepted.setImageDrawable(context.getResources().getDrawable(R.drawable.circularbordergreen));
            holder.img_outForDelevery.setImageDrawable(context.getResources().getDrawable(R.drawable.circularborder1));
            holder.img_delivered.setImageDrawable(context.getResources().getDrawable(R.drawable.circularborder1));

        }
        else if(dataItems.get(position).getReceiveStatus() == 1 && dataItems.get(position).getDispatchStatus()== 1 && dataItems.get(position).getDeliveryStatus() == 0){
            holder.img_pending.setImageDrawable(context.getResources().getDrawable(R.drawable.circularbordergreen));
            holder.img_accepted.setImageDrawable(context.getResources().getDrawable(R.drawable.circularbordergreen));
            holder.img_outForDelevery.setImageDrawable(context.getResources().getDrawable(R.drawable.circularbordergreen));
            holder.img_delivered.setImageDrawable(context.getResources().getDrawable(R.drawable.circularborder1));

        }
        else if(dataItems.get(position).getReceiveStatus() == 1 && dataItems.get(position).getDispatchStatus()== 1 && dataItems.get(position).getDeliveryStatus() == 1){
            holder.img_pending.setImageDrawable(context.getResources().getDrawable(R.drawable.circularbordergreen));
            holder.img_accepted.setImageDrawable(context.getResources().getDrawable(R.drawable.circularbordergreen));
            holder.img_outForDelevery.setImageDrawable(context.getResources().getDrawable(R.drawable.circularbordergreen));
            holder.img_delivered.setImageDrawable(context.getResources().getDrawable(R.drawable.circularbordergreen));

        }





    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Holds the image, the five text fields and the four status dots, each looked up once when the
     * holder is created.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        
        
        ImageView show_imgage;
        TextView text_productname;
        TextView tv_qunantity;
        TextView tv_price;
        TextView text_discount;
        TextView text_netamount;
        ImageView img_pending;
        ImageView img_accepted;
        ImageView img_outForDelevery;
        ImageView img_delivered;


        public MyHolder(View view) {
            super(view);
            show_imgage = view.findViewById(R.id.show_imgage);
            text_productname = view.findViewById(R.id.text_productname);
            tv_qunantity = view.findViewById(R.id.tv_qunantity);
            tv_price = view.findViewById(R.id.tv_price);
            text_discount = view.findViewById(R.id.text_discount);
            text_netamount = view.findViewById(R.id.text_netamount);
            img_pending = view.findViewById(R.id.img_pending);
            img_accepted = view.findViewById(R.id.img_accepted);
            img_outForDelevery = view.findViewById(R.id.img_outForDelevery);
            img_delivered = view.findViewById(R.id.img_delivered);


        }

    }
}
