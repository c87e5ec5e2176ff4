package com.drasavel.storage.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavel.storage.R;
import com.drasavel.storage.views.AutoResizeTextView;
import com.drasavel.storage.views.CustomTextView;

/**
 * The layout must contain every ID looked up here, with matching view types. Otherwise the
 * constructor throws on the first missing view.
 */
public class HomeViewHolder extends RecyclerView.ViewHolder {
    public final View mView;
    public CustomTextView titleView;
    public CustomTextView subtitleView;
    public CustomTextView topDetailView;
    public AutoResizeTextView bottomDetailView;
    public ImageView       checkmarkView;

    private final ConstraintLayout backgroundView;
    private Context context;


    public HomeViewHolder(View view, Context context) {
        super(view);

        this.mView   = view;
        this.context = context;

        // Setup the title
        titleView = view.findViewById(R.id.title_label);
        titleView.setContentDescription("title-label");

        // Setup the subtitle
        subtitleView = view.findViewById(R.id.subtitle);
        subtitleView.setContentDescription("subtitle-label");

        // Setup top detail
        topDetailView = view.findViewById(R.id.top_detail);
        topDetailView.setContentDescription("top-detail-label");

        // Setup bottom detail
        bottomDetailView = view.findViewById(R.id.bottom_detail);
        bottomDetailView.setContentDescription("bottom-detail-label");


        // Setup the checkmark
        checkmarkView = view.findViewById(R.id.checkmark);
        checkmarkView.setContentDescription("checkmark");

        // Background
        backgroundView = view.findViewById(R.id.background);
    }

    /**
     * Used to set the background of the cell to blue
     */
    public void blueStyle() {
        // This replaces the whole background drawable. A recycled holder keeps the last style
        // applied until another style method is called.
        backgroundView.setBackground(context.getResources().getDrawable(R.drawable.dark_blue_button));
    }

    /**
     * Used to set the background of the cell to red
     */
    public void redStyle() {
        backgroundView.setBackground(context.getResources().getDrawable(R.drawable.red_button));
    }

    /**
     * Used to set the background of the cell to green
     */
    public void greenStyle() {
        backgroundView.setBackground(context.getResources().getDrawable(R.drawable.green_button));
    }

}
