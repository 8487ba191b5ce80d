/*
 * Supplies ViewPager pages, one full image per file path, each with a pinch-to-zoom touch handler.
 * The pager calls instantiateItem to build and attach a page, isViewFromObject to match a view to
 * its page key, and destroyItem to remove it. Because the key is the page view itself, these three
 * methods must stay in agreement.
 */
package com.example.yamiitsolution.zeelgallery.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.example.yamiitsolution.zeelgallery.R;

import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> arrayList;

    public CustomPagerAdapter(Context context, ArrayList<String> arraylist) {
        this.context = context;
        this.arrayList = arraylist;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are not recycled: each call inflates a new layout, adds it to the container and
        // returns it as the page key.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.pageritem_layout, container, false);
        assert v != null;
        ImageView mImageView = v.findViewById(R.id.image);
        // The handler takes the image's touch events for zooming and panning, in place of a click
        // listener.
        mImageView.setOnTouchListener(new ImageMatrixTouchHandler(container.getContext()));
        Glide.with(context).load("file://" + arrayList.get(position)).into(mImageView);
        container.addView(v, 0);
        return v;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity test is enough because instantiateItem returns the view itself as the key.
        return view.equals(object);
    }

}
