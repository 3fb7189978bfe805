/*
 * Holds a reply that lists dates with trip counts. Each TripDateAndCount pairs a date string id
 * with a total and a selection flag that starts false, and can render its id as a readable date.
 * The outer class exposes only getters.
 */
package driver.cab.com.communication.response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class FutureTripsCountResponse {

    private boolean success;
    private String message;
    private List<TripDateAndCount> assigns;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<TripDateAndCount> getAssigns() {
        return assigns;
    }

    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing
     * FutureTripsCountResponse.
     */
    public class TripDateAndCount {

        private String _id;
        private int total;
        private boolean isSelected=false;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        // The id holds an MM-dd-yyyy date; returns it in display form, or "" if missing or unparsable.
        public String getFormattedDate(){
            String formattedDate="";
            // Both formats are built on each call with the default locale, so day and month names
            // follow the device language; for "03-15-2024" an English locale yields "Fri March
            // 15,2024".
            SimpleDateFormat displayFormat = new SimpleDateFormat("E MMMM dd,yyyy" , Locale.getDefault());
            SimpleDateFormat idFormat = new SimpleDateFormat("MM-dd-yyyy" ,Locale.getDefault());

            if(_id != null && _id.length() > 0) {
                try {
                    // Parsing is lenient and reads only a leading match, so "13-01-2024" rolls
                    // over to January 1, 2025, and text after the year is ignored rather than
                    // causing a failure.
                    formattedDate = displayFormat.format(idFormat.parse(_id));
                } catch (ParseException e) {
                    e.printStackTrace();
                    return "";
                }
            }

            return formattedDate;
        }
    }
}
