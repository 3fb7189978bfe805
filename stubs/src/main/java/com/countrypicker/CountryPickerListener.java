package com.countrypicker;

/**
 * Stand-in for the CountryPicker library's listener, written from this app's call
 * picker.setListener((name, code, dialCode) -> ..): hears the chosen country's name, its ISO code
 * (e.g. "GB") and its dialling code without the plus (e.g. "44").
 */
public interface CountryPickerListener {

    void onSelectCountry(String name, String code, String dialCode);
}
