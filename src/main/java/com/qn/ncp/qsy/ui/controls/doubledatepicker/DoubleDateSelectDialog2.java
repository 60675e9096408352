/*
 * A dialog that collects a begin date and an end date, each on three WheelViews, kept within the
 * range set by the smallest and biggest allowed date strings. Both dates start at the default
 * date. A checkbox, shown only when an open-end label is given, freezes the end wheels and makes
 * the label the end value. OK formats the dates as yyyy-MM-dd and rejects a begin after the end
 * with a toast. Otherwise it dismisses the dialog and hands both strings to the
 * OnDateSelectFinished listener.
 */
package com.qn.ncp.qsy.ui.controls.doubledatepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.qn.ncp.qsy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a begin and an end date ("yyyy-MM-dd") within an allowed range, each on year, month and
 * day wheels. A non-empty open-end label offers that label instead of an end date.
 */
public class DoubleDateSelectDialog2 extends Dialog {

    public interface OnDateSelectFinished {
        /** opt is true when the open-end label was chosen; endTime is then that label. */
        void onSelectFinished(String startTime, String endTime, boolean opt);
    }

    /**
     * Made non-lenient in the constructor, so an impossible day such as the 30th of February fails
     * to parse and falls back to today.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final Calendar mMin;
    private final Calendar mMax;
    private final String mOpenLabel;
    private final DateWheels mBegin;
    private final DateWheels mEnd;
    private final CheckBox mOpen;
    private OnDateSelectFinished mListener;

    public DoubleDateSelectDialog2(Context context, String openEndLabel, String allowedSmallestDate,
                                   String allowedBiggestDate, String defaultChooseDate) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_double_date_select);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFormat.setLenient(false);
        // mMin and mMax must be set before the DateWheels are built, because the wheels read them
        // for the year range and for clamping.
        mMin = parse(allowedSmallestDate);
        mMax = parse(allowedBiggestDate);
        // A null label counts as empty, so the checkbox is not made visible.
        mOpenLabel = openEndLabel == null ? "" : openEndLabel;
        mBegin = new DateWheels(R.id.ddsel_begin_year, R.id.ddsel_begin_month, R.id.ddsel_begin_day, parse(defaultChooseDate));
        mEnd = new DateWheels(R.id.ddsel_end_year, R.id.ddsel_end_month, R.id.ddsel_end_day, parse(defaultChooseDate));
        mOpen = (CheckBox) findViewById(R.id.ddsel_open);
        if (!mOpenLabel.isEmpty()) {
            mOpen.setVisibility(View.VISIBLE);
            mOpen.setText(mOpenLabel);
        }
        mOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // While the box is checked the end wheels cannot be changed, and confirm ignores
                // their value.
                mEnd.setEnabled(!isChecked);
            }
        });
        findViewById(R.id.ddsel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.ddsel_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    public void setOnDateSelectFinished(OnDateSelectFinished listener) {
        mListener = listener;
    }

    private void confirm() {
        boolean opt = mOpen.isChecked();
        String begin = mFormat.format(mBegin.get().getTime());
        String end = opt ? mOpenLabel : mFormat.format(mEnd.get().getTime());
        // Because every field is zero-padded from year down to day, comparing the strings orders
        // them the same way as the dates. An equal begin and end is allowed.
        if (!opt && begin.compareTo(end) > 0) {
            Toast.makeText(getContext(), R.string.ddsel_bad_range, Toast.LENGTH_SHORT).show();
            return;
        }
        // The listener is called only after the range has passed, and after the dialog has been
        // dismissed.
        dismiss();
        if (mListener != null) mListener.onSelectFinished(begin, end, opt);
    }

    /** An unreadable date counts as today. */
    private Calendar parse(String date) {
        Calendar c = Calendar.getInstance();
        try {
            // parse throws on null or malformed text, and either case falls back to today.
            c.setTime(mFormat.parse(date));
        } catch (Exception e) {
            c.setTime(new java.util.Date());
        }
        Calendar day = Calendar.getInstance();
        // clear drops the time of day, so comparisons with mMin and mMax go by date only.
        day.clear();
        day.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    private static final class NumberAdapter implements WheelAdapter {
        private final int mFrom;
        private final int mTo;

        NumberAdapter(int from, int to) {
            mFrom = from;
            mTo = to;
        }

        @Override
        public int getItemsCount() {
            // The range is inclusive: 1 to 12 gives 12 items.
            return mTo - mFrom + 1;
        }

        @Override
        public String getItem(int index) {
            // Pads to two digits, so 7 shows as 07; four-digit years print unchanged.
            return String.format(Locale.US, "%02d", mFrom + index);
        }

        @Override
        public int getMaximumLength() {
            return String.valueOf(mTo).length();
        }
    }

    /** One date on three wheels, kept a real day inside the allowed range. */
    private final class DateWheels implements OnWheelChangedListener {
        private final WheelView year;
        private final WheelView month;
        private final WheelView day;

        DateWheels(int yearId, int monthId, int dayId, Calendar init) {
            year = (WheelView) findViewById(yearId);
            month = (WheelView) findViewById(monthId);
            day = (WheelView) findViewById(dayId);
            // Year item i stands for mMin's year plus i.
            year.setAdapter(new NumberAdapter(mMin.get(Calendar.YEAR), mMax.get(Calendar.YEAR)));
            month.setAdapter(new NumberAdapter(1, 12));
            set(init);
            year.setOnWheelChangedListener(this);
            month.setOnWheelChangedListener(this);
            day.setOnWheelChangedListener(this);
        }

        Calendar get() {
            Calendar c = Calendar.getInstance();
            c.clear();
            // The month wheel's index 0 to 11 matches Calendar's zero-based months, and the day
            // wheel's index is the day minus 1.
            c.set(mMin.get(Calendar.YEAR) + year.getCurrentItem(), month.getCurrentItem(), 1);
            // Clamps the day to the month's length; for example, day index 30 with a 29-day
            // February selected gives the 29th.
            c.set(Calendar.DAY_OF_MONTH, Math.min(day.getCurrentItem() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
            return c;
        }

        void set(Calendar c) {
            // Dates outside the allowed range are pulled back to its nearest end.
            if (c.before(mMin)) c = mMin;
            else if (c.after(mMax)) c = mMax;
            year.setCurrentItem(c.get(Calendar.YEAR) - mMin.get(Calendar.YEAR));
            month.setCurrentItem(c.get(Calendar.MONTH));
            int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The day wheel is rebuilt only when the month's length changes, and
            // WheelView.setAdapter keeps the old index where it still fits.
            if (day.getItemsCount() != days) day.setAdapter(new NumberAdapter(1, days));
            day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        }

        void setEnabled(boolean on) {
            year.setEnabled(on);
            month.setEnabled(on);
            day.setEnabled(on);
        }

        /**
         * Any wheel move re-reads the date, clamps it to a real day within the range and redraws
         * all three wheels. setCurrentItem reports no change, so this does not loop.
         */
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            set(get());
        }
    }
}
