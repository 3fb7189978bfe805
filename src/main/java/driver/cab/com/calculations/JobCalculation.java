/*
 * Builds JSON payloads for job sync and fare requests, and computes a job's fare offline from
 * stored GPS points. getSyncJobs reads a trip's stored JobInfo JSON and flattens it into one
 * object with nested accepted, arrived, started, completed and finished stage objects.
 * getOfflineFare sums the leg distances for the onway, started, arrived and completed point sets
 * and derives wait and ride minutes from the stage timestamps. It then applies the fare rates,
 * minimum charge, service, company and booking fees, writes every result into the JobInfo, and
 * stores it with updateTripToDB. getSyncJobs reads trips through getTripFromDB, and both methods
 * key trips by job id.
 */
package driver.cab.com.calculations;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import driver.cab.com.R;
import driver.cab.com.communication.database.DataBaseJobPoints;
import driver.cab.com.communication.database.SQLiteDatabaseHandler;
import driver.cab.com.communication.database.TripObject;
import driver.cab.com.communication.models.FareParameters;
import driver.cab.com.communication.models.JobInfo;
import driver.cab.com.utils.DateUtils;
import driver.cab.com.utils.Utils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to perform Functions regarding Job Calculations.
 */
public class JobCalculation {

    /**
     * This fixed amount is added before the percentage gross-up in getBookingFee.
     */
    public static final double BRAINTREE_FEE = 0.3;
    /**
     * This divisor grosses an amount up; for example, 10 with the fixed fee becomes (10 + 0.3) /
     * 0.971 ≈ 10.61.
     */
    public static final double BRAINTREE_PERCENTAGE_FEE = 0.971;

    /**
     * The result is whole minutes, truncated toward zero, even though the return type is double.
     * first should be the later time: 150000 ms apart gives 2.0, and reversing the arguments gives
     * −2.0.
     */
    public static double getMintuesBetweenTwoDateTime(long first, long second) {
        long difference = first - second;
        return TimeUnit.MILLISECONDS.toMinutes(difference);
    }

    /**
     * Returns an empty JSONObject when no trip is stored for jobId. If a JSONException is thrown,
     * the returned object keeps only the keys that were put before it.
     */
    public static JSONObject getSyncJobs(Context mContext, String jobId) {
        JSONObject jobObject = new JSONObject();
        JobInfo jobEntity;
        // getHandler is called before each static database access here and in getOfflineFare, and
        // its return value is not used.
        SQLiteDatabaseHandler.getHandler(mContext);
        TripObject tripObject = SQLiteDatabaseHandler.getTripFromDB(mContext, jobId);
        if (tripObject != null) {
            // The trip stores its JobInfo as a JSON string, and Gson rebuilds that object to fill
            // every field below.
            jobEntity = new Gson().fromJson(tripObject.getJobInfo(), JobInfo.class);

            //job finished object to send
            JSONObject finishedJsonObject = new JSONObject();
            JSONArray finishedCoords = new JSONArray();

            //job accepted object to send
            JSONObject acceptedJsonObject = new JSONObject();
            JSONArray acceptedCoords = new JSONArray();

            //job completed object to send
            JSONObject completedJsonObject = new JSONObject();
            JSONArray completedCoords = new JSONArray();

            //job started object to send
            JSONObject startedJsonObject = new JSONObject();
            JSONArray startedCoords = new JSONArray();

            //job arrived object to send
            JSONObject arrivedJsonObject = new JSONObject();
            JSONArray arrivedCoords = new JSONArray();
            try {
                /*Arrived Job Object*/
                arrivedJsonObject.put("time", jobEntity.getJobArrivedTime());
                arrivedJsonObject.put("duration", jobEntity.getMinutesAcceptedtoArrived());
                arrivedJsonObject.put("distance", jobEntity.getArriveDistance());
                arrivedJsonObject.put("cost", jobEntity.getArriveCost());
                // Every stage's coords array is ordered longitude first, then latitude.
                arrivedCoords.put(jobEntity.getJobArrivedlon());
                arrivedCoords.put(jobEntity.getJobArrivedlat());
                arrivedJsonObject.put("coords", arrivedCoords);

                /*Start Job Object*/
                startedJsonObject.put("time", jobEntity.getJobStartTime());
                startedJsonObject.put("duration", jobEntity.getMinutesArrivedtoStarted());
                startedJsonObject.put("distance", jobEntity.getStartedDistance());
                startedCoords.put(jobEntity.getJobStartlon());
                startedCoords.put(jobEntity.getJobStartlat());
                startedJsonObject.put("coords", startedCoords);

                /*completed Job Object*/
                completedJsonObject.put("time", jobEntity.getJobCompletedTime());
                completedJsonObject.put("duration", jobEntity.getMinutesStartedtoCompleted());
                completedJsonObject.put("distance", jobEntity.getDistance());
                completedCoords.put(jobEntity.getJobCompletedlon());
                completedCoords.put(jobEntity.getJobCompletedlat());
                completedJsonObject.put("coords", completedCoords);


                /* job Accept Object  */
                acceptedJsonObject.put("time", jobEntity.getJobAceptedTime());
                acceptedCoords.put(jobEntity.getJobAceptedlon());
                acceptedCoords.put(jobEntity.getJobAceptedlat());
                acceptedJsonObject.put("coords", acceptedCoords);

                // The finished duration is set by getOfflineFare only when the job status was
                // "finished".
                finishedJsonObject.put("time", jobEntity.getJobFinishedTime());
                finishedJsonObject.put("duration", jobEntity.getMinutesCompletedtofinshed());
                finishedJsonObject.put("distance", jobEntity.getFinishedDistance());
                finishedCoords.put(jobEntity.getJobFinishedlon());
                finishedCoords.put(jobEntity.getJobFinishedlat());
                finishedJsonObject.put("coords", finishedCoords);

                // The top-level totals repeat some stage values; for example, totalMiles and
                // distance both carry getDistance.
                jobObject.put("jobWaitTime", jobEntity.getJobWaitTime());
                jobObject.put("jobMinutes", jobEntity.getJobMinutes());
                jobObject.put("jobTotalTime", jobEntity.getJobTotalTime());
                jobObject.put("totalMiles", jobEntity.getDistance());
                jobObject.put("jobTollFee", jobEntity.getJobTollFee());
                // The name and the relation are each sent under both a plain key and an
                // escort-prefixed key, and only when they are non-empty.
                if (jobEntity.getName() != null && jobEntity.getName().length() > 0) {
                    jobObject.put("name", jobEntity.getName());
                    jobObject.put("escortName", jobEntity.getName());
                }

                if (jobEntity.getRelation() != null && jobEntity.getRelation().length() > 0) {
                    jobObject.put("relation", jobEntity.getRelation());
                    jobObject.put("escortRelation", jobEntity.getRelation());
                }

                if (jobEntity.getEscortSignatureBase64() != null && jobEntity.getEscortSignatureBase64().length() > 0)
                    jobObject.put("escortSignature", jobEntity.getEscortSignatureBase64());

                jobObject.put("additionalWaitTimeCharges", jobEntity.
                        getAdditionalWaitTimeCharges());
                jobObject.put("stopCharges", jobEntity.getStopCharges());
                // Both status strings are lowercased before sending.
                jobObject.put("jobStatus", jobEntity.getJobStatus().toLowerCase());
                jobObject.put("jobLastStatus", jobEntity.getJobLastStatus().toLowerCase());
                jobObject.put("serviceCharge", jobEntity.getServiceCharge());
                jobObject.put("bookingCharge", jobEntity.getBookingCharge());
                jobObject.put("bookingServiceCharge", jobEntity.getBookingServiceCharge());
                jobObject.put("companyCharge", jobEntity.getCompanyCharge());
                // jobFee carries the total fare, which includes the toll and booking fee.
                // jobFlatFee is the fee after the minimum-charge check, without toll or booking
                // fee.
                jobObject.put("jobFee", jobEntity.getTotalFare());
                jobObject.put("jobFlatFee", jobEntity.getJobFlatFee());
                // The arrival cost is also sent here at top level, besides inside jobArrived.
                jobObject.put("cost", jobEntity.getArriveCost());
                jobObject.put("distance", jobEntity.getDistance());
                jobObject.put("jobId", jobEntity.getId());
                jobObject.put("jobAccepted", acceptedJsonObject);
                jobObject.put("jobArrived", arrivedJsonObject);
                jobObject.put("jobStarted", startedJsonObject);
                jobObject.put("jobCompleted", completedJsonObject);
                jobObject.put("jobFinished", finishedJsonObject);
                jobObject.put("isRoundedOff", jobEntity.isRoundedOff());
                jobObject.put("roundedOffMsg", jobEntity.getRoundedOffMsg());
                jobObject.put("odometerStart", jobEntity.getOdometerStart());
                jobObject.put("odometerStop", jobEntity.getOdometerStop());

                if (jobEntity.getComment() != null && !jobEntity.getComment().equalsIgnoreCase(""))
                    jobObject.put("comment", jobEntity.getComment());
                // A rating of 0 is treated as unset and left out.
                if (jobEntity.getRating() != 0)
                    jobObject.put("rating", jobEntity.getRating());

                if(jobEntity.getSignatureImage()!=null){
                    jobObject.put("signatureImage",jobEntity.getSignatureImage());
                }

                Log.i("Offline Jason Object", "" + jobObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jobObject;
    }


    /**
     * Each coords list is read with index 0 as latitude and index 1 as longitude, the opposite of
     * the arrays built in getSyncJobs. A JSONException leaves a partially filled object.
     */
    public static JSONObject getFareJobObject(Context mContext, FareParameters fareParameters) {
        JSONObject jobFareObject = new JSONObject();
        try {
            JSONObject currentJsonObject = new JSONObject();
            currentJsonObject.put("latitude", fareParameters.getJobCurrentBean().getCoords().get(0));
            currentJsonObject.put("longitude", fareParameters.getJobCurrentBean().getCoords().get(1));
            jobFareObject.put("current", currentJsonObject);

            JSONObject sourceJsonObject = new JSONObject();
            sourceJsonObject.put("latitude", fareParameters.getPickUpBean().getCoords().get(0));
            sourceJsonObject.put("longitude", fareParameters.getPickUpBean().getCoords().get(1));
            jobFareObject.put("source", sourceJsonObject);

            JSONObject destJsonObject = new JSONObject();
            destJsonObject.put("latitude", fareParameters.getDestinationBean().getCoords().get(0));
            destJsonObject.put("longitude", fareParameters.getDestinationBean().getCoords().get(1));
            jobFareObject.put("destination", destJsonObject);

            JSONObject faresJsonObject = new JSONObject();
            faresJsonObject.put("baseFare", fareParameters.getBaseFare());
            faresJsonObject.put("perMinuteRate", fareParameters.getPerMin());
            faresJsonObject.put("perMile", fareParameters.getPerMiles());
            jobFareObject.put("fare", faresJsonObject);
            jobFareObject.put("passengerNumber", fareParameters.getNumberOfPassenger());
            Log.i("Offline Object  ", jobFareObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobFareObject;
    }

    /**
     * Returns only the extra amount needed so that fare, wait charges and toll are still covered
     * after the fixed fee and the percentage are taken.
     */
    public static double getBookingFee(boolean roundedOff, double fare, double waitTimeCharges, double tollFee) {
        double appliedValue = fare + waitTimeCharges + tollFee;
        if (roundedOff && waitTimeCharges == 0 && tollFee == 0) // minimum charge applied and no extra charges: no booking fee
            return 0;
        // Example: fare 20, no extras, not rounded off gives (20.3 / 0.971) − 20 ≈ 0.906.
        return ((appliedValue + BRAINTREE_FEE) / BRAINTREE_PERCENTAGE_FEE) - appliedValue;
    }

    /**
     * Calculates the job fare offline from the stored location points and saves the job to the database.
     */
    public static void getOfflineFare(Context mContext, JobInfo jobInfo) {

        // This loop adds the distance between each consecutive pair of onway points, covering the
        // drive to the pickup. Fewer than two points gives 0.
        SQLiteDatabaseHandler.getHandler(mContext);
        List<DataBaseJobPoints> jobPointsonWay = SQLiteDatabaseHandler.getLocationPoints(mContext, jobInfo.getId(), "onway");
        double tripOnWayDistance = 0;
        for (int i = 0; i < jobPointsonWay.size(); i++) {

            // This guard skips the last point, because it has no successor to measure against.
            if (jobPointsonWay.size() > i + 1) {

                double distance = Utils.calculateDistanceInKilometer(jobPointsonWay.get(i).getLat(), jobPointsonWay.get(i).getLon(), jobPointsonWay.get(i + 1).getLat(), jobPointsonWay.get(i + 1).getLon());

                tripOnWayDistance = tripOnWayDistance + distance;

            }
        }

        SQLiteDatabaseHandler.getHandler(mContext);
        // The started point set is summed the same way, and its total is the distance billed at
        // the per-mile rate.
        List<DataBaseJobPoints> jobPoints = SQLiteDatabaseHandler.getLocationPoints(mContext, jobInfo.getId(), "started");
        double tripStartedDistance = 0;
        for (int i = 0; i < jobPoints.size(); i++) {

            if (jobPoints.size() > i + 1) {

                double distance = Utils.calculateDistanceInKilometer(jobPoints.get(i).getLat(), jobPoints.get(i).getLon(), jobPoints.get(i + 1).getLat(), jobPoints.get(i + 1).getLon());

                tripStartedDistance = tripStartedDistance + distance;

            }
        }

        // the way to the pickup is charged at 0.5 per km beyond the first 2 km
        double arriveCost = 0;
        // Example: 5.2 km to the pickup gives (5.2 − 2) × 0.5 = 1.6, while 2 km or less costs
        // nothing.
        if (tripOnWayDistance > 2.0)
            arriveCost = (tripOnWayDistance - 2.0) * 0.5;


        long waitTimeDiff = 0, minuteDiff = 0;
        double jobFee, jobTotalFee, serviceCharge, bookingFee, companyCharges;
        // This starts true and is cleared only when the fee reaches the minimum charge.
        boolean roundedOff = true;
        String roundedOffMessage;
        double minutesAcceptedToArrived = 0d;
        double minutesArrivedToStarted = 0d;
        double minutesStartedToCompleted = 0d;

        try {
            // Wait time runs from arrival to start. A missing timestamp or a parse failure leaves
            // it at 0.
            if (jobInfo.getJobStartTime() != null && jobInfo.getJobArrivedTime() != null) {
                waitTimeDiff = DateUtils.parseIso(jobInfo.getJobStartTime()).getMillis() - DateUtils.parseIso(jobInfo.getJobArrivedTime()).getMillis(); // for wait time
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Ride time runs from start to completion, with the same fallback to 0.
            if (jobInfo.getJobStartTime() != null && jobInfo.getJobCompletedTime() != null) {
                minuteDiff = DateUtils.parseIso(jobInfo.getJobCompletedTime()).getMillis() - DateUtils.parseIso(jobInfo.getJobStartTime()).getMillis(); // for total time

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Both spans pass through Utils.getDurationmintsTwo, and their sum is billed at the
        // per-minute rate, so waiting is charged along with riding.
        double waitTime = Utils.getDurationmintsTwo(waitTimeDiff);
        double totalMinutes = Utils.getDurationmintsTwo(minuteDiff);
        totalMinutes = waitTime + totalMinutes;
        // The passenger count is held as text and parsed here. A non-numeric value throws
        // NumberFormatException out of this method before anything is saved.
        int howMuchOrder = Integer.parseInt(jobInfo.getPassengerNumber());
        double basePrice = howMuchOrder - 1; // one unit for every passenger after the first

        // Base fare + passengers + way to the pickup + miles price + minutes price
        double jobFlatFee = basePrice + jobInfo.getFare().getBaseFare() + Double.parseDouble(Utils.roundTwoDigits(arriveCost)) + Double.
                parseDouble(Utils.roundTwoDigits(tripStartedDistance)) * jobInfo.getFare().getPerMile() + jobInfo.getFare().getPerMinute() * totalMinutes;

        // 4.5 for every full 30 minutes of additional wait time
        jobInfo.setAdditionalWaitTimeCharges((int) (jobInfo.getAdditionalWaitTime() / 30.0) * 4.5);
        // The additional wait charge counts only full blocks; for example, 75 minutes gives (int)
        // 2.5 = 2, so the charge is 9.0. The stops value is used unchanged as the stop charge.
        jobInfo.setStopCharges(jobInfo.getStops());
        // The toll and booking fee are not part of this figure and are added later.
        jobFee = jobFlatFee + jobInfo.getAdditionalWaitTimeCharges() + jobInfo.getStopCharges();

        // When the fee is below the minimum, the minimum replaces the whole fee, the message gets
        // that amount appended, and roundedOff stays true.
        if (jobFee < jobInfo.getFare().getMinimumCharge()) {
            jobFee = jobInfo.getFare().getMinimumCharge();
            roundedOffMessage = mContext.getString(R.string.minum_charge_message) + jobFee;
        } else {
            roundedOffMessage = "";
            roundedOff = false;
        }
        // JobFlatFee ends up holding the fee after the minimum check, not just the flat sum
        // computed above.
        jobInfo.setJobFlatFee(jobFee);

        // CompanyInTake is a percentage held as a string; for example, 15 on a fee of 40 gives 6.
        companyCharges = Double.parseDouble(jobInfo.getFormula().getCompanyInTake()) * (jobFee) / 100;

        // Above the limit, the service charge is a percentage of the fee; for example, rate 10 on
        // a fee of 40 gives 4. At or below the limit, the fixed minimum charge applies.
        if ((jobFee) > jobInfo.getFormula().getServiceMinimumLimit()) {
            serviceCharge = jobInfo.getFormula().getServiceCharge() * (jobFee) / 100;

        } else {
            serviceCharge = jobInfo.getFormula().getServiceMinimumCharge();
        }

        // The toll is added after the company and service charges are computed, so neither
        // percentage applies to it.
        jobTotalFee = (jobFee) + jobInfo.getJobTollFee();
        // Wait charges are passed as 0 because they are already inside the flat fee. As a result,
        // a rounded-off job with no toll gets no booking fee.
        bookingFee = getBookingFee(roundedOff, jobInfo.getJobFlatFee(), 0, jobInfo.getJobTollFee());

        // Example: a fee of 20 with no toll, not rounded off, gives a total fare of about 20.91.
        jobInfo.setTotalFare(jobTotalFee + bookingFee);

        jobInfo.setJobWaitTime(String.valueOf(waitTime));
        jobInfo.setDistance(tripStartedDistance);
        jobInfo.setBookingCharge(bookingFee);
        // The booking service charge is the sum of the booking fee and the service charge.
        jobInfo.setBookingServiceCharge(bookingFee + serviceCharge);
        jobInfo.setServiceCharge(serviceCharge);
        jobInfo.setCompanyCharge(companyCharges);
        // JobTotalTime receives the time charge, which is the per-minute rate times the combined
        // minutes. JobMinutes receives the minutes themselves.
        jobInfo.setJobTotalTime(jobInfo.getFare().getPerMinute() * totalMinutes);
        jobInfo.setJobMinutes(totalMinutes);
        // The arrival cost and distance are stored as unrounded strings.
        jobInfo.setArriveCost(String.valueOf(arriveCost));
        jobInfo.setArriveDistance(String.valueOf(tripOnWayDistance));
        jobInfo.setRoundedOff(roundedOff);
        jobInfo.setRoundedOffMsg(roundedOffMessage);
        try {
            // These stage durations use convertStringDateTimeToDateTime rather than parseIso. Each
            // one is 0 when either timestamp is null, and a thrown exception also leaves the
            // preset 0.
            minutesAcceptedToArrived = jobInfo.getJobAceptedTime() != null && jobInfo.getJobArrivedTime() != null ? getMintuesBetweenTwoDateTime(DateUtils.convertStringDateTimeToDateTime(jobInfo.getJobArrivedTime()).getMillis(), DateUtils.convertStringDateTimeToDateTime(jobInfo.getJobAceptedTime()).getMillis()) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            minutesArrivedToStarted = jobInfo.getJobStartTime() != null && jobInfo.getJobArrivedTime() != null ? getMintuesBetweenTwoDateTime(DateUtils.convertStringDateTimeToDateTime(jobInfo.getJobStartTime()).getMillis(), DateUtils.convertStringDateTimeToDateTime(jobInfo.getJobArrivedTime()).getMillis()) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            minutesStartedToCompleted = jobInfo.getJobCompletedTime() != null && jobInfo.getJobStartTime() != null ? getMintuesBetweenTwoDateTime(DateUtils.convertStringDateTimeToDateTime(jobInfo.getJobCompletedTime()).getMillis(), DateUtils.convertStringDateTimeToDateTime(jobInfo.getJobStartTime()).getMillis()) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The completed-to-finished minutes are written only for finished jobs. For any other
        // status, the value already held in jobInfo stays.
        if (jobInfo.getJobStatus().equalsIgnoreCase("finished")) {
            double minutesCompletedtofinshed;
            try {
                minutesCompletedtofinshed = jobInfo.getJobCompletedTime() != null && jobInfo.getJobFinishedTime() != null ? getMintuesBetweenTwoDateTime(DateUtils.convertStringDateTimeToDateTime(jobInfo.getJobFinishedTime()).getMillis(), DateUtils.convertStringDateTimeToDateTime(jobInfo.getJobCompletedTime()).getMillis()) : 0;
            } catch (Exception e) {
                e.printStackTrace();
                minutesCompletedtofinshed = 0;
            }

            jobInfo.setMinutesCompletedtofinshed(minutesCompletedtofinshed);
        }
        jobInfo.setMinutesAcceptedtoArrived(minutesAcceptedToArrived);
        jobInfo.setMinutesArrivedtoStarted(minutesArrivedToStarted);
        jobInfo.setMinutesStartedtoCompleted(minutesStartedToCompleted);
        SQLiteDatabaseHandler.getHandler(mContext);
        // The arrived point set becomes StartedDistance and the completed set becomes
        // FinishedDistance, each summed over consecutive legs as above.
        List<DataBaseJobPoints> jobPointsArrived = SQLiteDatabaseHandler.getLocationPoints(mContext, jobInfo.getId(), "arrived");
        double startedDistance = 0;
        for (int i = 0; i < jobPointsArrived.size(); i++) {

            if (jobPointsArrived.size() > i + 1) {

                double distance = Utils.calculateDistanceInKilometer(jobPointsArrived.get(i).getLat(), jobPointsArrived.get(i).getLon(), jobPointsArrived.get(i + 1).getLat(), jobPointsArrived.get(i + 1).getLon());

                startedDistance = startedDistance + distance;

            }
        }
        SQLiteDatabaseHandler.getHandler(mContext);

        List<DataBaseJobPoints> jobPointsFinished = SQLiteDatabaseHandler.getLocationPoints(mContext, jobInfo.getId(), "completed");
        double finishedDistance = 0;
        for (int i = 0; i < jobPointsFinished.size(); i++) {

            if (jobPointsFinished.size() > i + 1) {

                double distance = Utils.calculateDistanceInKilometer(jobPointsFinished.get(i).getLat(), jobPointsFinished.get(i).getLon(), jobPointsFinished.get(i + 1).getLat(), jobPointsFinished.get(i + 1).getLon());

                finishedDistance = finishedDistance + distance;

            }
        }

        jobInfo.setStartedDistance(startedDistance);
        jobInfo.setFinishedDistance(finishedDistance);

        Log.i("Offline Job Calculation", "sucesss" + new Gson().toJson(jobInfo));

        SQLiteDatabaseHandler.getHandler(mContext);

        // The whole updated JobInfo is serialized with Gson and stored under its id. Nothing is
        // returned, so callers read the results from jobInfo or from the database.
        SQLiteDatabaseHandler.updateTripToDB(mContext, jobInfo.getId(), new Gson().toJson(jobInfo, JobInfo.class));
        Log.i("Offline Job Calculation", "sucesss" +jobInfo.toString());


    }

}
