/*
 * Fills a video grid with one square thumbnail per path, which Glide loads from the path itself.
 * Cells use the videos layout, are inflated once, and are then recycled through a ViewHolder kept
 * in the view's tag. The count and each thumbnail come from paths alone.
 */
package com.example.yamiitsolution.zeelgallery.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.example.yamiitsolution.zeelgallery.R;
import com.example.yamiitsolution.zeelgallery.widget.SquareImageView;

import java.util.ArrayList;

public class CustomVideoAdapter extends BaseAdapter {
    Context context;
    ArrayList<Bitmap> bitmaps;
    /**
     * Video file paths. Their size sets the number of cells.
     */
    ArrayList<String> paths;
    private LayoutInflater mInflater;

    int gridColumns;

    public CustomVideoAdapter(Context context, ArrayList<Bitmap> bitmaps, ArrayList<String> paths, int gridColumns) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.paths=paths;
        this.gridColumns = gridColumns;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        if (convertView == null) {
            // Only inflated when there is no cell to reuse. The holder in the tag lets recycled
            // cells skip the findViewById lookup.
            convertView = mInflater.inflate(R.layout.griditem_videos, parent, false);
            holder = ViewHolder.create((RelativeLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        getItem(position);
        Glide.with(context).load(paths.get(position)).into(holder.imgThumbnail);
        // rootView is the inflated cell, the same object as convertView.
        return holder.rootView;
    }

    /**
     * Holds only the thumbnail child. The cell root must be a RelativeLayout for the cast in
     * getView.
     */
    private static class ViewHolder {
        public final RelativeLayout rootView;
        public final SquareImageView imgThumbnail;

        private ViewHolder(RelativeLayout rootView, SquareImageView imgThumbnail) {
            this.rootView = rootView;
            this.imgThumbnail = imgThumbnail;
        }

        public static ViewHolder create(RelativeLayout rootView) {
            SquareImageView imgThumbnail = rootView.findViewById(R.id.imgThumbnail);

            return new ViewHolder(rootView, imgThumbnail);
        }
    }
}
