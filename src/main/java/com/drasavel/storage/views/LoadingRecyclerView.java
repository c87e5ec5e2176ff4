package com.drasavel.storage.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavel.storage.R;

/**
 * A list with a loading state and an empty state. Its children (recycler_view, progress, empty)
 * come from the loading_recycler_view layout; exactly one of them is shown at a time.
 */
public class LoadingRecyclerView extends FrameLayout {

    public LoadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView getRecyclerView() {
        return findViewById(R.id.recycler_view);
    }

    public void showLoading() {
        show(R.id.progress);
    }

    public void showList() {
        show(R.id.recycler_view);
    }

    public void showEmpty(String message) {
        ((TextView) findViewById(R.id.empty)).setText(message);
        show(R.id.empty);
    }

    private void show(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child.getId() == id ? VISIBLE : GONE);
        }
    }
}
