/*
 * Hosts the bill-payment screen. Callers build the launch intent with createIntent, which packs a
 * balance, service data and a unit as Parcelable extras. setUpActivity reads them back and hands
 * them to PayBillFragment, and the floating home button stays visible.
 */
package com.drasavel.storage.activities;

import android.content.Context;
import android.content.Intent;

import com.drasavel.storage.ActivityCallbacks;
import com.drasavel.storage.BaseFragmentActivity;
import com.drasavel.storage.fragments.PayBillFragment;
import com.drasavel.storage.models.Balance;
import com.drasavel.storage.models.ServiceData;
import com.drasavel.storage.models.Unit;

public class PayBillActivity extends BaseFragmentActivity implements ActivityCallbacks {

    /**
     * These keys are shared between createIntent and setUpActivity and must match on both sides.
     */
    private static final String EXTRA_BALANCE = "balance";
    private static final String EXTRA_SERVICE_DATA = "service_data";
    private static final String EXTRA_UNIT= "unit";
    
    public static Intent createIntent(Context context, Balance balance, ServiceData serviceData, Unit unit) {
        Intent intent = new Intent(context, PayBillActivity.class);
        intent.putExtra(EXTRA_BALANCE, balance);
        intent.putExtra(EXTRA_SERVICE_DATA, serviceData);
        intent.putExtra(EXTRA_UNIT, unit);
        return intent;
    }

    @Override
    protected void setUpActivity() {
        // A missing extra comes back as null and is passed on to the fragment unchanged.
        Balance balance = getIntent().getParcelableExtra(EXTRA_BALANCE);
        ServiceData serviceData = getIntent().getParcelableExtra(EXTRA_SERVICE_DATA);
        Unit unit = getIntent().getParcelableExtra(EXTRA_UNIT);

        setFragment(PayBillFragment.getInstance(balance, serviceData, unit));
    }

    @Override
    protected boolean hasFloatingNav() {
        // True keeps the floating home button visible on the payment screen.
        return true;
    }
}
