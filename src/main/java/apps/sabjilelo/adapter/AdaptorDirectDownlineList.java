/*
 * Binds a list of products to cards that show the name, short description, price, and an image
 * Picasso loads from Constants.BASE_URL plus the item's image path. Each row is styled by stock. A
 * quantity of 0 greys the card and leaves it with no click listener, and any other quantity turns
 * it white and opens ProductDetailActivity with the item's posid as the productId extra. Holders
 * are recycled, so each bind sets the colours, the enabled state and the listener for its own
 * branch.
 */
package apps.sabjilelo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import apps.sabjilelo.R;
import apps.sabjilelo.activities.ProductDetailActivity;
import apps.sabjilelo.helper.Constants;
import apps.sabjilelo.pojo.productcategorylist.DirectDownlineNextDto;

import com.squareup.picasso.Picasso;

import java.util.List;

public class AdaptorDirectDownlineList extends RecyclerView.Adapter<AdaptorDirectDownlineList.MyHolder> {
    
    Context context;
    /**
     * The constructor stores this reference without copying, and getItemCount and every bind read
     * it directly, so changes to the list appear only after a notify call.
     */
    List<DirectDownlineNextDto> dataItems;
    
    public AdaptorDirectDownlineList(Context context, List<DirectDownlineNextDto> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, because RecyclerView
        // attaches the holder's view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_direct_downline, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Only a quantity of exactly 0 counts as out of stock; any other value, negative ones
        // included, takes the in-stock branch.
        if (dataItems.get( position ).getProductQty() == 0)
        {
            // Disabling rel_show does not stop clicks on itemView, so a listener that a recycled
            // holder kept from an in-stock item is removed too.
            holder.rel_show.setEnabled(false);
            holder.rel_show.setBackgroundColor(context.getResources().getColor(R.color.colorGrey));
            holder.cv_ds.setCardBackgroundColor(context.getResources().getColor(R.color.colorGrey));

            holder.text_view_item_genre_title.setText(dataItems.get(position).getProduct());
            holder.text_decription.setText(dataItems.get(position).getShortDescription());
            holder.text_price.setText("₹ " + dataItems.get(position).getPrice());

            // The URL is BASE_URL joined directly to the item's image path, with no separator
            // added here.
            Picasso.get().load(Constants.BASE_URL + dataItems.get(position).getProductImageUrlNew()).into(holder.image_view_item_poster_image);
            holder.itemView.setOnClickListener(null);

        }
        else
        {
            holder.rel_show.setEnabled(true);
            holder.rel_show.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.cv_ds.setCardBackgroundColor(context.getResources().getColor(R.color.white));

            holder.text_view_item_genre_title.setText(dataItems.get(position).getProduct());
            holder.text_decription.setText(dataItems.get(position).getShortDescription());
            holder.text_price.setText("₹ " + dataItems.get(position).getPrice());

            Picasso.get().load(Constants.BASE_URL + dataItems.get(position).getProductImageUrlNew()).into(holder.image_view_item_poster_image);

            // Only in-stock rows get a listener, and they reset the grey that a recycled holder
            // may carry from an out-of-stock item.
            holder.itemView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The click reads dataItems at the position captured by this bind and passes
                // getPosid().toString() under the key productId.
                bundle.putString("productId", dataItems.get(position).getPosid().toString() );

                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);});
        }
    }

    @Override
    public int getItemCount() {
        return dataItems.size();
    }

    /**
     * Looks up each child view once per holder, so each bind only sets values.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView text_view_item_genre_title;
        TextView text_decription;
        TextView text_price;
        ImageView image_view_item_poster_image;
        RelativeLayout rel_show;

        CardView cv_ds;

        public MyHolder(View itemView) {
            super(itemView);
            text_view_item_genre_title = itemView.findViewById(R.id.text_view_item_genre_title);
            text_decription = itemView.findViewById(R.id.text_decription);
            text_price = itemView.findViewById(R.id.text_price);
            image_view_item_poster_image = itemView.findViewById(R.id.image_view_item_poster_image);


            // rel_show is the layer whose enabled state and background the bind switches by stock,
            // and cv_ds is the card whose background colour follows it.
            rel_show = itemView.findViewById(R.id.rel_show);
            cv_ds = itemView.findViewById(R.id.cv_ds);



        }


    }
}
