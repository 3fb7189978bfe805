package driver.cab.com.utils;

/**
 * Build-time switches of the optional modules, and flags shared between screens.
 */
public class Application_Constants {

    /**
     * Vehicle expenses (maintenance) entry in the drawer.
     */
    public static final boolean SHOW_VEHICLE_EXPENSE_MODULE = true;

    /**
     * Payment (merchant account) entry in the drawer.
     */
    public static final boolean SHOW_PAYMENT_MODULE = true;

    /**
     * Accident reporting in the drawer, the support dialog and the emergency dialog.
     */
    public static final boolean SHOW_ACCIDENTAL_MODULE = true;

    /**
     * Dispute chat entry on the support screen.
     */
    public static final boolean SHOW_DISPUTE_MODULE = true;

    /**
     * Whether the home screen offers the tour prompts at all.
     */
    public static final boolean SHOW_TOUR_ALERTS = true;

    /**
     * Home screen walkthrough tour.
     */
    public static final boolean SHOW_TOUR = true;

    /**
     * Demo (test) trip tour.
     */
    public static final boolean SHOW_DEMO_TRIP_TOUR = true;

    /**
     * Id of the company whose drivers are always asked for the day start odometer (other
     * companies only when their settings ask for it). Empty: no company gets this rule.
     */
    public static final String GREEN_MED_COMPANY_ID = "";

    /**
     * Set once a fare calculation card has been saved to the local database; each calculation
     * screen clears it before it is shown.
     */
    public static boolean alarmSavedInDB = false;
}
