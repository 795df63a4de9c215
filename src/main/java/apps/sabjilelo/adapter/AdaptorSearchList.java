/*
 * Shows a searchable list of products in a RecyclerView, one card per product with name, short
 * description, rupee price and a Picasso-loaded image. The constructor keeps the caller's list as
 * the displayed list and snapshots a copy as the unfiltered source. filter rebuilds the displayed
 * list from that copy and asks the view to redraw. Binding greys out products whose quantity is
 * zero and removes their tap action, while in-stock products open ProductDetailActivity with their
 * id when tapped.
 */
package apps.sabjilelo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.R;
import apps.sabjilelo.activities.ProductDetailActivity;
import apps.sabjilelo.pojo.productcategorylist.DirectDownlineNextDto;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdaptorSearchList extends RecyclerView.Adapter<AdaptorSearchList.MyHolder> {
    /**
     * Displayed rows. This is the very list passed in, so filter's clear and refill change the
     * caller's list too.
     */
    List<DirectDownlineNextDto> dataItems;
    Context context;
    /**
     * Copy taken at construction and only read afterwards, so every filter starts from the full
     * product set.
     */
    List<DirectDownlineNextDto> filterdataItems;

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView text_decription;
        public TextView text_price;
        public TextView text_view_item_genre_title;
        public CardView cv_ds;
        public ImageView image_view_item_poster_image;
        public LinearLayout rel_show;

        public MyHolder(View view) {
            super(view);
            this.text_view_item_genre_title = view.findViewById(R.id.text_view_item_genre_title);
            this.text_decription = view.findViewById(R.id.text_decription);
            this.text_price = view.findViewById(R.id.text_price);
            this.image_view_item_poster_image = view.findViewById(R.id.image_view_item_poster_image);
            this.rel_show = view.findViewById(R.id.rel_show);
            this.cv_ds = view.findViewById(R.id.cv_ds);
        }
    }

    public AdaptorSearchList(Context context, List<DirectDownlineNextDto> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
        // The copy matters: without it, filter's clear on dataItems would also empty the source it
        // rebuilds from.
        this.filterdataItems = new ArrayList<>(dataItems);
    }

    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_search_adapter, parent, false));
    }

    public void onBindViewHolder(MyHolder holder, int position) {
        // Only a quantity of exactly zero takes the greyed, non-clickable path. Any other value,
        // including a negative one, is bound as in stock below.
        if (this.dataItems.get(position).getProductQty() == 0) {
            holder.rel_show.setEnabled(false);
            holder.rel_show.setBackgroundColor(this.context.getResources().getColor(R.color.colorGrey));
            holder.cv_ds.setCardBackgroundColor(this.context.getResources().getColor(R.color.colorGrey));
            holder.text_view_item_genre_title.setText(this.dataItems.get(position).getProduct());
            holder.text_decription.setText(this.dataItems.get(position).getShortDescription());
            holder.text_price.setText("₹ " + this.dataItems.get(position).getPrice());
            // The image address is the product's image path appended to a fixed base address.
            Picasso.get().load("https://greengrocer.example/" + this.dataItems.get(position).getProductImageUrlNew()).into(holder.image_view_item_poster_image);
            // A recycled holder may still carry the listener of an in-stock item
            holder.itemView.setOnClickListener(null);
            return;
        }
        // A recycled holder may still carry the grey of an out-of-stock item, so the enabled flag
        // and the layout's backgrounds are reset.
        holder.rel_show.setEnabled(true);
        holder.rel_show.setBackgroundColor(this.context.getResources().getColor(R.color.white));
        holder.cv_ds.setCardBackgroundColor(this.context.getResources().getColor(R.color.white));
        holder.text_view_item_genre_title.setText(this.dataItems.get(position).getProduct());
        holder.text_decription.setText(this.dataItems.get(position).getShortDescription());
        holder.text_price.setText("₹ " + this.dataItems.get(position).getPrice());
        Picasso.get().load("https://greengrocer.example/" + this.dataItems.get(position).getProductImageUrlNew()).into(holder.image_view_item_poster_image);
        // A tap passes the product's posid, as the string extra "productId", to
        // ProductDetailActivity started from the adapter's context.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("productId", dataItems.get(position).getPosid().toString());
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    public int getItemCount() {
        return this.dataItems.size();
    }

    public void filter(String charText) {
        // Both the query and each product name are lower-cased in the default locale, which makes
        // the match case-insensitive; "tom" matches "Tomato".
        String lowerText = charText.toLowerCase(Locale.getDefault());
        this.dataItems.clear();
        // An empty query restores every product in its original order.
        if (lowerText.length() == 0) {
            this.dataItems.addAll(this.filterdataItems);
        } else {
            for (DirectDownlineNextDto wp : this.filterdataItems) {
                // This is a substring match anywhere in the name, so "ato" matches both "Tomato"
                // and "Potato". Matches keep the order of the source copy.
                if (wp.getProduct().toLowerCase(Locale.getDefault()).contains(lowerText)) {
                    this.dataItems.add(wp);
                }
            }
        }
        // Every row is redrawn because the list was replaced wholesale rather than edited item by
        // item.
        notifyDataSetChanged();
    }
}
