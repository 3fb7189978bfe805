package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.WeekFields;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for material-calendarview 2.x's MaterialCalendarView (the served 1.4.x lacks the
 * threetenbp API this app uses), written from its calls in the trip history, job estimation and
 * accident report screens: getLeftArrow() / getRightArrow() (tinted by the app),
 * setOnDateChangedListener, setOnMonthChangedListener, setShowOtherDates(SHOW_NONE),
 * setAllowClickDaysOutsideCurrentMonth, setSelectionMode(SELECTION_MODE_SINGLE), setSelectedDate,
 * setDateSelected, getSelectedDate, clearSelection, addDecorator and removeDecorators.
 *
 * A month grid built from plain views: a header with the arrows and the month's name, a row of
 * weekday names and six weeks of day cells. Tapping a day of the shown month selects it (one day in
 * single mode) and tells the OnDateSelectedListener; the arrows change the month and tell the
 * OnMonthChangedListener with the new month's first day. Selecting from code tells no listener.
 * Decorators are asked about each day shown and may add spans (e.g. DotSpan) to its number.
 */
public class MaterialCalendarView extends LinearLayout {

    public static final int SHOW_NONE = 0;
    public static final int SHOW_OTHER_MONTHS = 1;

    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;

    private static final int SELECTED_COLOR = 0xFF1E88E5;

    private final ImageView leftArrow;
    private final ImageView rightArrow;
    private final TextView title;
    private final TextView[] cells = new TextView[42];
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final Set<CalendarDay> selected = new LinkedHashSet<>();
    private final DayOfWeek firstDayOfWeek = WeekFields.of(Locale.getDefault()).getFirstDayOfWeek();
    private LocalDate month = LocalDate.now().withDayOfMonth(1);
    private int showOtherDates = SHOW_NONE;
    private boolean allowClickOutside = true;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        leftArrow = arrow(context, true, density);
        rightArrow = arrow(context, false, density);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        header.addView(leftArrow);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(rightArrow);
        addView(header);
        leftArrow.setOnClickListener(v -> goToMonth(month.minusMonths(1)));
        rightArrow.setOnClickListener(v -> goToMonth(month.plusMonths(1)));

        LinearLayout weekdays = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextColor(Color.DKGRAY);
            name.setText(firstDayOfWeek.plus(i).getDisplayName(TextStyle.SHORT, Locale.getDefault()));
            weekdays.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekdays);

        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, pad, 0, pad);
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                cells[week * 7 + i] = cell;
            }
            addView(row);
        }
        refresh();
    }

    private static ImageView arrow(Context context, boolean left, float density) {
        Path path = new Path();
        if (left) {
            path.moveTo(1, 0);
            path.lineTo(0, 0.5f);
            path.lineTo(1, 1);
        } else {
            path.moveTo(0, 0);
            path.lineTo(1, 0.5f);
            path.lineTo(0, 1);
        }
        path.close();
        ShapeDrawable shape = new ShapeDrawable(new PathShape(path, 1, 1));
        shape.getPaint().setColor(Color.DKGRAY);
        int size = (int) (12 * density);
        shape.setIntrinsicWidth(size);
        shape.setIntrinsicHeight(size);
        ImageView view = new ImageView(context);
        view.setImageDrawable(shape);
        int pad = (int) (14 * density);
        view.setPadding(pad, pad, pad, pad);
        view.setContentDescription(left ? "Previous month" : "Next month");
        return view;
    }

    public ImageView getLeftArrow() {
        return leftArrow;
    }

    public ImageView getRightArrow() {
        return rightArrow;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    /** SHOW_NONE leaves the cells of other months empty; SHOW_OTHER_MONTHS shows them greyed. */
    public void setShowOtherDates(int showOtherDates) {
        this.showOtherDates = showOtherDates;
        refresh();
    }

    public void setAllowClickDaysOutsideCurrentMonth(boolean allow) {
        allowClickOutside = allow;
        refresh();
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) {
            selected.clear();
        } else if (mode == SELECTION_MODE_SINGLE && selected.size() > 1) {
            CalendarDay last = getSelectedDate();
            selected.clear();
            selected.add(last);
        }
        refresh();
    }

    /** Selects date alone (null clears the selection). */
    public void setSelectedDate(CalendarDay date) {
        selected.clear();
        if (date != null) {
            selected.add(date);
        }
        refresh();
    }

    public void setDateSelected(CalendarDay date, boolean select) {
        if (date == null) {
            return;
        }
        if (select) {
            if (selectionMode == SELECTION_MODE_NONE) {
                return;
            }
            if (selectionMode == SELECTION_MODE_SINGLE) {
                selected.clear();
            }
            selected.add(date);
        } else {
            selected.remove(date);
        }
        refresh();
    }

    /** The selected day (the latest one in multiple mode), or null. */
    public CalendarDay getSelectedDate() {
        CalendarDay last = null;
        for (CalendarDay day : selected) {
            last = day;
        }
        return last;
    }

    public void clearSelection() {
        selected.clear();
        refresh();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        refresh();
    }

    public void removeDecorators() {
        decorators.clear();
        refresh();
    }

    private void goToMonth(LocalDate firstDay) {
        month = firstDay;
        refresh();
        if (monthListener != null) {
            monthListener.onMonthChanged(this, CalendarDay.from(month));
        }
    }

    private void onDayClicked(CalendarDay day) {
        if (selectionMode == SELECTION_MODE_NONE) {
            return;
        }
        boolean select = selectionMode == SELECTION_MODE_SINGLE || !selected.contains(day);
        setDateSelected(day, select);
        if (dateListener != null) {
            dateListener.onDateSelected(this, day, select);
        }
    }

    private void refresh() {
        title.setText(month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())));
        int offset = (month.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
        LocalDate first = month.minusDays(offset);
        for (int i = 0; i < cells.length; i++) {
            LocalDate date = first.plusDays(i);
            CalendarDay day = CalendarDay.from(date);
            TextView cell = cells[i];
            boolean inMonth = date.getMonthValue() == month.getMonthValue();
            if (!inMonth && showOtherDates == SHOW_NONE) {
                cell.setText("");
                cell.setBackground(null);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            SpannableString number = new SpannableString(String.valueOf(date.getDayOfMonth()));
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            for (Object span : facade.spans) {
                number.setSpan(span, 0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(number);
            boolean isSelected = selected.contains(day);
            if (isSelected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                cell.setBackground(circle);
            } else {
                cell.setBackground(null);
            }
            cell.setTextColor(isSelected ? Color.WHITE : inMonth ? Color.BLACK : Color.LTGRAY);
            if (inMonth || allowClickOutside) {
                cell.setOnClickListener(v -> onDayClicked(day));
            } else {
                cell.setOnClickListener(null);
                cell.setClickable(false);
            }
        }
    }
}
