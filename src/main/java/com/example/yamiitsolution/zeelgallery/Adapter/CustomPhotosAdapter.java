/*
 * Backs a photo grid with a normal mode and a selection mode, switched by showCheckbox and
 * HideCheckbox. A list of booleans in step with paths records which photos are picked; it is sized
 * in the constructor and read by index in getView. In selection mode each cell shows a checkbox,
 * and tapping the thumbnail flips that photo's flag and redraws the grid. Outside it the checkbox
 * is gone and the thumbnail takes no clicks. Both mode switches call notifyDataSetChanged so every
 * visible cell is bound again under the new mode.
 */
package com.example.yamiitsolution.zeelgallery.Adapter;

import android.content.Context;
import android.content.res.Resources;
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

public class CustomPhotosAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> paths;
    private LayoutInflater mInflater;
    private boolean[] thumbnailsselection;
    int selectionCount = 0;
    /**
     * One flag per path, all false at the start. It is public so callers can read which positions
     * are picked.
     */
    public ArrayList<Boolean> selected = new ArrayList<Boolean>();
    /**
     * True means selection mode. It is read on each bind to choose checkbox visibility and click
     * handling.
     */
    public boolean isLongPressed = false;

    int gridColumns;

    public CustomPhotosAdapter(Context context, ArrayList<String> paths, int gridColumns) {
        this.context = context;
        this.paths = paths;
        this.gridColumns = gridColumns;
        // Fills selected up to paths.size() so selected.get(position) in getView stays in range. A
        // path added later without a matching flag would throw there.
        for (int i = 0; i < paths.size(); i++) {
            selected.add(false);
        }
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * Leaves selection mode without clearing selected, so earlier picks are still set after a
     * later showCheckbox.
     */
    public void HideCheckbox() {
        this.isLongPressed = false;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed as an Integer, so the item and the id both equal the
        // index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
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


        holder.txtFoldername.setVisibility(View.INVISIBLE);
        holder.imgIcon.setVisibility(View.INVISIBLE);
        holder.txtCount.setVisibility(View.INVISIBLE);
        holder.chkImage.setId(position);
        holder.imgThumb.setId(position);
        // The checked state is set on every bind, both to true and to false, because a recycled
        // cell still carries the state of the photo it showed before.
        if (selected.get(position)) {
            holder.chkImage.setChecked(true);
        } else {
            holder.chkImage.setChecked(false);
        }

        // GONE also takes the checkbox out of the layout while not in selection mode.
        if (isLongPressed) {
            holder.chkImage.setVisibility(View.VISIBLE);
        } else {
            holder.chkImage.setVisibility(View.GONE);
        }

        Glide.with(context).load("file://" + paths.get(position)).into(holder.imgThumb);

        if (isLongPressed) {
            // Flips the flag for this position, then notifyDataSetChanged binds the cells again so
            // the checkbox shows the new state. For example, tapping position 3 twice sets it to
            // true and then back to false.
            holder.imgThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected.get(position)) {
                        selected.set(position, false);
                    } else {
                        selected.set(position, true);
                    }
                    notifyDataSetChanged();
                }
            });
        } else {
            // Outside selection mode a tap goes to the grid, which opens the photo.
            holder.imgThumb.setOnClickListener(null);
            // setOnClickListener, even with null, marks the view clickable. Clickability has to be
            // turned off after it, or the thumbnail would consume the tap.
            holder.imgThumb.setClickable(false);
        }

        return convertView;
    }

    /**
     * Enters selection mode and keeps whatever flags are already set.
     */
    public void showCheckbox() {
        this.isLongPressed = true;
        notifyDataSetChanged();
    }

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
         * Finds each child by id once, at inflation. A missing id leaves null in that field.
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
