/*
 * Builds ViewPager pages from two parallel lists. For each page, instantiateItem inflates
 * pageritem_layout, shows the bitmap at that position and returns the view as the page key. A tap
 * on a page starts VideoPlayerActivity with the path at the same position under the "path" extra.
 * destroyItem and isViewFromObject both rely on that key being the page view itself.
 */
package com.example.yamiitsolution.zeelgallery.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.yamiitsolution.zeelgallery.R;
import com.example.yamiitsolution.zeelgallery.VideoPlayerActivity;

import java.util.ArrayList;

/**
 * One full-screen page per video, showing its thumbnail. A tap plays that video.
 */
public class CustomVideoPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Indexed in step with paths: getCount comes from paths, but each page reads bitmaps at the
     * same position, so bitmaps needs at least as many entries as paths.
     */
    private ArrayList<Bitmap> bitmaps;
    private ArrayList<String> paths;

    public CustomVideoPagerAdapter(Context context, ArrayList<Bitmap> bitmaps, ArrayList<String> paths) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.paths = paths;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflater is fetched from the context on every call and kept only in this field.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.pageritem_layout, container, false);
        ImageView mImageView = v.findViewById(R.id.image);
        mImageView.setImageBitmap(bitmaps.get(position));
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, VideoPlayerActivity.class);
                // position is final so the listener reads the page's own index when it is tapped,
                // not the index of a later page.
                i.putExtra("path", paths.get(position));
                context.startActivity(i);
            }
        });
        // Index 0 puts the page first among the container's children; destroyItem removes it by
        // reference, so nothing here depends on that order.
        container.addView(v, 0);
        return v;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches because instantiateItem returns the inflated view as the key.
        return view.equals(object);
    }

}
