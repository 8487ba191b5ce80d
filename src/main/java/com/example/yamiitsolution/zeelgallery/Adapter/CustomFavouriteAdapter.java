package com.example.yamiitsolution.zeelgallery.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.yamiitsolution.zeelgallery.R;
import com.example.yamiitsolution.zeelgallery.widget.SquareImageView;

import java.util.ArrayList;

public class CustomFavouriteAdapter extends BaseAdapter {
    Context context;
    /**
     * Absolute file paths. The count is the current size of this list, and each position loads the
     * path at the same index.
     */
    ArrayList<String> paths;
    private LayoutInflater mInflater;

    public CustomFavouriteAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched from the context on every call but is only used when a new cell
        // has to be inflated.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder;

        // A null convertView means there is no cell to reuse, so one is inflated and its children
        // are cached in the tag so reuse skips the findViewById lookups. The cast needs the layout
        // root to be a RelativeLayout.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.griditem_album, parent, false);
            holder = ViewHolder.create((RelativeLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hidden on every bind, not only at inflation. INVISIBLE keeps their space, so the cell's
        // layout does not shift.
        holder.txtFoldername.setVisibility(View.INVISIBLE);
        holder.imgIcon.setVisibility(View.INVISIBLE);
        holder.txtCount.setVisibility(View.INVISIBLE);
        Glide.with(context).load("file://" + paths.get(position)).into(holder.imgThumb);

        return convertView;
    }

    /**
     * Keeps a cell's children so getView can reach them without searching the view tree again.
     */
    private static class ViewHolder {
        public final RelativeLayout rootView;
        public final SquareImageView imgThumb;
        public final ImageView imgIcon;
        public final TextView txtFoldername;
        public final TextView txtCount;
        public final CheckBox chkImage;

        private ViewHolder(RelativeLayout rootView, SquareImageView imgThumb,
                           ImageView imgIcon, TextView txtFoldername, TextView txtCount, CheckBox chkImage) {
            this.rootView = rootView;
            this.imgThumb = imgThumb;
            this.imgIcon = imgIcon;
            this.txtFoldername = txtFoldername;
            this.txtCount = txtCount;
            this.chkImage = chkImage;
        }

        /**
         * Finds each child by id in the inflated cell. A view that is missing from the layout
         * leaves null in its field.
         */
        public static ViewHolder create(RelativeLayout rootView) {
            SquareImageView imgThumb = rootView.findViewById(R.id.imgThumb);
            ImageView imgIcon = rootView.findViewById(R.id.imgIcon);
            TextView txtFoldername = rootView.findViewById(R.id.txtFoldername);
            TextView txtCount = rootView.findViewById(R.id.txtCount);
            CheckBox chkImage = rootView.findViewById(R.id.chkImage);

            return new ViewHolder(rootView, imgThumb, imgIcon, txtFoldername, txtCount, chkImage);
        }
    }
}
