/*
 * Lets the tenant pick the current unit from their units. setUpActivity reads the for_result flag
 * written by createIntent, puts a list layout in the fragment area and fetches the tenant's units;
 * the callback fills a UnitAdapter or shows an empty message. The flag is passed through the
 * adapter to onUnitPicked. That method stores the picked unit, then either returns RESULT_OK or
 * opens the home screen, and finishes in both cases.
 */
package com.drasavel.storage.activities;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavel.storage.BaseFragmentActivity;
import com.drasavel.storage.R;
import com.drasavel.storage.databinding.ListFragmentBinding;
import com.drasavel.storage.databinding.UnitItemBinding;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.services.ApiService;
import com.drasavel.storage.views.LoadingRecyclerView;

import java.util.ArrayList;

/**
 * Lists the tenant's units; the chosen one becomes the current unit. Started for a result (from
 * the profile) it returns RESULT_OK, otherwise (after sign-in) it opens the home screen.
 */
public class SelectUnitActivity extends BaseFragmentActivity {

    /**
     * Written by createIntent and read in setUpActivity. When the extra is absent it reads as
     * false, which takes the home-screen path.
     */
    private static final String EXTRA_FOR_RESULT = "for_result";

    private LoadingRecyclerView list;

    public static Intent createIntent(Context context, boolean forResult) {
        return new Intent(context, SelectUnitActivity.class).putExtra(EXTRA_FOR_RESULT, forResult);
    }

    @Override
    protected void setUpActivity() {
        boolean forResult = getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false);
        // The back button is enabled only when the screen was started for a result.
        setActionBarTitle(getString(R.string.select_unit_title), forResult);
        ViewGroup host = findViewById(R.id.fragment);
        host.removeAllViews();
        ListFragmentBinding binding = ListFragmentBinding.inflate(getLayoutInflater(), host, true);
        binding.headerTitle.setText(R.string.select_unit_title);
        list = binding.loadingRecyclerView.loadingRecyclerView;
        list.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        list.showLoading();

        ApiService.getUnits((units, error) -> {
            // A failed request (null) and an empty list both show the empty state, with the API
            // error preferred over the generic message.
            if (units == null || units.isEmpty()) {
                list.showEmpty(error != null ? error : getString(R.string.no_units_found));
            } else {
                list.getRecyclerView().setAdapter(new UnitAdapter(units, forResult));
                list.showList();
            }
        });
    }

    @Override
    protected boolean hasFloatingNav() {
        return false;
    }

    private void onUnitPicked(Unit unit, boolean forResult) {
        // The unit is stored before either branch, so both the calling screen and the home screen
        // read the new choice.
        prefsHelper.setCurrentUnit(unit);
        if (forResult) {
            setResult(RESULT_OK);
        } else {
            startActivity(HomeActivity.createIntent(this, false));
        }
        // Finishing in both cases takes the list off the stack; RESULT_OK is set only in the
        // for-result case.
        finish();
    }

    private class UnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<Unit> units;
        private final boolean forResult;

        UnitAdapter(ArrayList<Unit> units, boolean forResult) {
            this.units = units;
            this.forResult = forResult;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            UnitItemBinding row = UnitItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Hidden when the row is created, because this list only picks units and never offers
            // deletion.
            row.delete.setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(row.getRoot()) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Unit unit = units.get(position);
            UnitItemBinding row = UnitItemBinding.bind(holder.itemView);
            row.title.setText(unit.unitName);
            // The description is set as it is, so a null description leaves the summary blank.
            row.summary.setText(unit.description);
            // Set again on every bind, so a recycled row picks the unit it now shows.
            holder.itemView.setOnClickListener(view -> onUnitPicked(unit, forResult));
        }

        @Override
        public int getItemCount() {
            return units.size();
        }
    }
}
