/*
 * Shows one grid cell per folder model: the folder's name, how many image paths it holds, and its
 * first path as a Glide thumbnail. Cells are inflated once and then recycled through a ViewHolder
 * kept in the view's tag. Tapping a cell starts ImagegridActivity with the cell's position as the
 * "id" extra. That index therefore only has meaning against the folder list in this same order.
 */
package com.example.yamiitsolution.zeelgallery.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.yamiitsolution.zeelgallery.ImagegridActivity;
import com.example.yamiitsolution.zeelgallery.Models.ModelImages;
import com.example.yamiitsolution.zeelgallery.R;
import com.example.yamiitsolution.zeelgallery.widget.SquareImageView;

import java.util.ArrayList;

public class CustomFolderAdapter extends BaseAdapter {
    Context context;
    /**
     * Folder models in display order. Each one needs at least one image path, because getView
     * reads index 0.
     */
    ArrayList<ModelImages> folders;
    private LayoutInflater mInflater;

    public CustomFolderAdapter(Context context, ArrayList<ModelImages> folders) {
        this.context = context;
        this.folders = folders;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCount() {
        return folders.size();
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
            convertView = mInflater.inflate(R.layout.griditem_album, parent, false);
            holder = ViewHolder.create((RelativeLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        getItem(position);
        holder.txtFoldername.setText(folders.get(position).getStr_folder());
        // The count is the number of paths in the folder, so a folder with 12 images shows "12".
        holder.txtCount.setText(String.valueOf(folders.get(position).getAl_imagepath().size()));
        // Index 0 throws on a folder with no paths, so every folder in the list must be non-empty.
        Glide.with(context).load("file://" + folders.get(position).getAl_imagepath().get(0)).into(holder.imgThumb);
        // A new listener is set on every bind, so a recycled cell opens its current position and
        // not the one it was first built for. position is final so the anonymous class can capture
        // it.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(context,ImagegridActivity.class);
                i.putExtra("id",position);
                context.startActivity(i);
            }
        });
        // rootView is the inflated cell itself, the same object as convertView.
        return holder.rootView;
    }

    private static class ViewHolder {
        public final RelativeLayout rootView;
        public final SquareImageView imgThumb;
        public final ImageView imgIcon;
        public final TextView txtFoldername;
        public final TextView txtCount;

        private ViewHolder(RelativeLayout rootView, SquareImageView imgThumb,
                           ImageView imgIcon, TextView txtFoldername, TextView txtCount) {
            this.rootView = rootView;
            this.imgThumb = imgThumb;
            this.imgIcon = imgIcon;
            this.txtFoldername = txtFoldername;
            this.txtCount = txtCount;
        }

        /**
         * Looks up each child by id once, at inflation. A missing id leaves that field null.
         */
        public static ViewHolder create(RelativeLayout rootView) {
            SquareImageView imgThumb = rootView.findViewById(R.id.imgThumb);
            ImageView imgIcon = rootView.findViewById(R.id.imgIcon);
            TextView txtFoldername = rootView.findViewById(R.id.txtFoldername);
            TextView txtCount = rootView.findViewById(R.id.txtCount);

            return new ViewHolder(rootView, imgThumb, imgIcon, txtFoldername, txtCount);
        }
    }
}
