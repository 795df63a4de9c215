/*
 * Supplies the pages of a ViewPager showing a product's images, one full-width page per
 * ProductImage. Each page inflates item_slide_one and loads Constants.BASE_URL joined with the
 * image's getImageUrl2 value through Glide. The page is added to the container and returned as its
 * key object. Pages are removed on destroy, and every page is rebuilt on a data-set change.
 */
package apps.sabjilelo.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import apps.sabjilelo.R;
import apps.sabjilelo.helper.Constants;
import apps.sabjilelo.pojo.productdetails.ProductImage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ProductSlideAdapter extends PagerAdapter {
    private Activity activity;
    private List<ProductImage> slideList;

    public boolean isViewFromObject(View view, Object obj) {
        // The key returned by instantiateItem is the page view itself, so identity comparison
        // matches a view to its page.
        return view == obj;
    }

    public float getPageWidth(int position) {
        // A width of 1.0 makes each page fill the whole pager, so exactly one image shows at a
        // time.
        return 1.0f;
    }

    public ProductSlideAdapter(List<ProductImage> slideList, Activity activity) {
        this.slideList = slideList;
        this.activity = activity;
    }

    public int getCount() {
        return this.slideList.size();
    }

    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        View view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_slide_one, viewGroup, false);
        TextView text_view_item_slide_one_title = view.findViewById(R.id.text_view_item_slide_one_title);
        ImageView image_view_item_slide_one = view.findViewById(R.id.image_view_item_slide_one);
        // The app logo shows while loading and on failure. DiskCacheStrategy.ALL keeps the
        // downloaded image on disk, so revisiting a page can skip the download.
        Glide.with(this.activity).load(Constants.BASE_URL + this.slideList.get(position).getImageUrl2()).apply(new RequestOptions().placeholder(R.drawable.app_logo).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.app_logo)).into(image_view_item_slide_one);
        viewGroup.addView(view);
        return view;
    }

    /**
     * Removing the view that instantiateItem added keeps the container from filling with pages the
     * pager has dropped.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged rebuild every page.
     */
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public Parcelable saveState() {
        // Returning null saves no adapter state for the pager to restore.
        return null;
    }
}
