/*
 * Provides the app's local storage through static helpers over two stores: a SQLCipher-encrypted
 * SQLite file, reached through one lazily created handler, and the application's shared Realm
 * instance. SQLite holds job info rows and fare-calculation cards stored as JSON strings. Trips
 * and their GPS trail points are read and written as Realm objects and copied into plain
 * TripObject and DataBaseJobPoints values for callers. Most SQLite helpers open the database
 * through getHandler, run one statement or query, and close the connection before returning. Each
 * Realm write is wrapped in a transaction on the shared instance, and deleteDataBase clears both
 * stores together.
 */
package driver.cab.com.communication.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;

import driver.cab.com.MyApplication;
import driver.cab.com.communication.models.DataBaseFareinfo;
import driver.cab.com.communication.models.MaintenanceServicesTypes;
import driver.cab.com.communication.models.ServerFareCalculation;
import driver.cab.com.realmDB.TripTable;
import driver.cab.com.realmDB.TripTrailPointsTable;
import driver.cab.com.realmDB.TripsSignatures;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Extends SQLCipher's open helper, so onCreate runs when the file is first opened and onUpgrade
 * runs when DATABASE_VERSION is higher than the version stored in the file.
 */
public class SQLiteDatabaseHandler extends SQLiteOpenHelper {

    /**
     * Column names of table_job_info; getTollTipPassenger reads these columns by position, in the
     * order onCreate declares them, rather than by name.
     */
    private static final String KEY_JOB_INFO = "key_job_info";
    private static final String KEY_JOB_ID = "job_id";
    private static final String KEY_TRIP_TOLL = "trip_toll";
    private static final String KEY_TOLL = "toll";
    private static final String KEY_TIP = "tip";

    /**
     * Columns of calculation_fare: one row per saved fare card, looked up by user id and deleted
     * by alarm id.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ALARM_ID = "alramid";
    private static final String KEY_CAlCULATION_FARE_INFO = "calcualtion_fare_key";

    private SQLiteDatabase myWritableDb;
    static List<ServerFareCalculation> list = new ArrayList<>();

    // Fare Formula model
    private static final String TABLE_FARE_FORMULA = "FareFormula";
    /**
     * KEY_FARE_FORMULA_ID and KEY_FARE_ID share the string fareId but name columns in different
     * tables, FareFormula and JobFare.
     */
    private static final String KEY_FARE_FORMULA_ID = "fareId";
    private static final String KEY_COMPANY_IN_TAKE = " companyInTake ";
    private static final String KEY_SERVICE_CHARGER = "serviceCharge";
    private static final String KEY_SERVICE_MINIMUMCHARGE = "serviceMinimumCharge";
    private static final String KEY_SERVICE_MINIMUM_LIMIT = "serviceMinimumLimit";

    private static final String[] COLUMNS_Formula = {KEY_FARE_FORMULA_ID, KEY_COMPANY_IN_TAKE,KEY_SERVICE_CHARGER, KEY_SERVICE_MINIMUMCHARGE, KEY_SERVICE_MINIMUM_LIMIT};

    // Job Points table name
    private static final String TABLE_JOB_POINTS = "JobPoints";
    /**
     * This table is created, dropped and cleared in SQLite, but the trip reads and writes below go
     * to Realm TripTable objects instead.
     */
    private static final String TABLE_TRIP = "tripsTable";

    // Area Points Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_LAT = "lat";
    private static final String KEY_LON = "lon";
    private static final String KEY_TIME = "time";
    private static final String KEY_JOB_STATUS = "jobStatus";

    /**
     * KEY_JOB_ID and KEY_DISTANCE_JOB_ID are both job_id, so this array matches the JobPoints
     * column that onCreate builds from KEY_DISTANCE_JOB_ID.
     */
    private static final String[] COLUMNS = {KEY_ID, KEY_JOB_ID, KEY_LAT, KEY_LON, KEY_TIME, KEY_JOB_STATUS};

    // Fare  table name
    private static final String TABLE_JOB_FARE = "JobFare";

    // Fare Table Columns names
    private static final String KEY_FARE_ID = "fareId";
    private static final String KEY_FARE_DATA = "fareData";

    private static final String[] COLUMNS_FARE = {KEY_FARE_ID, KEY_FARE_DATA};

    /**
     * Column order of calculation_fare after its _id column; the read helpers look these columns
     * up by name, so their position does not matter to them.
     */
    private static final String[] COLUMNS_FARECALCULATION =
            {
                    KEY_USER_ID, KEY_ALARM_ID, KEY_CAlCULATION_FARE_INFO
            };


    // Distance table name
    private static final String TABLE_JOB_Distance = "jobDistance";

    // Distance Table Columns names
    private static final String KEY_DISTANCE_JOB_ID = "job_id";
    private static final String KEY_DISTANCE_STATUS = "job_status";
    private static final String KEY_DISTANCE_LAT = "job_lat";
    private static final String KEY_DISTANCE_LON = "job_lon";
    private static final String KEY_DISTANCE_TIME = "job_time";

    private static final String TABLE_JOB_INFO = "table_job_info";

    private static final String TABLE_FARE_CALCULATION = "calculation_fare";

    private static final String[] COLUMNS_DISTANCE = {KEY_DISTANCE_JOB_ID, KEY_DISTANCE_STATUS, KEY_DISTANCE_LAT, KEY_DISTANCE_LON, KEY_DISTANCE_TIME};

    // Trip table columns names
    private static final String KEY_TRIP_ID = "trip_id";
    private static final String KEY_STATUS = "trip_status";
    private static final String KEY_STOPS = "trip_stops";
    private static final String KEY_WAIT_TIME = "trip_wait_time";
    private static final String KEY_TRIP_INFO = "trip_info";

    // Database Version
    private static final int DATABASE_VERSION = 3;

    // Database Name
    private static final String DATABASE_NAME = "JobPointsDB";

    /**
     * Loads SQLCipher's native libraries before any database is opened; getHandler keeps one
     * shared instance of this helper.
     */
    public SQLiteDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        SQLiteDatabase.loadLibs(context);
    }

    /**
     * Builds all seven tables in one pass on a fresh file. Only JobPoints, tripsTable and
     * jobDistance have auto-increment keys; table_job_info and calculation_fare have a plain _id
     * INTEGER that the inserts here leave null, and FareFormula and JobFare have no _id at all.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQL statement to create job info table
        String CREATE_JOB_INFO_TABLE = "CREATE TABLE " + TABLE_JOB_INFO + " ( "
                + "_id INTEGER, "
                + KEY_JOB_INFO + " TEXT, "
                + KEY_JOB_ID + " TEXT, "
                + KEY_TOLL + " TEXT, "
                + KEY_TIP + " TEXT )";
        // calculation_fare has no unique key, so the same user id or alarm id may appear in many
        // rows.
        String CREATE_FARDCALCULATION_TABLE = "CREATE TABLE " + TABLE_FARE_CALCULATION + " ( "
                + "_id INTEGER, "
                + KEY_USER_ID + " TEXT, "
                + KEY_ALARM_ID + " TEXT, "
                + KEY_CAlCULATION_FARE_INFO + " TEXT )";
        // SQL statement to create JobPoints table
        String CREATE_JOBPOINTS_TABLE = "CREATE TABLE " + TABLE_JOB_POINTS + " ( "
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_DISTANCE_JOB_ID + " TEXT, "
                + KEY_LAT + " TEXT, "
                + KEY_LON + " TEXT, "
                + KEY_TIME + " TEXT, "
                + KEY_JOB_STATUS + " TEXT )";

        // SQL statement to create formula table
        String CREATE_FARE_FORMULA = "CREATE TABLE " + TABLE_FARE_FORMULA + " ( "
                + KEY_FARE_FORMULA_ID + " INTEGER, "
                + KEY_COMPANY_IN_TAKE + " TEXT, "
                + KEY_SERVICE_CHARGER + " TEXT, "
                + KEY_SERVICE_MINIMUMCHARGE + " TEXT, "
                + KEY_SERVICE_MINIMUM_LIMIT + " TEXT )";

        // SQL statement to create fare table
        String CREATE_JOB_TABLE = "CREATE TABLE " + TABLE_JOB_FARE + " ( "
                + KEY_FARE_ID + " INTEGER, "
                + KEY_FARE_DATA + " TEXT )";

        // SQL statement to create trip table
        String CREATE_TRIP_TABLE = "CREATE TABLE " + TABLE_TRIP + " ( "
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_TRIP_ID + " TEXT, "
                + KEY_TRIP_INFO + " TEXT, "
                + KEY_STATUS + " TEXT, "
                + KEY_TRIP_TOLL + " DOUBLE, "
                + KEY_STOPS + " INTEGER, "
                + KEY_WAIT_TIME + " DOUBLE  )";

        // SQL statement to create Distance table
        String CREATE_DISTANCE_TABLE = "CREATE TABLE " + TABLE_JOB_Distance + " ( "
                + "distance_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_DISTANCE_JOB_ID + " TEXT, "
                + KEY_DISTANCE_STATUS + " TEXT, "
                + KEY_DISTANCE_LAT + " TEXT, "
                + KEY_DISTANCE_LON + " TEXT, "
                + KEY_DISTANCE_TIME + " TEXT )";

        // table_job_info is laid out as _id, key_job_info, job_id, toll, tip, which is the index
        // order 0 to 4 that getTollTipPassenger relies on.
        db.execSQL(CREATE_JOB_INFO_TABLE);

        db.execSQL(CREATE_FARDCALCULATION_TABLE);

        // create job points table
        db.execSQL(CREATE_JOBPOINTS_TABLE);

        // create formula table
        db.execSQL(CREATE_FARE_FORMULA);

        // create fare table
        db.execSQL(CREATE_JOB_TABLE);

        // create trip table
        db.execSQL(CREATE_TRIP_TABLE);

        // create distance table
        db.execSQL(CREATE_DISTANCE_TABLE);
    }

    /**
     * Single shared helper; it keeps the Context from the first getHandler call for as long as it
     * lives.
     */
    private static SQLiteDatabaseHandler instance;

    /**
     * Synchronized so two threads calling at the same moment cannot build two helpers over the
     * same file.
     */
    public static synchronized SQLiteDatabaseHandler getHandler(Context context) {
        if (instance == null) {
            instance = new SQLiteDatabaseHandler(context);
        }
        return instance;
    }

    /**
     * Drops all seven tables and rebuilds them, so any version change loses every SQLite row
     * whatever the old version was; Realm data is left alone.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOB_POINTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FARE_FORMULA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOB_FARE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOB_Distance);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JOB_INFO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FARE_CALCULATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRIP);
        // create fresh tables
        this.onCreate(db);
    }

    /**
     * Clear the local SQLite tables and all trip data from Realm DB
     */
    public static void deleteDataBase(Context context) {
        // get reference to writable DB
        SQLiteDatabase db = getHandler(context).getWritableDatabase(DATABASE_NAME);
        // Empties six tables but keeps their schema; calculation_fare is not in this list, so
        // saved fare cards remain after this call.
        db.delete(TABLE_JOB_POINTS, null, null);
        db.delete(TABLE_FARE_FORMULA, null, null);
        db.delete(TABLE_TRIP, null, null);
        db.delete(TABLE_JOB_FARE, null, null);
        db.delete(TABLE_JOB_Distance, null, null);
        db.delete(TABLE_JOB_INFO, null, null);
        // close
        db.close();

        // Delete all trips from Realm DB
        Realm realm = MyApplication.getApplication().getRealm();
        // All three queries run before beginTransaction, and the three types are then removed
        // together inside one Realm transaction.
        RealmResults<TripTable> results = realm.where(TripTable.class).findAll();
        RealmResults<TripsSignatures> results_sig = realm.where(TripsSignatures.class).findAll();
        RealmResults<TripTrailPointsTable> results_pt = realm.where(TripTrailPointsTable.class).findAll();
        realm.beginTransaction();
        if (results != null) {
            results.deleteAllFromRealm();
        }
        if (results_sig != null) {
            results_sig.deleteAllFromRealm();
        }
        if (results_pt != null) {
            results_pt.deleteAllFromRealm();
        }
        realm.commitTransaction();
    }

    /**
     * Get Points from local DB of particular ID
     */
    public static List<DataBaseJobPoints> getLocationPoints(Context context, String tripId,String tripStatus) {
        // Returns the trail points of one trip in one status, oldest first by the time field, each
        // copied field by field into a DataBaseJobPoints. An unknown trip or status gives an empty
        // list.
        List<DataBaseJobPoints> points = new LinkedList<DataBaseJobPoints>();
        Realm realm = MyApplication.getApplication().getRealm();
        // Both filters must match; for example tripId "T1" with status "2" leaves out the T1
        // points saved with any other status.
        RealmResults<TripTrailPointsTable> results = realm.where(TripTrailPointsTable.class).equalTo("tripId", tripId).equalTo("tripStatus",tripStatus).sort("time", Sort.ASCENDING).findAll();

        if (results != null) {
            for (int i = 0; i < results.size(); i++) {
                DataBaseJobPoints point = new DataBaseJobPoints();
                point.setJobId(results.get(i).getTripId());
                point.setLat(results.get(i).getLatitude());
                point.setLon(results.get(i).getLongitude());
                point.setTime(results.get(i).getTime());
                point.setStatus(results.get(i).getTripStatus());
                point.setTimeLong(results.get(i).getTimeLong());
                point.setDbCount(results.get(i).getDbCount());
                point.setOnline(results.get(i).isOnline());
                points.add(point);
                System.out.println("===Realm :: getLocationPoints===" + results.get(i).getTripId());
            }
        }
        System.out.println("===Realm :: getLocationPoints===" + points.size());
        return points;
    }

    /**
     * Add particular published points time to local DB
     */
    public static void addLocationPoints(Context context, DataBaseJobPoints point) {

        // Each call makes a new object under a random UUID primary key, so saving the same point
        // twice stores two entries rather than replacing one.
        MyApplication.getApplication().getRealm().beginTransaction();
        TripTrailPointsTable trailPoint = MyApplication.getApplication().getRealm().createObject(TripTrailPointsTable.class, UUID.randomUUID().toString());
        trailPoint.setTripId(point.getJobId());
        trailPoint.setLatitude(point.getLat());
        trailPoint.setLongitude(point.getLon());
        trailPoint.setTime(point.getTime());
        trailPoint.setTimeLong(point.getTimeLong());
        trailPoint.setDbCount(point.getDbCount());
        trailPoint.setTripStatus(point.getStatus());
        trailPoint.setOnline(point.isOnline());
        MyApplication.getApplication().getRealm().copyToRealm(trailPoint);
        MyApplication.getApplication().getRealm().commitTransaction();

        System.out.println("===Realm :: addLocationPoints===" + trailPoint.getTripId());
    }

    public static List<PessangerTipToll> getTollTipPassenger(Context context) {
        List<PessangerTipToll> passerlist = new ArrayList<PessangerTipToll>();
        // Reads every row of table_job_info but keeps only the last one the cursor returns, so the
        // list has at most one entry and is empty when the table is empty.
        String selectQuery = "SELECT  * FROM " + TABLE_JOB_INFO;
        // SQLCipher treats the string argument as the passphrase, so every open in this class
        // passes the same value to reach the same encrypted file.
        SQLiteDatabase db = getHandler(context).getWritableDatabase(DATABASE_NAME);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0)
            if (cursor.moveToLast()) {
                PessangerTipToll pessanger = new PessangerTipToll();
                // Columns are read by position: index 1 is key_job_info, 2 is job_id, 3 is toll
                // and 4 is tip, following onCreate; reordering that statement would shift these
                // values.
                pessanger.setJobInfoData(cursor.getString(1));
                pessanger.setJobId(cursor.getString(2));
                pessanger.setToll(cursor.getString(3));
                pessanger.setTip(cursor.getString(4));
                passerlist.add(pessanger);
            }
        cursor.close();
        db.close();
        return passerlist;
    }

    /**
     * Get saved trips from local DB
     */
    public static List<TripObject> getMyTripsFromDB(Context context) {
        // Returns every stored trip, with no status filter; the numeric trip status goes into
        // TripObject's offline field.
        Realm realm = MyApplication.getApplication().getRealm();
        RealmResults<TripTable> results = realm.where(TripTable.class).findAll();
        List<TripObject> trips = new ArrayList<TripObject>();

        if (results != null) {
            for (int i = 0; i < results.size(); i++) {
                TripObject trip = new TripObject();
                trip.setJobInfo(results.get(i).getTripInfo());
                trip.setJobId(results.get(i).getTripId());
                trip.setOffline(results.get(i).getTripStatus());
                trip.setToll(results.get(i).getTripToll());
                trip.setStops(results.get(i).getTripStops());
                trip.setWaitTime(results.get(i).getTripWaitTime());
                trips.add(trip);
                System.out.println("===Realm :: getMyTripsFromDB===" + trip.getJobId());
            }
        }
        System.out.println("===Realm :: getMyTripsFromDB===" + trips.size());
        return trips;
    }


    /**
     * Get saved trips from local DB
     */
    public static List<TripObject> getActiveTripIDsFromDB(Context context) {

        // No filter is applied: every trip is returned and only its info string is copied, so
        // jobId stays null and the numeric fields stay 0 in each TripObject.
        Realm realm = MyApplication.getApplication().getRealm();
        RealmResults<TripTable> results = realm.where(TripTable.class).findAll();
        List<TripObject> trips = new ArrayList<TripObject>();

        if (results != null) {
            for (int i = 0; i < results.size(); i++) {
                TripObject trip = new TripObject();

                trip.setJobInfo(results.get(i).getTripInfo());
                trips.add(trip);
                System.out.println("===Realm :: getActiveTripIDsFromDB===" + trip.getJobInfo());
            }
        }
        System.out.println("===Realm :: getActiveTripIDsFromDB===" + trips.size());
        return trips;
    }

    /**
     * Get particular trip from local DB
     */
    public static TripObject getTripFromDB(Context context, String tripId) {

        // findFirst picks a single row even if addTripToDB stored the same tripId more than once.
        // When nothing matches, an empty TripObject is still returned with jobId null, so callers
        // check the id rather than testing for null.
        TripTable result = MyApplication.getApplication().getRealm().where(TripTable.class).equalTo("tripId", tripId).findFirst();
        TripObject trip = new TripObject();
        if (result != null) {
            trip.setJobId(result.getTripId());
            trip.setJobInfo(result.getTripInfo());
            trip.setOffline(result.getTripStatus());
            trip.setToll(result.getTripToll());
            trip.setStops(result.getTripStops());
            trip.setWaitTime(result.getTripWaitTime());
        }
        System.out.println("===Realm :: getTripFromDB===" + trip.getJobId());

        return trip;
    }


    /**
     * Add trip to local DB
     */
    public static void addTripToDB(Context context, String tripId, String tripInfo) {

        // Always creates a new row, even when tripId already exists; toll, stops and wait time
        // start at zero for addTollToDB to set later. updateTripToDB is the variant that reuses an
        // existing row.
        MyApplication.getApplication().getRealm().beginTransaction();
        final TripTable trip = MyApplication.getApplication().getRealm().createObject(TripTable.class, UUID.randomUUID().toString());
        trip.setTripId(tripId);
        trip.setTripInfo(tripInfo);
        trip.setTripToll(0.00);
        trip.setTripStops(0);
        trip.setTripWaitTime(0.00);

        MyApplication.getApplication().getRealm().copyToRealm(trip);
        MyApplication.getApplication().getRealm().commitTransaction();
        System.out.println("===Realm :: addTripToDB===" + trip.getTripId());
    }

    /**
     * Update trip to local DB
     */
    public static void updateTripToDB(Context context, String tripId, String tripInfo) {

        // Works as an upsert: an existing row for tripId only has its info replaced, keeping toll,
        // stops and status, while a missing trip is created with zeroed numbers as in addTripToDB.
        TripTable trp = MyApplication.getApplication().getRealm().where(TripTable.class).equalTo("tripId", tripId).findFirst();
        MyApplication.getApplication().getRealm().beginTransaction();
        if (trp != null) {
            trp.setTripInfo(tripInfo);
            System.out.println("===Realm :: updateTripToDB===" + tripId);
        } else {
            final TripTable trip = MyApplication.getApplication().getRealm().createObject(TripTable.class, UUID.randomUUID().toString());
            trip.setTripId(tripId);
            trip.setTripInfo(tripInfo);
            trip.setTripToll(0.00);
            trip.setTripStops(0);
            trip.setTripWaitTime(0.00);

            MyApplication.getApplication().getRealm().copyToRealm(trip);
        }
        MyApplication.getApplication().getRealm().commitTransaction();
    }

    /**
     * Update trip status in local DB
     */
    public static void updateTripStatusToDB(Context context, String tripId, int status) {
        // The transaction is opened and committed even when no trip matches, in which case it
        // writes nothing.
        TripTable trp = MyApplication.getApplication().getRealm().where(TripTable.class).equalTo("tripId", tripId).findFirst();
        MyApplication.getApplication().getRealm().beginTransaction();
        if (trp != null) {
            trp.setTripStatus(status);
            System.out.println("===Realm :: updateTripStatusToDB===" + tripId);
        }
        MyApplication.getApplication().getRealm().commitTransaction();
    }


    /**
     * Add toll data to local DB
     */
    public static void addTollToDB(Context context, String tripId, double toll, int stops, double waitTime) {

        // Overwrites all three values rather than adding to them; for example a toll of 2.5 sent
        // after 1.0 leaves 2.5. An unknown tripId is ignored and no transaction is opened.
        TripTable trp = MyApplication.getApplication().getRealm().where(TripTable.class).equalTo("tripId", tripId).findFirst();
        if (trp != null) {
            MyApplication.getApplication().getRealm().beginTransaction();

            trp.setTripToll(toll);
            trp.setTripStops(stops);
            trp.setTripWaitTime(waitTime);

            MyApplication.getApplication().getRealm().commitTransaction();
            System.out.println("===Realm :: addTollToDB===" + tripId);
        }
    }

    /**
     * Add offline status to local DB
     */
    public static void addOfflineToDB(Context context, String tripId, int status) {
        // Sets the same status field as updateTripStatusToDB, but opens a transaction only when
        // the trip exists.
        TripTable trp = MyApplication.getApplication().getRealm().where(TripTable.class).equalTo("tripId", tripId).findFirst();
        if (trp != null) {
            MyApplication.getApplication().getRealm().beginTransaction();

            trp.setTripStatus(status);

            MyApplication.getApplication().getRealm().commitTransaction();
            System.out.println("===Realm :: addOfflineToDB===" + tripId);
        }
    }

    /**
     * Delete trip from local DB
     */
    public static void deleteTripFromDB(Context context, String tripId) {
        Realm realm = MyApplication.getApplication().getRealm();
        // Removes every row with this tripId, which covers duplicates left by addTripToDB; the
        // trip's trail points stay until deleteTripTrailFromDB is called.
        RealmResults<TripTable> results = realm.where(TripTable.class).equalTo("tripId", tripId).findAll();
        if (results != null) {
            MyApplication.getApplication().getRealm().beginTransaction();
            results.deleteAllFromRealm();
            MyApplication.getApplication().getRealm().commitTransaction();
            System.out.println("===Realm :: deleteTripFromDB===" + tripId);
        }
    }

    /**
     * Delete trip trail from local DB
     */
    public static void deleteTripTrailFromDB(Context context, String tripId) {
        Realm realm = MyApplication.getApplication().getRealm();
        // Deletes all trail points of the trip whatever their status, unlike getLocationPoints,
        // which reads one status at a time.
        RealmResults<TripTrailPointsTable> results = realm.where(TripTrailPointsTable.class).equalTo("tripId", tripId).findAll();
        if (results != null) {
            MyApplication.getApplication().getRealm().beginTransaction();
            results.deleteAllFromRealm();
            MyApplication.getApplication().getRealm().commitTransaction();
            System.out.println("===Realm :: deleteTripTrailFromDB===" + tripId);
        }
    }

    //Calcutionfare
    public static boolean addCalculationCard(Context context, String userId, String alramid, String calcutionFareKey) {
        // Inserts a new row on every call, so saving a card twice for the same alarm id leaves two
        // rows, and calcutionCardDelete removes both together. The method returns true after every
        // call, whatever insert returned.
        SQLiteDatabase db = getHandler(context).getWritableDatabase(DATABASE_NAME);
        ContentValues values = new ContentValues();
        values.put(KEY_USER_ID, userId);
        values.put(KEY_ALARM_ID, alramid);
        values.put(KEY_CAlCULATION_FARE_INFO, calcutionFareKey);
        db.insert(TABLE_FARE_CALCULATION, null, values);
        db.close(); // Closing database connection
        return true;
    }

    public static ServerFareCalculation getCalculationCard(Context context, String user_id) {
        ServerFareCalculation calculationCard = new ServerFareCalculation();
        // Matches rows by user id and parses each stored JSON string, keeping only the last card
        // parsed; for example two rows for one user return the second one. With no match the
        // default object built above is returned, and a null JSON column makes Gson return null.
        String selectedQuery = "SELECT * FROM " + TABLE_FARE_CALCULATION + " WHERE user_id = ?";

        SQLiteDatabase db = getHandler(context).getReadableDatabase(DATABASE_NAME);
        Cursor cursor = db.rawQuery(selectedQuery, new String[]{String.valueOf(user_id)});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                DataBaseFareinfo fareinfo = new DataBaseFareinfo();
                fareinfo.setId(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
                fareinfo.setAlram_id(cursor.getString(cursor.getColumnIndex(KEY_ALARM_ID)));
                fareinfo.setCalculationFareInfo(cursor.getString(cursor.getColumnIndex(KEY_CAlCULATION_FARE_INFO)));
                Gson gson = new Gson();
                calculationCard = gson.fromJson(fareinfo.getCalculationFareInfo(),ServerFareCalculation.class);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing here means the next helper call reopens the file through the shared handler.
        db.close();

        return calculationCard;
    }

    /**
     * Runs the same query as getCalculationCard but collects every parsed card in cursor order,
     * giving an empty list when the user has none. Although this is an instance method, it still
     * opens the database through the shared handler from getHandler.
     */
    public List<ServerFareCalculation> getCalculationCardById(Context context, String userId) {
        List<ServerFareCalculation> calculationFare = new ArrayList<ServerFareCalculation>();

        String selectedQuery = "SELECT * FROM " + TABLE_FARE_CALCULATION + " WHERE user_id = ?";
        SQLiteDatabase db = getHandler(context).getReadableDatabase(DATABASE_NAME);
        Cursor cursor = db.rawQuery(selectedQuery, new String[]{String.valueOf(userId)});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                DataBaseFareinfo fareinfo = new DataBaseFareinfo();
                fareinfo.setId(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
                fareinfo.setAlram_id(cursor.getString(cursor.getColumnIndex(KEY_ALARM_ID)));
                fareinfo.setCalculationFareInfo(cursor.getString(cursor.getColumnIndex(KEY_CAlCULATION_FARE_INFO)));
                Gson gson = new Gson();
                ServerFareCalculation calculationCard = gson.fromJson(fareinfo.getCalculationFareInfo(),ServerFareCalculation.class);
                calculationFare.add(calculationCard);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return calculationFare;
    }

    /**
     * Deletes by alarm id, not user id, and returns true when at least one row was removed or
     * false when none matched.
     */
    public static boolean calcutionCardDelete(Context context, String alramId) {
        // 1. get reference to writable DB
        SQLiteDatabase db = getHandler(context).getWritableDatabase(DATABASE_NAME);

        // 2. delete
        return db.delete(TABLE_FARE_CALCULATION, KEY_ALARM_ID + "=?", new String[]{String.valueOf(alramId)}) > 0;
    }

    /**
     * Maintenance service types are loaded from the server by the maintenance screens and are not
     * kept in this database, so the list is empty.
     */
    public static List<MaintenanceServicesTypes> getMaintainenceTypes(Context context) {
        // A new list is built on each call, so callers may add to it without affecting other
        // callers.
        return new ArrayList<>();
    }

}
