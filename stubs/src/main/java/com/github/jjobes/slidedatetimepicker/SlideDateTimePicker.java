package com.github.jjobes.slidedatetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the SlideDateTimePicker library, written from this app's calls:
 * new SlideDateTimePicker.Builder(fragmentManager).setListener(..).setInitialDate(..)
 * .setMinDate(..).setMaxDate(..).setIsShowTimePicker(..).setIs24HourTime(..)
 * .setTheme(SlideDateTimePicker.HOLO_LIGHT).build().show().
 *
 * Built on Android's pickers: a DatePickerDialog (bounded by the min and max dates) and then, when
 * the time picker is on, a TimePickerDialog. The chosen Date goes to onDateTimeSet; closing either
 * dialog without a choice calls onDateTimeCancel.
 */
public class SlideDateTimePicker {

    public static final int HOLO_DARK = 1;
    public static final int HOLO_LIGHT = 2;

    private static final String TAG = "SlideDateTimePicker";

    private final Builder builder;

    private SlideDateTimePicker(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        PickerFragment fragment = new PickerFragment();
        fragment.builder = builder;
        fragment.show(builder.fragmentManager, TAG);
    }

    public static class Builder {

        private final FragmentManager fragmentManager;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private Date minDate;
        private Date maxDate;
        private boolean showTime = true;
        private Boolean is24HourTime;
        private int theme = HOLO_LIGHT;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setMinDate(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder setIsShowTimePicker(boolean showTime) {
            this.showTime = showTime;
            return this;
        }

        /** Without a call the device's 12/24-hour setting is used. */
        public Builder setIs24HourTime(boolean is24HourTime) {
            this.is24HourTime = is24HourTime;
            return this;
        }

        /** HOLO_LIGHT or HOLO_DARK. */
        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(this);
        }
    }

    /**
     * Hosts the date dialog in the given FragmentManager; the time dialog follows as a plain
     * dialog once a date is set.
     */
    public static class PickerFragment extends DialogFragment {

        Builder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (builder == null) {
                // Re-created by the system without its builder: nothing to report to.
                dismissAllowingStateLoss();
            }
        }

        private int themeId() {
            return builder != null && builder.theme == HOLO_DARK
                    ? android.R.style.Theme_DeviceDefault_Dialog
                    : android.R.style.Theme_DeviceDefault_Light_Dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar initial = Calendar.getInstance();
            if (builder != null && builder.initialDate != null) {
                initial.setTime(builder.initialDate);
            }
            DatePickerDialog dialog = new DatePickerDialog(requireContext(), themeId(),
                    (view, year, month, day) -> onDateSet(initial, year, month, day),
                    initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
            if (builder != null && builder.minDate != null) {
                dialog.getDatePicker().setMinDate(startOfDay(builder.minDate));
            }
            if (builder != null && builder.maxDate != null) {
                dialog.getDatePicker().setMaxDate(startOfDay(builder.maxDate) + 24L * 3600 * 1000 - 1);
            }
            return dialog;
        }

        private static long startOfDay(Date date) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }

        private void onDateSet(Calendar chosen, int year, int month, int day) {
            chosen.set(year, month, day);
            if (!builder.showTime) {
                if (builder.listener != null) {
                    builder.listener.onDateTimeSet(chosen.getTime());
                }
                return;
            }
            Context context = requireContext();
            boolean is24 = builder.is24HourTime != null ? builder.is24HourTime : DateFormat.is24HourFormat(context);
            TimePickerDialog time = new TimePickerDialog(context, themeId(), (view, hour, minute) -> {
                chosen.set(Calendar.HOUR_OF_DAY, hour);
                chosen.set(Calendar.MINUTE, minute);
                chosen.set(Calendar.SECOND, 0);
                chosen.set(Calendar.MILLISECOND, 0);
                if (builder.listener != null) {
                    builder.listener.onDateTimeSet(chosen.getTime());
                }
            }, chosen.get(Calendar.HOUR_OF_DAY), chosen.get(Calendar.MINUTE), is24);
            time.setOnCancelListener(dialog -> {
                if (builder.listener != null) {
                    builder.listener.onDateTimeCancel();
                }
            });
            time.show();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (builder != null && builder.listener != null) {
                builder.listener.onDateTimeCancel();
            }
        }
    }
}
