/*
 * Lets the user pick one of four body text sizes and previews the choice on a sample trip card
 * made of seven text views. Each button highlights itself and resets the other three. It then
 * applies the size through setFonts, which also stores it under PREF_DEFAULT_FONT, and posts
 * RefreshFontSizes so subscribers such as AppSettingsOptionsActivity can resize. When the view is
 * created, the stored choice is read back and the matching button is clicked in code, so the saved
 * state and the preview are restored through the same path as a tap.
 */
package driver.cab.com.app_settings;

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

public class FontAdjustmentFragment extends Fragment {

    /**
     * Holds the full class name, which AppSettingsOptionsActivity uses both as the fragment tag
     * and as the class name to instantiate.
     */
    public static final String TAG = FontAdjustmentFragment.class.getName();

    @BindView(R.id.small_btn)
    FontTextView btnSmall;

    @BindView(R.id.default_btn)
    FontTextView btnDefault;

    @BindView(R.id.large_btn)
    FontTextView btnLarge;

    @BindView(R.id.larger_btn)
    FontTextView btnLarger;

    /**
     * These seven views form the preview card whose text sizes setFonts changes together.
     */
    @BindView(R.id.headerb)
    FontTextView name;

    @BindView(R.id.distanceb)
    FontTextView distance;

    @BindView(R.id.statusb)
    FontTextView tripId;

    @BindView(R.id.pick_fromb)
    FontTextView pickupFrom;

    @BindView(R.id.drop_tob)
    FontTextView dropOff;

    @BindView(R.id.pick_dateb)
    FontTextView pickupDate;

    @BindView(R.id.appointment_dateb)
    FontTextView appointment;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are usable only
     * between those two calls.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_font_adjustment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings when the view is destroyed, while the fragment object
        // itself may still exist.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The four handlers follow one pattern: the tapped button gets the filled background and
        // white text, and the other three get the bordered background and normal text color, so
        // exactly one looks selected.
        btnSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                btnSmall.setBackgroundResource(R.drawable.round_primary_fonts);
                btnDefault.setBackgroundResource(R.drawable.border_primary);
                btnLarge.setBackgroundResource(R.drawable.border_primary);
                btnLarger.setBackgroundResource(R.drawable.border_primary);

                btnSmall.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                btnDefault.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                btnLarge.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));
                btnLarger.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_color));

                // The preference is saved inside setFonts before the event goes out, so any
                // subscriber that reads it when it reacts sees the new value.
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

        // The stored value selects which button to click, and a missing or unknown value falls
        // back to the default button. The click is posted to the button's queue, so it runs after
        // this method returns and the listeners above are in place. It saves the same preference
        // again and posts RefreshFontSizes once more.
        switch (SharedPrefers.getString(requireContext(), "PREF_DEFAULT_FONT", "FONT_DEFAULT")) {
            case "FONT_SMALL":
                btnSmall.post(() -> btnSmall.performClick());

                break;
            case "FONT_DEFAULT":
                btnDefault.post(() -> btnDefault.performClick());

                break;
            case "FONT_LARGE":
                btnLarge.post(() -> btnLarge.performClick());

                break;
            case "FONT_LARGER":
                btnLarger.post(() -> btnLarger.performClick());

                break;
            default:
                btnDefault.post(() -> btnDefault.performClick());

        }
    }

    /**
     * Maps a size name to a body dimension, applies it to the preview views and saves the name.
     * getDimension returns pixels, so each value goes through Utils.pxToSp before being set in sp
     * units.
     */
    public void setFonts(String type) {

        // Starting from the default size means a name that matches no case still gets a usable
        // size, although that unmatched name is still saved below as given.
        float val = getResources().getDimension(R.dimen.default_body_size);

        switch (type) {
            case "FONT_SMALL":
                val = getResources().getDimension(R.dimen.small_body_size);
                break;
            case "FONT_DEFAULT":
                val = getResources().getDimension(R.dimen.default_body_size);
                break;
            case "FONT_LARGE":
                val = getResources().getDimension(R.dimen.large_body_size);
                break;
            case "FONT_LARGER":
                val = getResources().getDimension(R.dimen.larger_body_size);
                break;
        }

        // The same converted size is applied to all seven preview views, so the card scales as
        // one.
        pickupDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), val));
        pickupFrom.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), val));
        dropOff.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), val));
        distance.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), val));
        appointment.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), val));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), val));
        tripId.setTextSize(TypedValue.COMPLEX_UNIT_SP, Utils.pxToSp(getActivity(), val));
        // Saved last, after the preview is resized, under the key that onViewCreated reads back
        // when the page is opened again.
        SharedPrefers.saveString(requireContext(), "PREF_DEFAULT_FONT", type);

    }
}
