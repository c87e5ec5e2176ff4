/*
 * Builds a rent list for one location. setUpActivity puts a list layout in the fragment area,
 * reads the RegistrationInfo extra set by createIntent and asks the API for that location's
 * available units. The callback either fills a UnitTypeAdapter or shows an empty message. A row
 * tap goes through onUnitPicked, which needs a stored user and a confirmation before rent calls
 * the API. A successful rental is stored as the current unit, and the home screen replaces this
 * one.
 */
package com.drasavel.storage.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavel.storage.BaseFragmentActivity;
import com.drasavel.storage.R;
import com.drasavel.storage.databinding.ListFragmentBinding;
import com.drasavel.storage.databinding.UnitTypeItemBinding;
import com.drasavel.storage.models.RegistrationInfo;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.services.ApiService;
import com.drasavel.storage.views.LoadingRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Lists the units a location has for rent with size and monthly price. A signed-in tenant rents
 * the chosen unit and goes home with it as the current unit.
 */
public class RentActivity extends BaseFragmentActivity {

    /**
     * createIntent writes this extra and setUpActivity reads it, so both must use this same key.
     */
    private static final String EXTRA_INFO = "registration_info";
    /**
     * Shows at most two decimals and drops trailing zeros: 10.0 shows as "10" and 7.333 as "7.33".
     */
    private static final DecimalFormat SIZE = new DecimalFormat("0.##");

    /**
     * Set in setUpActivity before the request starts, so the API callback can switch it between
     * the loading, empty and list states.
     */
    private LoadingRecyclerView list;

    public static Intent createIntent(Context context, RegistrationInfo info) {
        return new Intent(context, RentActivity.class).putExtra(EXTRA_INFO, info);
    }

    @Override
    protected void setUpActivity() {
        setActionBarTitle(getString(R.string.rent_units_title), true);
        ViewGroup host = findViewById(R.id.fragment);
        // Whatever is already in the fragment area is removed first, so the inflated list layout,
        // attached directly to host, is its only content.
        host.removeAllViews();
        ListFragmentBinding binding = ListFragmentBinding.inflate(getLayoutInflater(), host, true);
        binding.headerTitle.setText(R.string.rent_units_title);
        list = binding.loadingRecyclerView.loadingRecyclerView;
        list.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // The spinner stays until the API callback shows either the list or the empty message.
        list.showLoading();

        // The activity must be started through createIntent so this extra is present; its location
        // id picks which units are listed.
        RegistrationInfo info = getIntent().getParcelableExtra(EXTRA_INFO);
        ApiService.getAvailableUnits(info.location.id, (units, error) -> {
            // A null list from a failed request and an empty list both lead to the empty state.
            // The API's error text is used when there is one, otherwise the generic no-units
            // message.
            if (units == null || units.isEmpty()) {
                list.showEmpty(error != null ? error : getString(R.string.no_units_available));
            } else {
                list.getRecyclerView().setAdapter(new UnitTypeAdapter(units));
                list.showList();
            }
        });
    }

    @Override
    protected boolean hasFloatingNav() {
        return false;
    }

    /**
     * Renting needs a signed-in tenant: with no stored user only a notice is shown and nothing is
     * sent. Otherwise the tenant confirms the unit name and price before rent runs.
     */
    private void onUnitPicked(Unit unit) {
        if (prefsHelper.getUser() == null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.app_name)
                    .setMessage(R.string.sign_in_to_rent)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(getString(R.string.rent_confirm, unit.unitName, unit.getFormattedPrice(2)))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.rent, (dialogInterface, i) -> rent(unit))
                .show();
    }

    private void rent(Unit unit) {
        // The progress dialog covers the screen while the request runs and is dismissed first in
        // both outcomes.
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.renting));
        dialog.show();
        ApiService.rentUnit(unit, (rented, error) -> {
            dialog.dismiss();
            if (rented != null) {
                // The unit returned by the API, not the tapped one, becomes the current unit. The
                // home screen opens without clearing the task, and this screen finishes so that
                // back does not return to it.
                prefsHelper.setCurrentUnit(rented);
                startActivity(HomeActivity.createIntent(this, false));
                finish();
            } else {
                // On failure the API's error text is shown and the tenant stays on the list, free
                // to pick again.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.app_name)
                        .setMessage(error)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }

    /**
     * Rows for the units fetched in setUpActivity, kept in fetched order; the adapter itself never
     * changes the list.
     */
    private class UnitTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<Unit> units;

        UnitTypeAdapter(ArrayList<Unit> units) {
            this.units = units;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            UnitTypeItemBinding row = UnitTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty subclass. Each row is bound
            // again from itemView in onBindViewHolder rather than held in the holder.
            return new RecyclerView.ViewHolder(row.getRoot()) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Unit unit = units.get(position);
            UnitTypeItemBinding row = UnitTypeItemBinding.bind(holder.itemView);
            row.title.setText(unit.unitName);
            String size = getString(R.string.unit_size, SIZE.format(unit.width), SIZE.format(unit.length));
            // The summary is the size text, followed by " - " and the description when there is
            // one. With no description, only the size appears.
            row.summary.setText(unit.description == null ? size : size + " - " + unit.description);
            row.price.setText(getString(R.string.rent_price_month, unit.getFormattedPrice(2)));
            // The listener is set again on every bind, so a recycled row opens the unit it now
            // shows.
            holder.itemView.setOnClickListener(view -> onUnitPicked(unit));
        }

        @Override
        public int getItemCount() {
            return units.size();
        }
    }
}
