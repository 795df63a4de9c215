/*
 * Supplies banner pages for a ViewPager from slider DataItems, one full-width page each. Each page
 * inflates item_slide_one and loads Constants.videopath joined with the item's image URL through
 * Glide. The view is then added to the container and returned as the page key. These images bypass
 * both disk and memory caches, so each page creation downloads its image again.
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
import apps.sabjilelo.pojo.slider.DataItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SlideAdapter extends PagerAdapter {
    private Activity activity;
    private List<DataItem> slideList;

    public boolean isViewFromObject(View view, Object obj) {
        // The page view is its own key, matching what instantiateItem returns.
        return view == obj;
    }

    public float getPageWidth(int position) {
        // A width of 1.0 makes each banner fill the pager, showing one at a time.
        return 1.0f;
    }

    public SlideAdapter(List<DataItem> slideList, Activity activity) {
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
        // With both caches skipped, an image replaced at the same address shows on the next load,
        // at the cost of a download each time a page is created. The logo covers loading and
        // failure.
        Glide.with(this.activity).load(Constants.videopath + this.slideList.get(position).getImageUrl()).apply(new RequestOptions().placeholder(R.drawable.app_logo).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).error(R.drawable.app_logo)).into(image_view_item_slide_one);
        viewGroup.addView(view);
        return view;
    }

    /**
     * Removing the view added in instantiateItem keeps pages the pager has dropped out of the
     * container.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * POSITION_NONE makes notifyDataSetChanged rebuild all pages, picking up a changed slide list.
     */
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public Parcelable saveState() {
        // Returning null saves no adapter state across pager recreation.
        return null;
    }
}
