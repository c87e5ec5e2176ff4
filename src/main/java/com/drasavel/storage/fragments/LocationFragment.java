/*
 * Fills the storage info screen from the location saved in preferences and logs an analytics event
 * for each phone, email or website tap before handing off to another app. Both address lines share
 * a listener that does nothing, and onResume sets the action bar title.
 */
package com.drasavel.storage.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ShareCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drasavel.storage.R;
import com.drasavel.storage.models.Location;

/**
 * Storage Location. Shows the stored location's contact details and opens the dialer, an email app
 * or a browser from them.
 */
public class LocationFragment extends BaseFragment {

    /**
     * Public tag name for this fragment; nothing in this class uses it.
     */
    public static final String TAG = "LocationFragment";
    private FirebaseAnalytics firebaseAnalytics;

    private View.OnClickListener addressClicker = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Currently disabled
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Created once per instance; setRetainInstance keeps it across configuration changes.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.location_fragment, container, false);
        // Read once when the view is built, and the listeners capture this object, so the screen
        // assumes a location is stored and shows later changes only after the view is recreated.
        final Location location = prefsHelper.getLocation();

        ((TextView)view.findViewById(R.id.name)).setText(location.siteName);

        TextView phoneTextView = view.findViewById(R.id.phone_number);
        phoneTextView.setText(location.phone);
        phoneTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firebaseAnalytics.logEvent("Phone_Tapped", new Bundle());
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", String.valueOf(location.phone), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        TextView emailTextView = view.findViewById(R.id.email);
        emailTextView.setText(location.email);
        emailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firebaseAnalytics.logEvent("Email_Tapped", new Bundle());
                // The message/rfc822 type limits the chooser to apps that handle email messages.
                ShareCompat.IntentBuilder.from(getActivity())
                        .setType("message/rfc822")
                        .addEmailTo(location.email)
                        .setChooserTitle("Select Email App")
                        .startChooser();
            }
        });

        TextView address1TextView = view.findViewById(R.id.address1);
        address1TextView.setText(location.address);
        address1TextView.setOnClickListener(addressClicker);

        TextView address2TextView = view.findViewById(R.id.address2);
        // City, state and zip are combined through the address_line string resource.
        address2TextView.setText(getString(R.string.address_line, location.city, location.state, location.zip));
        address2TextView.setOnClickListener(addressClicker);

        TextView websiteTextView = view.findViewById(R.id.website1);
        websiteTextView.setText(location.website);
        websiteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firebaseAnalytics.logEvent("Website_Tapped", new Bundle());
                String url = location.website;

                if (url.length() == 0) return;

                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "http://" + url;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the title comes back when the user returns from another screen.
        activityCallback.setActionBarTitle(getString(R.string.storage_info), true);
    }

}
