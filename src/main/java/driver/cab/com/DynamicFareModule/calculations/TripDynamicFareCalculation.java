/*
 * Computes a cab trip's fare on the device from GPS points kept in the local SQLite database, the
 * trip's tracked timestamps and the fare formula carried in TripInfo. getOfflineFare and
 * getTripCurrentFare run the same pipeline: pickup-leg and trip-leg distances, then pickup
 * surcharge, base fare, distance zone, per-mile, per-minute, wait-time and passenger charges, then
 * a minimum-fare floor, and finally toll plus a processing fee from getBookingFee. getOfflineFare
 * writes every figure back into the TripInfo and saves it as Gson JSON via updateTripToDB.
 * getTripCurrentFare instead takes toll, stops and wait time as arguments and only returns the
 * total as text. getSyncJobs reloads the saved JSON as a JSONObject, and getFareJobObject builds a
 * separate JSON object from FareParameters.
 */
package driver.cab.com.DynamicFareModule.calculations;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import driver.cab.com.DynamicFareModule.models.FareCalculationsBean;
import driver.cab.com.DynamicFareModule.models.JobFareDetailBean;
import driver.cab.com.DynamicFareModule.models.JobFareFormulaBean;
import driver.cab.com.DynamicFareModule.models.TripInfo;
import driver.cab.com.R;
import driver.cab.com.communication.database.DataBaseJobPoints;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.FareParameters;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and two fee constants; the state it works on is the TripInfo beans
 * passed in and the trip rows in SQLite.
 */
public class TripDynamicFareCalculation {


    /**
     * Recalculates the fare for a finished trip and stores the result. It reads toll, stops and
     * customer wait time from the trip's additional info, fills the additional-info and
     * fare-detail beans and a filtered breakdown list, then overwrites the trip's database row
     * with the serialized TripInfo. It needs getJobFareBean, getFormulaBean and
     * getAdditionalInfoJobBean to be non-null; only the timestamp reads are wrapped in try blocks.
     */
    public static void getOfflineFare(Context context, TripInfo tripInfo) {

        double pickupMiles = 0;
        List<DataBaseJobPoints> pickupJobPoints;
        // Called first, with its result unused, ahead of the static database reads below.
        SQLiteDatabaseHandler.getHandler(context);
        // Points tagged "onway" are summed into pickupMiles, which feeds only the pickup surcharge
        // and the total miles.
        pickupJobPoints = SQLiteDatabaseHandler.getLocationPoints(context, tripInfo.getId(), "onway");

        // Adds the distance between each point and the next, so the last index adds nothing and a
        // list with zero or one point gives 0 miles; e.g. three points 1.0 and 0.5 miles apart
        // give 1.5.
        for (int i = 0; i < pickupJobPoints.size(); i++) {
            if (pickupJobPoints.size() > i + 1) {
                pickupMiles += Utils.calculateDistanceInMiles(pickupJobPoints.get(i).getLat(), pickupJobPoints.get(i).getLon(), pickupJobPoints.get(i + 1).getLat(), pickupJobPoints.get(i + 1).getLon());
            }
        }

        double tripMiles = 0;
        List<DataBaseJobPoints> tripJobPoints;
        tripJobPoints = SQLiteDatabaseHandler.getLocationPoints(context, tripInfo.getId(), "started");

        // Same pairwise sum for "started" points; only this trip distance feeds the base fare,
        // zones and per-mile charge.
        for (int i = 0; i < tripJobPoints.size(); i++) {
            if (tripJobPoints.size() > i + 1) {
                tripMiles += Utils.calculateDistanceInMiles(tripJobPoints.get(i).getLat(), tripJobPoints.get(i).getLon(), tripJobPoints.get(i + 1).getLat(), tripJobPoints.get(i + 1).getLon());
            }
        }

        double totalMiles = pickupMiles + tripMiles;
        // Each intermediate value is printed to standard output with the =TRIP_FARE== prefix.
        System.out.println("=TRIP_FARE==pickupMiles=" + pickupMiles);
        System.out.println("=TRIP_FARE==tripMiles=" + tripMiles);
        System.out.println("=TRIP_FARE==totalMiles=" + totalMiles);

        int afterSurChargeMiles = 0;
        int points = 0;
        double pickupSurcharge = 0;
        // Charges only pickup miles beyond the surcharge's after threshold, truncated to whole
        // miles and then to whole blocks of per miles; e.g. 7.8 miles with after 3, per 2 and fare
        // 1.5 gives (int)4.8 = 4 miles, 2 blocks and a surcharge of 3.0.
        if (pickupMiles > 0 && pickupMiles > tripInfo.getJobFareBean().getPickupSurchargeBean().getAfter()) {
            afterSurChargeMiles = (int) (pickupMiles - tripInfo.getJobFareBean().getPickupSurchargeBean().getAfter());
            // A per of 0 is replaced with 1 on the shared bean so the division below is never by
            // zero; the change stays on tripInfo and is saved with it.
            if (tripInfo.getJobFareBean().getPickupSurchargeBean().getPer() == 0) {
                tripInfo.getJobFareBean().getPickupSurchargeBean().setPer(1);
            }
            points = (int) (afterSurChargeMiles / tripInfo.getJobFareBean().getPickupSurchargeBean().getPer());
            pickupSurcharge = points * tripInfo.getJobFareBean().getPickupSurchargeBean().getFare();
        }
        System.out.println("=TRIP_FARE==pickupAfterMiles=" + afterSurChargeMiles);
        System.out.println("=TRIP_FARE==pickupPerPoints=" + points);
        System.out.println("=TRIP_FARE==pickupSurcharge=" + pickupSurcharge);

        // The base fare is always charged; its forX miles are covered by it, and only trip miles
        // beyond them go on to the zones.
        double baseFare = tripInfo.getJobFareBean().getBaseFareBean().getFare();
        System.out.println("=TRIP_FARE==baseFare=" + baseFare);
        double afterBaseMiles = 0;
        // E.g. forX 2 with 8 trip miles gives afterBaseMiles 6; 2 or fewer trip miles give 0,
        // which skips the zone and per-mile steps.
        if (tripMiles > 0 && tripMiles > tripInfo.getJobFareBean().getBaseFareBean().getForX()) {
            afterBaseMiles = tripMiles - tripInfo.getJobFareBean().getBaseFareBean().getForX();
        }

        System.out.println("=TRIP_FARE==afterBaseMiles=" + afterBaseMiles);
        double zoneFare = 0;
        double afterZoneMiles = 0;
        // The all-zero default is what remains when the zone list is empty, which gives zoneFare 0
        // and leaves every mile past the base for the per-mile rate.
        JobFareFormulaBean.ZonesBean zonesBeanFareCal = new JobFareFormulaBean.ZonesBean(0.0, 0.0, 0.0);
        if (afterBaseMiles > 0) {
            List<JobFareFormulaBean.ZonesBean> zonesBeen = tripInfo.getJobFareBean().getZonesBean();
            // Picks the first zone whose [from, to) range holds afterBaseMiles; if none matches,
            // the loop ends on the last zone and its fare is still charged. E.g. with zones 0–5 at
            // 4.0 and 5–10 at 7.0, 6 miles stops on the second zone (fare 7.0), and 12 miles
            // matches none and also ends there.
            for (int i = 0; i < zonesBeen.size(); i++) {
                double from = zonesBeen.get(i).getFrom();
                double to = zonesBeen.get(i).getTo();
                zonesBeanFareCal = zonesBeen.get(i);
                if (afterBaseMiles >= from && afterBaseMiles < to) {
                    break;
                }
            }
            zoneFare = zonesBeanFareCal.getFare();
        }
        System.out.println("=TRIP_FARE==zoneFare=" + zoneFare);
        // Miles past the chosen zone's upper bound are billed at perMile; e.g. 12 miles with the
        // last zone ending at 10 leaves 2 extra miles, while 6 miles inside 5–10 leaves none.
        if (afterBaseMiles > 0 && afterBaseMiles > zonesBeanFareCal.getTo()) {
            afterZoneMiles = afterBaseMiles - zonesBeanFareCal.getTo();
        }
        double perMile = tripInfo.getJobFareBean().getPerMile() * afterZoneMiles;
        System.out.println("=TRIP_FARE==afterZoneMiles=" + afterZoneMiles);
        System.out.println("=TRIP_FARE==perMile=" + perMile);

        // Waiting time runs from arrival to start. If either timestamp is null, it stays 0. If
        // parsing fails or any bean in the chain is null, the catch leaves it at 0, so no waiting
        // minutes are billed.
        long tripWaitTimeDifference = 0;
        try {
            if (tripInfo.getTrackInfoJobBean().getJobStartedBean().getTime() != null &&
                    tripInfo.getTrackInfoJobBean().getJobArrivedBean().getTime() != null)
                tripWaitTimeDifference = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobStartedBean().getTime())
                        .getMillis() -
                        DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobArrivedBean().getTime()).getMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Trip time runs from start to completion with the same fallback. The completed time is
        // parsed first, so a failure in either parse leaves t_diff at 0 rather than at a partial
        // value.
        long t_diff = 0;
        try {
            if (tripInfo.getTrackInfoJobBean().getJobStartedBean().getTime() != null &&
                    tripInfo.getTrackInfoJobBean().getJobCompletedBean().getTime() != null) {
                long completedMillis = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobCompletedBean().getTime()).getMillis();
                t_diff = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobStartedBean().getTime()).getMillis();
                t_diff = completedMillis - t_diff;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("=TRIP_FARE==tripWaitTimeDifference=" + tripWaitTimeDifference);
        System.out.println("=TRIP_FARE==tripTimeDifference=" + t_diff);

        // Both durations go through Utils.getDurationmintsTwo and are billed together at the
        // per-minute rate, so waiting before the start costs the same per minute as riding.
        double waitingTime = Utils.getDurationmintsTwo(tripWaitTimeDifference);
        double tripTime = Utils.getDurationmintsTwo(t_diff);
        double totalTripTime = waitingTime + tripTime;
        double perMin = totalTripTime * tripInfo.getJobFareBean().getPerMin();

        System.out.println("=TRIP_FARE==waitingTime=" + waitingTime);
        System.out.println("=TRIP_FARE==tripTime=" + tripTime);
        System.out.println("=TRIP_FARE==totalTripTime=" + totalTripTime);
        System.out.println("=TRIP_FARE==perMin=" + perMin);


        // These three inputs come from the trip's stored additional info here, whereas
        // getTripCurrentFare takes them as arguments.
        int custWtime = tripInfo.getAdditionalInfoJobBean().getAdditionalWaitTime();
        int stops = tripInfo.getAdditionalInfoJobBean().getStops();
        double tollfee = tripInfo.getAdditionalInfoJobBean().getJobTollFee();

        int afterWaitMinues = 0;
        // Only customer wait minutes beyond the wait-time after threshold count, cast to int;
        // otherwise the count stays 0.
        if (custWtime > 0 && custWtime > tripInfo.getJobFareBean().getWaitTimeBean().getAfter()) {
            afterWaitMinues = (int) (custWtime - tripInfo.getJobFareBean().getWaitTimeBean().getAfter());
        }

        if (tripInfo.getJobFareBean().getWaitTimeBean().getPer() == 0) {
            tripInfo.getJobFareBean().getWaitTimeBean().setPer(1);
        }

        // Charged per full block of per minutes; e.g. 17 minutes with after 5, per 5 and fare 2.0
        // gives 12 minutes, 2 blocks and 4.0.
        double additionalWaitTimeCharges = (int) (afterWaitMinues / tripInfo.getJobFareBean().getWaitTimeBean().getPer()) * tripInfo.getJobFareBean().getWaitTimeBean().getFare();
        System.out.println("=TRIP_FARE==additionalWaitTimeCharges=" + additionalWaitTimeCharges);

        // The first passenger is covered by the fare; e.g. 3 passengers at a rate of 2.0 add 4.0.
        double passengerCharges = (tripInfo.getPassengerNumber() - 1) * tripInfo.getJobFareBean().getAdditionalPassengerRate();
        System.out.println("=TRIP_FARE==passengerCharges=" + passengerCharges);

        // The stops value is added as an amount as it stands, and the same number is later stored
        // as the stop charge. Toll is kept out, so the minimum fare and the percentage charges
        // below are computed without it.
        double flatFee = pickupSurcharge + baseFare + zoneFare + perMile + perMin + passengerCharges + additionalWaitTimeCharges + stops;
        System.out.println("=TRIP_FARE==flatFee=" + flatFee);

        boolean isRoundedOff = false;
        String roundedOffMsg = "";
        // A fee under the minimum fare is raised to it. The flag later makes getBookingFee skip
        // the processing fee, and the message appends the new amount to a string resource.
        if (flatFee < tripInfo.getJobFareBean().getMinimumFare()) {
            flatFee = tripInfo.getJobFareBean().getMinimumFare();
            roundedOffMsg = context.getString(R.string.minum_charge_message) + flatFee;
            isRoundedOff = true;
        }
        System.out.println("=TRIP_FARE==flatFee2=" + flatFee);

        // Company intake and service charge are percentages of the fee after the minimum is
        // applied; both are stored in the fare detail but never added to the total.
        double companyCharges = flatFee * tripInfo.getFormulaBean().getCompanyInTake() / 100;
        double serviceCharges = 0, bookingCharges = 0, bookingServiceCharge = 0;

        // Above the service minimum limit the percentage applies, otherwise the flat minimum
        // charge; e.g. limit 10, 5% and minimum 1.0 give 1.0 for a fee of exactly 10.00 and 1.5
        // for 30.00.
        if (flatFee > tripInfo.getFormulaBean().getServiceMinimumLimit()) {
            serviceCharges = flatFee * tripInfo.getFormulaBean().getServiceCharge() / 100;
        } else {
            serviceCharges = tripInfo.getFormulaBean().getServiceMinimumCharge();
        }

        // Toll is added after the minimum and the percentage charges, so it is never rounded up
        // and never used in them.
        double tollFare = flatFee + tollfee;
        System.out.println("=TRIP_FARE==tollFare=" + tollFare);


        // Both charge arguments are still 0 at this call, so a fee raised to the minimum gets no
        // processing fee; bookingServiceCharge is only summed afterwards.
        if (tripInfo.isAddProcessingFee()) {
            bookingCharges = getBookingFee(isRoundedOff, tollFare, bookingCharges, bookingServiceCharge);
        }
        bookingServiceCharge = bookingCharges + serviceCharges;
        System.out.println("=TRIP_FARE==companyCharges=" + companyCharges);
        System.out.println("=TRIP_FARE==serviceCharges=" + serviceCharges);
        System.out.println("=TRIP_FARE==bookingCharges=" + bookingCharges);
        System.out.println("=TRIP_FARE==bookingServiceCharge=" + bookingServiceCharge);


        // The customer total is fee plus toll plus processing fee; serviceCharges and
        // companyCharges are reported but not included.
        double totalFareSum = tollFare + bookingCharges;
        System.out.println("=TRIP_FARE==totalFareSum=" + totalFareSum);

        // Copies the trip id into the job id field.
        tripInfo.setJobId(tripInfo.getId());
        tripInfo.setIsRoundedOff(isRoundedOff);
        tripInfo.setRoundedOffMsg(roundedOffMsg);

        // Each figure is rounded through Utils.roundTwoDigits and parsed back to double. Job total
        // miles include the pickup leg, while total miles and job miles hold only the trip leg;
        // job total time includes waiting.
        tripInfo.getAdditionalInfoJobBean().setJobTotalMiles(Double.parseDouble(Utils.roundTwoDigits(totalMiles)));
        tripInfo.getAdditionalInfoJobBean().setTotalMiles(Double.parseDouble(Utils.roundTwoDigits(tripMiles)));
        tripInfo.getAdditionalInfoJobBean().setJobMiles(Double.parseDouble(Utils.roundTwoDigits(tripMiles)));
        tripInfo.getAdditionalInfoJobBean().setSurchargeMiles(Double.parseDouble(Utils.roundTwoDigits(pickupMiles)));
        tripInfo.getAdditionalInfoJobBean().setJobTotalTime(Double.parseDouble(Utils.roundTwoDigits(totalTripTime)));
        tripInfo.getAdditionalInfoJobBean().setJobMinutes(Double.parseDouble(Utils.roundTwoDigits(tripTime)));
        tripInfo.getAdditionalInfoJobBean().setJobWaitTime(Double.parseDouble(Utils.roundTwoDigits(waitingTime)));
        tripInfo.getAdditionalInfoJobBean().setCopay(tripInfo.getCopay());

        // Creates the detail bean when it is absent, so the setters below always have a target.
        if (tripInfo.getJobFareDetailBean() == null)
            tripInfo.setJobFareDetailBean(new JobFareDetailBean());

        tripInfo.getJobFareDetailBean().setAdditionalWaitTimeCharges(Double.parseDouble(Utils.roundTwoDigits(additionalWaitTimeCharges)));
        tripInfo.getJobFareDetailBean().setStopCharges(stops);
        tripInfo.getJobFareDetailBean().setBookingServiceCharge(Double.parseDouble(Utils.roundTwoDigits(bookingServiceCharge)));
        tripInfo.getJobFareDetailBean().setBookingCharge(Double.parseDouble(Utils.roundTwoDigits(bookingCharges)));
        tripInfo.getJobFareDetailBean().setCompanyCharge(Double.parseDouble(Utils.roundTwoDigits(companyCharges)));
        tripInfo.getJobFareDetailBean().setServiceCharge(Double.parseDouble(Utils.roundTwoDigits(serviceCharges)));
        tripInfo.getJobFareDetailBean().setJobTollFee(Double.parseDouble(Utils.roundTwoDigits(tollfee)));
        tripInfo.getJobFareDetailBean().setJobFlatFee(Double.parseDouble(Utils.roundTwoDigits(flatFee)));
        tripInfo.getJobFareDetailBean().setJobFee(Double.parseDouble(Utils.roundTwoDigits(totalFareSum)));
        tripInfo.getJobFareDetailBean().setTotalFare(Double.parseDouble(Utils.roundTwoDigits(totalFareSum)));
        tripInfo.getJobFareDetailBean().setTimeDuration(Double.parseDouble(Utils.roundTwoDigits(totalTripTime)));
        tripInfo.getJobFareDetailBean().setTotalMinuteRate(Double.parseDouble(Utils.roundTwoDigits(perMin)));
        tripInfo.getJobFareDetailBean().setPerMinuteRate(Double.parseDouble(Utils.roundTwoDigits(tripInfo.getJobFareBean().getPerMin())));
        // Distance and extra-base-mile fare both store the zone fare plus the per-mile charge.
        tripInfo.getJobFareDetailBean().setDistance(Double.parseDouble(Utils.roundTwoDigits(zoneFare + perMile)));
        tripInfo.getJobFareDetailBean().setPerMile(Double.parseDouble(Utils.roundTwoDigits(tripInfo.getJobFareBean().getPerMile())));
        tripInfo.getJobFareDetailBean().setExtraBaseMileFare(Double.parseDouble(Utils.roundTwoDigits(zoneFare + perMile)));
        tripInfo.getJobFareDetailBean().setExtraBaseMiles(Double.parseDouble(Utils.roundTwoDigits(afterBaseMiles)));
        tripInfo.getJobFareDetailBean().setBaseFare(Double.parseDouble(Utils.roundTwoDigits(baseFare)));
        tripInfo.getJobFareDetailBean().setTotalMile(Double.parseDouble(Utils.roundTwoDigits(tripMiles)));
        tripInfo.getJobFareDetailBean().setPickUpSurchargeFare(Double.parseDouble(Utils.roundTwoDigits(pickupSurcharge)));
        tripInfo.getJobFareDetailBean().setPickUpSurchargeDistance(Double.parseDouble(Utils.roundTwoDigits(pickupMiles)));
        tripInfo.getJobFareDetailBean().setPassengerCharges(Double.parseDouble(Utils.roundTwoDigits(passengerCharges)));


        // Builds the displayed breakdown; the third constructor argument is passed through as
        // given.
        List<FareCalculationsBean> fareCalculationsBeen = new ArrayList<>();
        fareCalculationsBeen.add(new FareCalculationsBean("Total Charges", Double.parseDouble(Utils.roundTwoDigits(totalFareSum)), 10));
        fareCalculationsBeen.add(new FareCalculationsBean("Base Fare", Double.parseDouble(Utils.roundTwoDigits(baseFare)), 20));
        fareCalculationsBeen.add(new FareCalculationsBean("Pickup Surcharge", Double.parseDouble(Utils.roundTwoDigits(pickupSurcharge)), 30));
        fareCalculationsBeen.add(new FareCalculationsBean("Distance Charges", Double.parseDouble(Utils.roundTwoDigits(zoneFare + perMile)), 50));
        fareCalculationsBeen.add(new FareCalculationsBean("Time Charges", Double.parseDouble(Utils.roundTwoDigits(perMin)), 60));
        fareCalculationsBeen.add(new FareCalculationsBean("Additional Wait Time Charges", Double.parseDouble(Utils.roundTwoDigits(additionalWaitTimeCharges)), 70));
        fareCalculationsBeen.add(new FareCalculationsBean("Toll Charges", Double.parseDouble(Utils.roundTwoDigits(tollfee)), 80));
        fareCalculationsBeen.add(new FareCalculationsBean("Tip Charges", Double.parseDouble(Utils.roundTwoDigits(0)), 90));
        fareCalculationsBeen.add(new FareCalculationsBean("Stop Charges", Double.parseDouble(Utils.roundTwoDigits(stops)), 100));
        fareCalculationsBeen.add(new FareCalculationsBean("Passenger Charges", Double.parseDouble(Utils.roundTwoDigits(passengerCharges)), 110));

        // Entries that are zero or negative are removed. The tip line, always 0 here, therefore
        // never appears, and the other lines appear only when they are charged.
        Iterator<FareCalculationsBean> iter = fareCalculationsBeen.iterator();
        while (iter.hasNext()) {
            if (iter.next().getValue() <= 0) iter.remove();
        }
        tripInfo.setFareFormat(fareCalculationsBeen);

        // The whole TripInfo, breakdown included, is serialized with Gson and replaces the trip's
        // stored JSON, which getSyncJobs reads back.
        Gson gson = new Gson();
        String jobJSON = gson.toJson(tripInfo, TripInfo.class);
        SQLiteDatabaseHandler.updateTripToDB(context, tripInfo.getId(), jobJSON);
        Log.i("Offline Calculation", "Trip :: " + tripInfo.toString());
    }

    /**
     * Returns stime minus etime in whole minutes, truncated toward zero by TimeUnit; e.g. 150000
     * ms gives 2.0, and a stime earlier than etime gives a negative result.
     */
    public static double getMintuesBetweenTwoDateTime(long stime, long etime) {
        long diff = stime - etime;

        return TimeUnit.MILLISECONDS.toMinutes(diff);
    }

    /**
     * Builds a JSON object with current, source and destination points plus the base, per-minute
     * and per-mile rates and the passenger count. Each coordinate list is read as latitude at
     * index 0 and longitude at index 1. A JSONException is caught, and the object is returned with
     * whatever fields were already put.
     */
    public static JSONObject getFareJobObject(Context context, FareParameters fareParameters) {
        JSONObject mainJObject = new JSONObject();
        try {
            JSONObject jOBJ = new JSONObject();
            jOBJ.put("latitude", fareParameters.getJobCurrentBean().getCoords().get(0));
            jOBJ.put("longitude", fareParameters.getJobCurrentBean().getCoords().get(1));
            mainJObject.put("current", jOBJ);
            jOBJ = new JSONObject();
            jOBJ.put("latitude", fareParameters.getPickUpBean().getCoords().get(0));
            jOBJ.put("longitude", fareParameters.getPickUpBean().getCoords().get(1));
            mainJObject.put("source", jOBJ);
            jOBJ = new JSONObject();
            jOBJ.put("latitude", fareParameters.getDestinationBean().getCoords().get(0));
            jOBJ.put("longitude", fareParameters.getDestinationBean().getCoords().get(1));
            mainJObject.put("destination", jOBJ);
            jOBJ = new JSONObject();
            jOBJ.put("baseFare", fareParameters.getBaseFare());
            jOBJ.put("perMinuteRate", fareParameters.getPerMin());
            jOBJ.put("perMile", fareParameters.getPerMiles());
            mainJObject.put("fare", jOBJ);

            mainJObject.put("passengerNumber", fareParameters.getNumberOfPassenger());

            Log.i("Offline Object  ", mainJObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainJObject;
    }

    /**
     * Loads the trip row by id and turns its stored TripInfo JSON into a JSONObject. A missing row
     * gives an empty object, as does JSON that deserializes to null; a JSONException also leaves
     * the object empty.
     */
    public static JSONObject getSyncJobs(Context context, String jobID) {
        JSONObject mainJObject = new JSONObject();
        SQLiteDatabaseHandler.getHandler(context);
        TripObject tripObject = SQLiteDatabaseHandler.getTripFromDB(context, jobID);
        if (tripObject != null) {
            Gson gson = new Gson();
            TripInfo tripInfo = gson.fromJson(tripObject.getJobInfo(), TripInfo.class);
            if (tripInfo == null) return new JSONObject();

            // The display breakdown is cleared before conversion; Gson omits null fields by
            // default, so the result carries no fareFormat. This cleared copy is not written back
            // to the database.
            tripInfo.setFareFormat(null);

            String jobJSON = new Gson().toJson(tripInfo);
            try {
                mainJObject = new JSONObject(jobJSON);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("Offline mainJObject", "" + mainJObject.toString());
        }
        return mainJObject;
    }

    /**
     * Used only by getBookingFee: a fixed amount added to the total and a divisor that grosses the
     * sum up.
     */
    public static final double BRAINTREE_FEE = 0.3;
    public static final double BRAINTREE_PERCENTAGE_FEE = 0.971;

    /**
     * Estimates the current total for a trip with the same steps as getOfflineFare, but with toll,
     * stops and customer wait minutes passed in. Apart from setting zero per values to 1 on the
     * fare beans, it writes nothing to tripInfo or the database, and it returns the total
     * formatted with two decimals.
     */
    public static String getTripCurrentFare(Context context, TripInfo tripInfo, double tollfee, int stops, int custWtime) {

        double pickupMiles = 0;
        List<DataBaseJobPoints> pickupJobPoints;
        SQLiteDatabaseHandler.getHandler(context);
        // Same pairwise distance sums as getOfflineFare, read from this trip's stored points.
        pickupJobPoints = SQLiteDatabaseHandler.getLocationPoints(context, tripInfo.getId(), "onway");

        for (int i = 0; i < pickupJobPoints.size(); i++) {
            if (pickupJobPoints.size() > i + 1) {
                pickupMiles += Utils.calculateDistanceInMiles(pickupJobPoints.get(i).getLat(), pickupJobPoints.get(i).getLon(), pickupJobPoints.get(i + 1).getLat(), pickupJobPoints.get(i + 1).getLon());
            }
        }

        double tripMiles = 0;
        List<DataBaseJobPoints> tripJobPoints;
        tripJobPoints = SQLiteDatabaseHandler.getLocationPoints(context, tripInfo.getId(), "started");

        for (int i = 0; i < tripJobPoints.size(); i++) {
            if (tripJobPoints.size() > i + 1) {
                tripMiles += Utils.calculateDistanceInMiles(tripJobPoints.get(i).getLat(), tripJobPoints.get(i).getLon(), tripJobPoints.get(i + 1).getLat(), tripJobPoints.get(i + 1).getLon());
            }
        }

        double totalMiles = pickupMiles + tripMiles;
        System.out.println("=TRIP_FARE==pickupMiles=" + pickupMiles);
        System.out.println("=TRIP_FARE==tripMiles=" + tripMiles);
        System.out.println("=TRIP_FARE==totalMiles=" + totalMiles);

        int afterSurChargeMiles = 0;
        int points = 0;
        double pickupSurcharge = 0;
        if (pickupMiles > 0 && pickupMiles > tripInfo.getJobFareBean().getPickupSurchargeBean().getAfter()) {
            afterSurChargeMiles = (int) (pickupMiles - tripInfo.getJobFareBean().getPickupSurchargeBean().getAfter());
            if (tripInfo.getJobFareBean().getPickupSurchargeBean().getPer() == 0) {
                tripInfo.getJobFareBean().getPickupSurchargeBean().setPer(1);
            }
            points = (int) (afterSurChargeMiles / tripInfo.getJobFareBean().getPickupSurchargeBean().getPer());
            pickupSurcharge = points * tripInfo.getJobFareBean().getPickupSurchargeBean().getFare();
        }
        System.out.println("=TRIP_FARE==pickupAfterMiles=" + afterSurChargeMiles);
        System.out.println("=TRIP_FARE==pickupPerPoints=" + points);
        System.out.println("=TRIP_FARE==pickupSurcharge=" + pickupSurcharge);


        double baseFare = tripInfo.getJobFareBean().getBaseFareBean().getFare();
        System.out.println("=TRIP_FARE==baseFare=" + baseFare);

        double afterBaseMiles = 0;
        if (tripMiles > 0 && tripMiles > tripInfo.getJobFareBean().getBaseFareBean().getForX()) {
            afterBaseMiles = tripMiles - tripInfo.getJobFareBean().getBaseFareBean().getForX();
        }
        System.out.println("=TRIP_FARE==afterBaseMiles=" + afterBaseMiles);

        double zoneFare = 0;
        double afterZoneMiles = 0;

        JobFareFormulaBean.ZonesBean zonesBeanFareCal = new JobFareFormulaBean.ZonesBean(0.0, 0.0, 0.0);
        if (afterBaseMiles > 0) {
            List<JobFareFormulaBean.ZonesBean> zonesBeen = tripInfo.getJobFareBean().getZonesBean();// zones
            for (int i = 0; i < zonesBeen.size(); i++) {
                double from = zonesBeen.get(i).getFrom();
                double to = zonesBeen.get(i).getTo();
                zonesBeanFareCal = zonesBeen.get(i);
                if (afterBaseMiles >= from && afterBaseMiles < to) {
                    break;
                }
            }
            zoneFare = zonesBeanFareCal.getFare();
        }
        System.out.println("=TRIP_FARE==zoneFare=" + zoneFare);
        if (afterBaseMiles > 0 && afterBaseMiles > zonesBeanFareCal.getTo()) {
            afterZoneMiles = afterBaseMiles - zonesBeanFareCal.getTo();
        }
        double perMile = tripInfo.getJobFareBean().getPerMile() * afterZoneMiles;

        System.out.println("=TRIP_FARE==afterZoneMiles=" + afterZoneMiles);
        System.out.println("=TRIP_FARE==perMile=" + perMile);

        long tripWaitTimeDifference = 0;
        try {
            if (tripInfo.getTrackInfoJobBean().getJobStartedBean().getTime() != null &&
                    tripInfo.getTrackInfoJobBean().getJobArrivedBean().getTime() != null)
                tripWaitTimeDifference = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobStartedBean().getTime())
                        .getMillis() -
                        DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobArrivedBean().getTime()).getMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }

        long t_diff = 0;
        try {
            if (tripInfo.getTrackInfoJobBean().getJobStartedBean().getTime() != null &&
                    tripInfo.getTrackInfoJobBean().getJobCompletedBean().getTime() != null) {
                long completedMillis = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobCompletedBean().getTime()).getMillis();
                t_diff = DateUtils.parseIso(tripInfo.getTrackInfoJobBean().getJobStartedBean().getTime()).getMillis();
                t_diff = completedMillis - t_diff;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("=TRIP_FARE==tripWaitTimeDifference=" + tripWaitTimeDifference);
        System.out.println("=TRIP_FARE==tripTimeDifference=" + t_diff);

        double waitingTime = Utils.getDurationmintsTwo(tripWaitTimeDifference);
        double tripTime = Utils.getDurationmintsTwo(t_diff);
        double totalTripTime = waitingTime + tripTime;
        double perMin = totalTripTime * tripInfo.getJobFareBean().getPerMin();

        System.out.println("=TRIP_FARE==waitingTime=" + waitingTime);
        System.out.println("=TRIP_FARE==tripTime=" + tripTime);
        System.out.println("=TRIP_FARE==totalTripTime=" + totalTripTime);
        System.out.println("=TRIP_FARE==perMin=" + perMin);

        int afterWaitMinues = 0;
        if (custWtime > 0 && custWtime > tripInfo.getJobFareBean().getWaitTimeBean().getAfter()) {
            afterWaitMinues = (int) (custWtime - tripInfo.getJobFareBean().getWaitTimeBean().getAfter());
        }

        if (tripInfo.getJobFareBean().getWaitTimeBean().getPer() == 0) {
            tripInfo.getJobFareBean().getWaitTimeBean().setPer(1);
        }
        double additionalWaitTimeCharges = (int) (afterWaitMinues / tripInfo.getJobFareBean().getWaitTimeBean().getPer()) * tripInfo.getJobFareBean().getWaitTimeBean().getFare();
        System.out.println("=TRIP_FARE==additionalWaitTimeCharges=" + additionalWaitTimeCharges);

        double passengerCharges = (tripInfo.getPassengerNumber() - 1) * tripInfo.getJobFareBean().getAdditionalPassengerRate();
        System.out.println("=TRIP_FARE==passengerCharges=" + passengerCharges);

        // Here stops is the caller's argument and is added as an amount in the same way.
        double flatFee = pickupSurcharge + baseFare + zoneFare + perMile + perMin + passengerCharges + additionalWaitTimeCharges + stops;
        System.out.println("=TRIP_FARE==flatFee=" + flatFee);

        boolean isRoundedOff = false;
        if (flatFee < tripInfo.getJobFareBean().getMinimumFare()) {
            flatFee = tripInfo.getJobFareBean().getMinimumFare();
            context.getString(R.string.minum_charge_message);
            isRoundedOff = true;
        }
        System.out.println("=TRIP_FARE==flatFee2=" + flatFee);

        double companyCharges = flatFee * tripInfo.getFormulaBean().getCompanyInTake() / 100;
        double serviceCharges = 0, bookingCharges = 0, bookingServiceCharge = 0;

        // Starts from the flat minimum and switches to the percentage only above the limit, which
        // gives the same result as the if/else in getOfflineFare.
        serviceCharges = tripInfo.getFormulaBean().getServiceMinimumCharge();
        if (flatFee > tripInfo.getFormulaBean().getServiceMinimumLimit()) {
            serviceCharges = flatFee * tripInfo.getFormulaBean().getServiceCharge() / 100;
        }

        double tollFare = flatFee + tollfee;
        System.out.println("=TRIP_FARE==tollFare=" + tollFare);

        if (tripInfo.isAddProcessingFee()) {
            bookingCharges = getBookingFee(isRoundedOff, tollFare, bookingCharges, bookingServiceCharge);
        }

        bookingServiceCharge = bookingCharges + serviceCharges;

        System.out.println("=TRIP_FARE==companyCharges=" + companyCharges);
        System.out.println("=TRIP_FARE==serviceCharges=" + serviceCharges);
        System.out.println("=TRIP_FARE==bookingCharges=" + bookingCharges);
        System.out.println("=TRIP_FARE==bookingServiceCharge=" + bookingServiceCharge);

        double totalFareSum = tollFare + bookingCharges;
        System.out.println("=TRIP_FARE==totalFareSum=" + totalFareSum);
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        return String.format("%.2f", totalFareSum);
    }

    // Amount to add so that the payment processor's fixed and percentage fee is covered.
    public static double getBookingFee(boolean isRoundedOff, double tollFare, double bookingCharges, double bookingServiceCharge) {
        // At both call sites in this class the two charge arguments are 0, so this branch applies
        // exactly when the fee was raised to the minimum fare.
        if (isRoundedOff && bookingCharges == 0 && bookingServiceCharge == 0) {
            bookingCharges = 0;
        } else {
            double newTotalFare = tollFare + bookingCharges + bookingServiceCharge;
            // Grosses the total up so that the original amount remains once the percentage and
            // fixed fee are taken; e.g. a total of 20.00 gives (0.3 + 20) / 0.971 − 20 ≈ 0.91.
            bookingCharges = (BRAINTREE_FEE + newTotalFare) / BRAINTREE_PERCENTAGE_FEE - newTotalFare;
        }
        return bookingCharges;
    }
}
