/*
 * Lets the user pick one of four body text sizes and previews it on a set of sample trip labels.
 * The saved choice under PREF_DEFAULT_FONT is read when the view is created and replayed as a
 * click on the matching button. Each click restyles the four buttons, resizes the preview labels,
 * saves the choice, asks the host InitialAppConfigurationActivity to resize its own labels and
 * posts a RefreshFontSizes event. onResume reapplies the saved size to the preview labels without
 * saving anything or notifying anyone.
 */
package driver.cab.com.ui.appConfiguration;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import driver.cab.com.R;
import driver.cab.com.event.RefreshFontSizes;
import driver.cab.com.utils.SharedPrefers;
import driver.cab.com.utils.Utils;
import driver.cab.com.widgets.FontTextView;

import org.greenrobot.eventbus.EventBus;

public class FontSizeConfigFragment extends Fragment {
    /**
     * The four option buttons. After any click exactly one has the filled background and white
     * text, and the other three have the border and the normal text colour.
     */
    @BindView(R.id.small_btn)
    FontTextView btnSmall;
    @BindView(R.id.default_btn)
    FontTextView btnDefault;
    @BindView(R.id.large_btn)
    FontTextView btnLarge;
    @BindView(R.id.larger_btn)
    FontTextView btnLarger;
    /**
     * Preview labels from the sample trip card. setFonts and onResume always give all seven the
     * same size.
     */
    @BindView(R.id.pick_dateb)
    FontTextView pickupDate;
    @BindView(R.id.pick_fromb)
    FontTextView pickupFrom;
    @BindView(R.id.drop_tob)
    FontTextView dropOff;
    @BindView(R.id.distanceb)
    FontTextView distance;
    @BindView(R.id.appointment_dateb)
    FontTextView appointment;
    @BindView(R.id.headerb)
    FontTextView name;
    @BindView(R.id.statusb)
    FontTextView tripId;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which clears
     * every bound field.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_font_size_config, container, false);
        // Binding must happen here, before onViewCreated, because that method uses the bound
        // buttons straight away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the references to the destroyed view hierarchy. A second call would
        // throw, because the binding clears its target the first time.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to FONT_DEFAULT when nothing has been saved yet. Any unrecognised stored
        // value also lands in the default case below.
        String value = SharedPrefers.getString(requireContext(),
                "PREF_DEFAULT_FONT", "FONT_DEFAULT");

        // Select the saved font size once the buttons are laid out
        switch (value) {
            case "FONT_SMALL": {
                // post defers the click until the button's queued message runs, which is after the
                // listeners below are registered, so the click reaches them. An immediate
                // performClick here would find no listener and apply nothing.
                btnSmall.post(() -> btnSmall.performClick());
                break;
            }
            case "FONT_LARGE": {
                btnLarge.post(() -> btnLarge.performClick());
                break;
            }
            case "FONT_LARGER": {
                btnLarger.post(() -> btnLarger.performClick());
                break;
            }
            case "FONT_DEFAULT":
            default: {
                btnDefault.post(() -> btnDefault.performClick());
                break;
            }
        }

        // All four listeners follow the same order: restyle the buttons, then call setFonts, which
        // saves the choice and updates the host, then post RefreshFontSizes to any subscribers on
        // the default EventBus.
        btnSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen button gets round_primary_fonts and white text. The other three
                // revert to border_primary and text_color, so any previous selection is cleared.
                btnSmall.setBackgroundResource(R.drawable.round_primary_fonts);
                btnDefault.setBackgroundResource(R.drawable.border_primary);
                btnLarge.setBackgroundResource(R.drawable.border_primary);
                btnLarger.setBackgroundResource(R.drawable.border_primary);

                btnSmall.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                btnDefault.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                btnLarge.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                btnLarger.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                setFonts("FONT_SMALL");
                EventBus.getDefault().post(new RefreshFontSizes());
            }
        });
        btnDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnDefault.setBackgroundResource(R.drawable.round_primary_fonts);
                btnSmall.setBackgroundResource(R.drawable.border_primary);
                btnLarge.setBackgroundResource(R.drawable.border_primary);
                btnLarger.setBackgroundResource(R.drawable.border_primary);

                btnDefault.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                btnSmall.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                btnLarge.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                btnLarger.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                setFonts("FONT_DEFAULT");
                EventBus.getDefault().post(new RefreshFontSizes());
            }
        });
        btnLarge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLarge.setBackgroundResource(R.drawable.round_primary_fonts);
                btnDefault.setBackgroundResource(R.drawable.border_primary);
                btnSmall.setBackgroundResource(R.drawable.border_primary);
                btnLarger.setBackgroundResource(R.drawable.border_primary);

                btnLarge.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                btnSmall.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                btnDefault.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                btnLarger.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                setFonts("FONT_LARGE");
                EventBus.getDefault().post(new RefreshFontSizes());
            }
        });

        btnLarger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLarger.setBackgroundResource(R.drawable.round_primary_fonts);
                btnDefault.setBackgroundResource(R.drawable.border_primary);
                btnLarge.setBackgroundResource(R.drawable.border_primary);
                btnSmall.setBackgroundResource(R.drawable.border_primary);

                btnLarger.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                btnLarge.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                btnSmall.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                btnDefault.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                setFonts("FONT_LARGER");
                EventBus.getDefault().post(new RefreshFontSizes());
            }
        });
    }

    /**
     * Maps the size key to a dimension resource, keeping default_body_size for any key not listed,
     * so "FONT_LARGE" reads large_body_size. It applies that size to the seven preview labels,
     * saves the key and calls changeFontSizes on the host. getDimension returns pixels while
     * setTextSize is told the unit is sp, so each value passes through Utils.pxToSp first. The
     * cast requires the fragment to be hosted by InitialAppConfigurationActivity; any other host
     * throws ClassCastException.
     */
    public void setFonts(String size) {
        float sizeV = getResources().getDimension(R.dimen.default_body_size);
        switch (size) {
            case "FONT_LARGER":
                sizeV = getResources().getDimension(R.dimen.larger_body_size);
                break;
            case "FONT_DEFAULT":
                sizeV = getResources().getDimension(R.dimen.default_body_size);
                break;
            case "FONT_LARGE":
                sizeV = getResources().getDimension(R.dimen.large_body_size);
                break;
            case "FONT_SMALL":
                sizeV = getResources().getDimension(R.dimen.small_body_size);
                break;
        }
        pickupDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
        pickupFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
        dropOff.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
        distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
        appointment.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
        tripId.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));

        SharedPrefers.saveString(requireContext(), "PREF_DEFAULT_FONT", size);
        InitialAppConfigurationActivity initialAppConfigurationActivity = ((InitialAppConfigurationActivity) requireActivity());
        initialAppConfigurationActivity.changeFontSizes();
    }

    /**
     * Recomputes the size from the saved key using the same mapping as setFonts and resizes only
     * the preview labels. Unlike setFonts, it neither saves the key, nor calls the host, nor posts
     * an event, so returning to the page triggers no refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        String value = SharedPrefers.getString(requireContext(),
                "PREF_DEFAULT_FONT", "FONT_DEFAULT");
        float sizeV = getResources().getDimension(R.dimen.default_body_size);

        switch (value) {
            case "FONT_LARGER":
                sizeV = getResources().getDimension(R.dimen.larger_body_size);
                break;
            case "FONT_DEFAULT":
                sizeV = getResources().getDimension(R.dimen.default_body_size);
                break;
            case "FONT_LARGE":
                sizeV = getResources().getDimension(R.dimen.large_body_size);
                break;
            case "FONT_SMALL":
                sizeV = getResources().getDimension(R.dimen.small_body_size);
                break;
        }

        pickupDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
        pickupFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
        dropOff.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
        distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
        appointment.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
        tripId.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), sizeV));
    }
}
