/*
 * Builds the home screen's list of action rows from a location, a balance, a rented unit and an
 * alarm, and fills each row of one shared holder layout. setupTitles rebuilds two parallel lists,
 * titles and subtitles, from the location's flags and from which objects are present. getItemCount
 * and onBindViewHolder read those lists by position. onBindViewHolder switches on the title string
 * to choose the row's content description, detail text, color style and the listener callback a
 * tap fires. The date helpers parse stored timestamps with IN_FORMAT and print them with
 * OUT_FORMAT, and return an empty string when that fails. addAlarm replaces the alarm after
 * construction, then rebuilds the lists and redraws every row.
 */
package com.drasavel.storage.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavel.storage.R;
import com.drasavel.storage.models.Alarm;
import com.drasavel.storage.models.Balance;
import com.drasavel.storage.models.Location;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.viewholders.HomeViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One callback per kind of row; each row's click listener calls exactly one of these, chosen
     * in onBindViewHolder by the row's title.
     */
    public interface OnClickedInteractionListener {
        void onMoveInClicked();
        void onPayBillClicked();
        void onReportIssueClicked();
        void onMoveOutClicked();
        void onOpenGateClicked();
        void onAlarmClicked();
        void onAddUnitClicked();
    }

    private OnClickedInteractionListener mListener;

    /**
     * Parallel to subtitles: index i of each list belongs to row i, and setupTitles always adds to
     * both together, so the two lists stay the same length.
     */
    private List<String> titles;
    private List<String> subtitles;
    /**
     * getItemViewType returns this for every position, so all holders come from the same layout
     * and any holder can be recycled into any row.
     */
    private final int ROW_VIEW_TYPE = 100;

    /**
     * Parses timestamps with milliseconds and a numeric zone offset; it is public, so other
     * classes can read it as well.
     */
    public static final SimpleDateFormat IN_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private static final SimpleDateFormat OUT_FORMAT = new SimpleDateFormat("MM/dd/yyyy");
    private Context context;
    private Location location;
    private Balance balance;
    private Unit unit;
    private Alarm alarm;

    /**
     * setupTitles runs here so the lists exist before the RecyclerView first asks for
     * getItemCount; location must be non-null, because setupTitles reads its flags without a
     * check.
     */
    public HomeRecyclerViewAdapter(Location location, Balance balance,
                            Unit unit, Alarm alarm,
                            OnClickedInteractionListener listener, Context context) {
        this.mListener = listener;
        this.context = context;
        this.location = location;
        this.balance = balance;
        this.unit = unit;
        this.alarm = alarm;
        setupTitles();
    }

    /**
     * Passing null drops the alarm row. The whole list is refreshed rather than one inserted or
     * changed row.
     */
    public void addAlarm(Alarm alarm) {
        this.alarm = alarm;
        setupTitles();
        notifyDataSetChanged();
    }

    /**
     * The order of these checks fixes the order of the rows. For example, with no unit, rentals
     * allowed and an alarm present, the rows are Rent Unit/Pricing, Add Unit and Alarm.
     */
    public void setupTitles() {
        boolean somethingRented = unit != null;

        titles = new ArrayList<>();
        subtitles = new ArrayList<>();


        if (somethingRented && location.allowTenantPayments) {
            titles.add(payBillTitle);
            subtitles.add("Amount Due");
        }

        if (location.allowRentals) {
            titles.add(moveInTitle);
            subtitles.add("Date moved in");
        }

        // Move Out Notice is offered only for a unit marked primary; unit is read only after the
        // null check in somethingRented.
        if (somethingRented && location.allowMoveOut && unit.primary) {
            titles.add(moveOutTitle);
            subtitles.add("Paid through");
        }

        if (location.fencePresent && somethingRented) {
            titles.add(openGateTitle);
            subtitles.add("Access Available");
        }

        // Without a unit, Add Unit always appears; with one, Report Issue appears only when the
        // location turns it on.
        if (somethingRented) {
            if (location.showReportIssue) {
                titles.add(reportTitle);
                subtitles.add("Send pic to management");
            }
        } else {
            titles.add(addUnitTitle);
            subtitles.add("Add a rented unit");
        }

        if (alarm != null) {
            titles.add(alarmTitle);
            // The subtitle stays empty because onBindViewHolder replaces both the title and the
            // subtitle of the alarm row.
            subtitles.add("");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_view_holder, parent, false);
        return new HomeViewHolder(view, context);
    }

    /**
     * These strings are both the shown titles and the switch labels in onBindViewHolder. As final
     * fields set from literals they count as constants, which case labels require. Two titles with
     * the same text would send both rows to the same case.
     */
    private final String payBillTitle          = "Pay Bill";
    private final String moveInTitle           = "Rent Unit/Pricing";
    private final String moveOutTitle          = "Move Out Notice";
    private final String openGateTitle         = "Open Gate";
    private final String openUnitTitle         = "Open Unit";
    private final String reportTitle           = "Report Issue";
    private final String addUnitTitle           = "Add Unit";
    private final String alarmTitle            = "Alarm";

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        HomeViewHolder viewHolder = (HomeViewHolder)holder;
        String title    = titles.get(i);
        String subtitle = subtitles.get(i);
        viewHolder.titleView.setText(title);
        viewHolder.subtitleView.setText(subtitle);
        // A recycled holder keeps the details and style of the row it showed before, so they are
        // reset to the layout's first state.
        viewHolder.topDetailView.setText("");
        viewHolder.bottomDetailView.setText("");
        viewHolder.checkmarkView.setVisibility(View.VISIBLE);
        // Blue is the default style, so a recycled row that had been red or green goes back to
        // blue unless its case picks another style.
        viewHolder.blueStyle();
        switch (title) {
            case payBillTitle:
                viewHolder.mView.setContentDescription("paybill-cell");
                // This row is added only when a unit exists, so reading unit.locked here cannot
                // fail on a missing unit.
                viewHolder.topDetailView.setText(dueDate());
                viewHolder.bottomDetailView.setText(amountDue());
                if (unit.locked) {
                    viewHolder.redStyle();
                } else {
                    viewHolder.blueStyle();
                }
                viewHolder.mView.setOnClickListener( v -> {
                    mListener.onPayBillClicked();
                });
                break;
            case moveInTitle:
                viewHolder.mView.setContentDescription("movein-cell");
                // Without a move-in date, the subtitle set above is replaced with a rental prompt,
                // and the detail line keeps the blank text set before the switch.
                if (balance != null && balance.moveInDate != null) {
                    viewHolder.bottomDetailView.setText(movedInDate());
                } else {
                    viewHolder.subtitleView.setText("Rent a new Storage Unit");
                }
                viewHolder.mView.setOnClickListener( v -> {
                    mListener.onMoveInClicked();
                });
                break;
            case moveOutTitle:
                viewHolder.mView.setContentDescription("moveout-cell");
                viewHolder.bottomDetailView.setText(moveOutDate());
                viewHolder.mView.setOnClickListener( v -> {
                    mListener.onMoveOutClicked();
                });
                break;

            case openGateTitle:
                viewHolder.mView.setContentDescription("opengate-cell");
                // A locked unit gets a red row, a past-due subtitle and a hidden checkmark.
                // Otherwise the unit's access code is put into the access_available string.
                if (unit.locked) {
                    viewHolder.redStyle();
                    viewHolder.subtitleView.setText("Account past due");
                    viewHolder.checkmarkView.setVisibility(View.GONE);
                } else {
                    viewHolder.subtitleView.setText(context.getString(R.string.access_available,
                            unit.accessCode));
                    viewHolder.checkmarkView.setVisibility(View.VISIBLE);
                    viewHolder.blueStyle();
                }
                viewHolder.mView.setOnClickListener( v -> {
                    mListener.onOpenGateClicked();
                });
                break;
            case addUnitTitle:
                viewHolder.mView.setContentDescription("addunit-cell");
                viewHolder.mView.setOnClickListener( v -> {
                    mListener.onAddUnitClicked();
                });
                break;

            case reportTitle:
                viewHolder.mView.setContentDescription("report-cell");
                viewHolder.mView.setOnClickListener( v -> {
                    mListener.onReportIssueClicked();
                });
                break;
            case alarmTitle:
                viewHolder.mView.setContentDescription("alarm-cell");
                // Three states: armed with a last status of "alarming", in any case, shows a red
                // unauthorized-entry row with the office phone; armed otherwise shows blue;
                // disarmed shows green.
                if (alarm.armed) {
                    if (alarm.lastStatus != null && alarm.lastStatus.equalsIgnoreCase("alarming")) {
                        viewHolder.titleView.setText("Unauthorized Entry");
                        viewHolder.subtitleView.setText(String.format("Contact office %s", location.phone));
                        viewHolder.redStyle();
                    } else {
                        viewHolder.titleView.setText("Alarm Armed");
                        viewHolder.subtitleView.setText("Tap to Disarm");
                        viewHolder.blueStyle();
                    }
                } else {
                    viewHolder.titleView.setText("Alarm Disarmed");
                    viewHolder.subtitleView.setText("Tap to Arm");
                    viewHolder.greenStyle();
                }
                viewHolder.mView.setOnClickListener( v -> {
                    mListener.onAlarmClicked();
                });
                break;

        }
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /**
     * Any failure, such as a null balance or an unparseable date, is caught and gives an empty
     * detail line.
     */
    private String movedInDate() {
        try {
            Date date = IN_FORMAT.parse(balance.moveInDate);
            return OUT_FORMAT.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The due date is the day after the paid-through date: one day converts to 86,400,000 ms,
     * which is added to the parsed time. A null balance throws inside the try and gives an empty
     * string.
     */
    private String dueDate() {
        try {
            Date date = IN_FORMAT.parse(balance.paidThroughDate);
            Date nextDate = new Date(date.getTime() +
                    TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS));
            return String.format("Due %s", OUT_FORMAT.format(nextDate));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Shows the paid-through date itself, unlike dueDate, which adds a day.
     */
    private String moveOutDate() {
        try {
            Date date = IN_FORMAT.parse(balance.paidThroughDate);
            return OUT_FORMAT.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A null balance shows "$0.00". An advance payment shows 0 whatever the balance; otherwise
     * totalBalance goes into the price string resource. For example, advancePayment false and
     * totalBalance 42.5 format 42.5.
     */
    private String amountDue() {
        if (balance == null) {
            return "$0.00";
        } else {
            Double amount = balance.advancePayment != null && balance.advancePayment ?
                0 : balance.totalBalance;
            return context.getString(R.string.price, amount);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ROW_VIEW_TYPE;
    }
}
