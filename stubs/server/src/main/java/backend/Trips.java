/*
 * Part of the stand-in for the company's dispatch server (the server that commands the drivers'
 * devices), a plain stand-in that lets the app's code run: trips ("assigns", what dispatch plans),
 * the jobs a driver works from them (the app's TripInfo), their states and fares.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static backend.Store.b;
import static backend.Store.d;
import static backend.Store.o;
import static backend.Store.s;

final class Trips {
    /** Assign states a driver still has to work. */
    static final List<String> OPEN = Arrays.asList("offered", "accepted");
    /** Job states of a trip on the road (completed = waiting for signature / payment). */
    static final List<String> ACTIVE = Arrays.asList("onway", "arrived", "started", "completed");
    private final Store st;

    Trips(Store st) {
        this.st = st;
    }

    // ---------------------------------------------------------------- assigns

    /** A trip from a create-trip body (dispatcher), an urgent trip (driver) or a broker claim. */
    ObjectNode newAssign(ObjectNode creator, JsonNode body, String driverId) {
        ObjectNode a = o("tripId", s(body, "tripId").isEmpty() ? String.valueOf(100000 + st.col("assigns").size() + 1) : s(body, "tripId"),
                "trackId", "T" + (700000 + st.col("assigns").size() + st.col("jobs").size() + 1),
                "company", s(creator, "driverCompany"), "jobType", s(body, "jobType").isEmpty() ? "assigned" : s(body, "jobType"),
                "companyType", s(body, "companyType"), "tripType", s(body, "tripType"), "cooperate", s(body, "cooperate"),
                "scheduleTime", s(body, "scheduleTime").isEmpty() ? Store.now() : s(body, "scheduleTime"),
                "appointmentTime", s(body, "appointmentTime"), "readySince", "", "isReadyForPickup", false,
                "isUrgentTrip", false, "isLegB", false, "isConfirmedTrip", false, "isVipTrip", false, "isShared", false, "isCompleted", false,
                "isMedical", b(body, "isMedical"), "handsOnAssistance", false, "internalCode", "", "groupId", s(body, "groupId"),
                "tripRequirement", s(body, "tripRequirement").isEmpty() ? "Standard" : s(body, "tripRequirement"),
                "jobCarType", s(body, "jobCarType").isEmpty() ? "Standard" : s(body, "jobCarType"),
                "jobPassengerNumber", Math.max(1, (int) d(body, "passengerNumber")), "copay", d(body, "copay"),
                "noOfEscorts", (int) d(body, "noOfEscorts"), "specialRate", s(body, "specialRate"),
                "preSpecialRate", s(body, "preSpecialRate"), "customerSpecialRate", s(body, "customerSpecialRate"),
                "note", "", "driverNote", "", "companyNote", s(body, "companyNote"), "billerNote", "", "dispatchNoteTwo", "",
                "combineNotes", "", "associateImage", "", "attachment", "", "signatureImage", "", "farmout", "",
                "changeReason", "", "bankStatus", "", "fileType", "", "memberId", s(body.path("priorityClient"), "clientId"),
                "isOdometer", false, "requiredOdometers", 0, "state", s(body, "state"), "createdBy", s(body, "createdBy"),
                "lastActionTime", Store.now());
        for (String f : new String[]{"jobOriginAddress", "jobDestinationAddress"}) a.put(f, s(body, f));
        for (String f : new String[]{"jobOriginLatitude", "jobOriginLongitude", "jobDestinationLatitude", "jobDestinationLongitude"})
            a.put(f, d(body, f));
        JsonNode pc = body.path("priorityClient");
        a.set("priorityClient", o("displayName", s(pc, "displayName"), "contactNumber", s(pc, "contactNumber"),
                "cellPhone", s(pc, "cellPhone"), "clientId", s(pc, "clientId")));
        a.put("milage", Store.round2(Store.miles(d(a, "jobOriginLatitude"), d(a, "jobOriginLongitude"),
                d(a, "jobDestinationLatitude"), d(a, "jobDestinationLongitude"))));
        // A trip without an appointment has no appointment time at all.
        if (s(a, "appointmentTime").isEmpty()) a.remove("appointmentTime");
        st.put("assigns", a);
        assign(a, driverId);
        return a;
    }

    /** Gives the trip to a driver (offered, or accepted at forced-accept companies) or puts it on the marketplace. */
    void assign(ObjectNode a, String driverId) {
        ObjectNode company = st.get("companies", s(a, "company"));
        if (driverId == null || driverId.isEmpty() || st.get("users", driverId) == null) {
            a.putNull("driver");
            a.put("status", "offered");
            a.put("jobStatus", "offered");
        } else {
            String state = b(company, "forcedAcceptTrips") ? "accepted" : "offered";
            a.put("driver", driverId);
            a.put("status", state);
            a.put("jobStatus", state);
            alert(driverId, null, "New trip", "Trip " + s(a, "tripId") + " at " + s(a, "jobOriginAddress") + " was assigned to you", "assign");
        }
        a.put("lastActionTime", Store.now());
    }

    /** The trip in the shape a list or screen reads: "driver" (own list), "detail", "dispatch" or "market". */
    ObjectNode assignOut(ObjectNode a, String view) {
        ObjectNode o = a.deepCopy();
        String driver = s(a, "driver");
        o.remove("driver");
        o.remove("job");
        ObjectNode job = st.get("jobs", s(a, "job"));
        if (view.equals("detail")) {
            o.put("driver_2", driver);
            if (job != null) o.set("job", jobOut(job));
        } else if (view.equals("dispatch") && !driver.isEmpty()) {
            o.set("driver", driverOut(st.get("users", driver), a));
        }
        return o;
    }

    /** A driver as the dispatcher lists read it (AssignDriverModel / CustomLocation). */
    ObjectNode driverOut(ObjectNode u, ObjectNode nearAssign) {
        if (u == null) return null;
        ObjectNode o = st.person(s(u, "_id"));
        Store.copy(u, o, "driverCar", "driverCarNumber", "driverCarModel", "driverCarColor", "setiDecall", "status",
                "latitude", "longitude", "bearing", "breakMessage", "lastUpdateTime");
        if (!o.has("status")) o.set("status", Store.M.createArrayNode().add("offline"));
        int active = activeJobs(s(u, "_id")).size();
        o.put("activeTrips", active);
        // No time at all until the driver's device reported a position.
        if (!s(u, "lastUpdateTime").isEmpty()) o.put("time", s(u, "lastUpdateTime"));
        o.put("hasBearing", d(u, "bearing") != 0);
        if (nearAssign != null) {
            double m = Store.round2(Store.miles(d(u, "latitude"), d(u, "longitude"), d(nearAssign, "jobOriginLatitude"), d(nearAssign, "jobOriginLongitude")));
            o.put("miles", m);
            o.put("googleMiles", m + " mi");
        }
        ObjectNode shift = st.first("timelines", t -> s(t, "driver").equals(s(u, "_id")) && s(t, "checkout").isEmpty());
        if (shift != null) o.set("shift", shift);
        return o;
    }

    List<ObjectNode> driverAssigns(String userId) {
        List<ObjectNode> l = st.find("assigns", a -> userId.equals(s(a, "driver")) && OPEN.contains(s(a, "status")));
        l.sort(Comparator.comparing(a -> s(a, "scheduleTime")));
        return l;
    }

    /** The driver's trips of today (company time), cancelled and archived ones left out, in pickup order. */
    List<ObjectNode> manifest(ObjectNode u) {
        ZoneId zone = Store.zone(st.company(u));
        String today = LocalDate.now(zone).toString();
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode a : sorted(st.find("assigns", a -> s(a, "driver").equals(s(u, "_id"))
                && !Arrays.asList("cancelled", "archived").contains(s(a, "status"))
                && Store.day(s(a, "scheduleTime"), zone).equals(today)), "scheduleTime")) l.add(assignOut(a, "driver"));
        return l;
    }

    List<ObjectNode> marketplace(String companyId) {
        // A trip forwarded to another company is on that company's marketplace.
        return st.find("assigns", a -> companyId.equals(s(a, "farmout").isEmpty() ? s(a, "company") : s(a, "farmout"))
                && s(a, "driver").isEmpty() && "offered".equals(s(a, "status")));
    }

    // ---------------------------------------------------------------- jobs

    List<ObjectNode> activeJobs(String userId) {
        return st.find("jobs", j -> userId.equals(s(j, "driver")) && ACTIVE.contains(s(j, "jobStatus")));
    }

    /** Starts a job from an assigned trip: the driver is on the way. */
    ObjectNode startJob(ObjectNode a, ObjectNode user, double lat, double lng) {
        ObjectNode company = st.get("companies", s(a, "company"));
        ObjectNode fleet = st.get("fleets", s(user, "fleet"));
        ObjectNode j = o("assign", s(a, "_id"), "driver", s(user, "_id"), "jobStatus", "onway", "jobLastStatus", "accepted",
                "passengerNumber", (int) d(a, "jobPassengerNumber"), "isConfirmedTrip", b(a, "isConfirmedTrip"), "isVipTrip", b(a, "isVipTrip"),
                "isEscort", d(a, "noOfEscorts") > 0, "takeSignaturesOnly", !b(company, "skipSignature"),
                "realOdometer", (int) d(fleet, "realOdometer"), "odometerBegin", "", "odometerStart", "", "odometerStop", "",
                "isOdometer", b(a, "isOdometer") || b(company, "isCheckListOdometer"), "isCancelOdometer", false,
                "signatureImage", "", "signatureType", "", "hasSignatures", false, "displayMode", "", "rating", 0, "comment", "",
                "isTripAssistance", false, "isMemberLoading", false, "isMemberNotVisible", false, "upFront", false,
                "addProcessingFee", false, "isDvRequired", false, "isRoundedOff", false, "roundedOffMsg", "",
                "alcTripRequirement", "", "tripCombineNotes", s(a, "combineNotes"), "jobCancelReason", "", "jobCancelBy", "",
                "jobFee", 0, "totalFare", 0, "fareFormat", Store.M.createArrayNode(), "addonServices", Store.M.createArrayNode());
        Store.copy(a, j, "tripId", "trackId", "jobType", "companyType", "company", "cooperate", "scheduleTime", "appointmentTime",
                "readySince", "isReadyForPickup", "jobOriginAddress", "jobOriginLatitude", "jobOriginLongitude", "jobDestinationAddress",
                "jobDestinationLatitude", "jobDestinationLongitude", "priorityClient", "copay", "tripRequirement", "companyNote",
                "memberId", "fileType", "associateImage", "groupId", "jobCarType");
        // A client's own trip (hail, take-me-home, normal) carries its rider as the job's client.
        if (!Arrays.asList("assigned", "priority", "cooperate").contains(s(a, "jobType"))) j.set("client", a.get("priorityClient").deepCopy());
        j.set("additionalInfoJob", o("jobTollFee", 0, "stops", 0, "additionalWaitTime", 0, "additionalTripWaitTime", "0",
                "stopDetails", Store.M.createArrayNode(), "name", "", "relation", "", "escortSignatureBase64", "",
                "totalMiles", 0, "jobMiles", 0, "copay", d(a, "copay"), "jobTip", 0));
        j.set("trackInfoJob", Store.M.createObjectNode());
        JsonNode formula = company == null ? null : company.get("fareFormula");
        j.set("jobFare", formula == null ? o() : formula.deepCopy());
        j.set("formula", company == null || company.get("formula") == null ? o() : company.get("formula").deepCopy());
        st.put("jobs", j);
        ((ObjectNode) j.get("jobFare")).put("job", s(j, "_id"));
        track(j, "jobAccepted", lat, lng, null);
        a.put("job", s(j, "_id"));
        a.put("status", "inprogress");
        a.put("jobStatus", "onway");
        a.put("lastActionTime", Store.now());
        return j;
    }

    /** Records a step of the job's track (time and [lng, lat]) both where TripInfo and JobInfo read it. */
    void track(ObjectNode j, String step, double lat, double lng, ObjectNode extra) {
        ObjectNode t = o("time", Store.now(), "coords", Store.coords(lng, lat), "duration", 0, "distance", 0, "cost", 0);
        if (extra != null) t.setAll(extra);
        ((ObjectNode) j.get("trackInfoJob")).set(step, t);
        j.set(step, t);
    }

    /** Moves a job to a new state (arrived, started, completed, finished, cancelled), as the driver reports it. */
    void setJobStatus(ObjectNode j, String status, JsonNode p, double lat, double lng, String base) {
        ObjectNode add = (ObjectNode) j.get("additionalInfoJob");
        for (String f : new String[]{"odometerBegin", "odometerStart", "odometerStop", "signatureType", "comment"})
            if (p.has(f)) j.put(f, s(p, f));
        if (p.has("rating")) j.put("rating", d(p, "rating"));
        if (p.has("jobTollFee")) add.put("jobTollFee", d(p, "jobTollFee"));
        if (p.has("stops")) add.put("stops", (int) d(p, "stops"));
        if (p.has("additionalWaitTime")) add.put("additionalWaitTime", (int) d(p, "additionalWaitTime"));
        if (p.has("signatureImage") && !s(p, "signatureImage").isEmpty()) {
            j.put("signatureImage", st.url(base, st.saveBase64(s(p, "signatureImage"))));
            j.put("hasSignatures", true);
        }
        j.put("jobLastStatus", s(j, "jobStatus"));
        j.put("jobStatus", status);
        String step = status.equals("cancelled") ? "jobCancelled" : "job" + Character.toUpperCase(status.charAt(0)) + status.substring(1);
        ObjectNode extra = null;
        if (status.equals("cancelled")) {
            j.put("jobCancelReason", s(p, "jobCancelReason"));
            j.put("jobCancelBy", s(p, "jobCancelBy").isEmpty() ? "driver" : s(p, "jobCancelBy"));
            extra = o("jobCancelReason", s(p, "jobCancelReason"), "jobCancelBy", s(j, "jobCancelBy"));
        }
        track(j, step, lat, lng, extra);
        if (status.equals("completed") || (status.equals("finished") && d(j, "totalFare") == 0)) fare(j);
        ObjectNode a = st.get("assigns", s(j, "assign"));
        if (a != null) {
            a.put("jobStatus", status);
            if (status.equals("finished") || status.equals("cancelled")) {
                a.put("status", status);
                a.put("isCompleted", status.equals("finished"));
            }
            a.put("lastActionTime", Store.now());
        }
    }

    /** Prices the job from the company's fare formula, the driven miles and minutes, tolls, stops and waiting. */
    void fare(ObjectNode j) {
        ObjectNode add = (ObjectNode) j.get("additionalInfoJob");
        JsonNode f = j.path("jobFare");
        double odoMiles = d(j, "odometerStop") - d(j, "odometerStart");
        // A trip whose destination has no coordinates (a rider's hail) ends where the driver completed it.
        boolean noDest = d(j, "jobDestinationLatitude") == 0 && d(j, "jobDestinationLongitude") == 0;
        JsonNode end = j.path("trackInfoJob").path("jobCompleted").path("coords");
        double miles = odoMiles > 0 ? odoMiles : Store.miles(d(j, "jobOriginLatitude"), d(j, "jobOriginLongitude"),
                noDest ? end.path(1).asDouble() : d(j, "jobDestinationLatitude"), noDest ? end.path(0).asDouble() : d(j, "jobDestinationLongitude"));
        Instant started = Store.time(s(j.path("trackInfoJob").path("jobStarted"), "time"));
        double minutes = started == null ? 0 : Duration.between(started, Instant.now()).getSeconds() / 60.0;
        Object[] q = quote(f, miles, minutes, d(add, "additionalWaitTime"), d(add, "jobTollFee"), (int) d(add, "stops"), (int) d(j, "passengerNumber"));
        ObjectNode detail = (ObjectNode) q[0];
        detail.put("job", s(j, "_id"));
        j.set("jobFareDetail", detail);
        j.set("fareFormat", (JsonNode) q[1]);
        double total = d(detail, "totalFare");
        j.put("totalFare", total);
        j.put("jobFee", total);
        add.put("totalMiles", Store.round2(miles));
        add.put("jobMiles", Store.round2(miles));
        add.put("jobTotalTime", Store.round2(minutes));
    }

    /** A fare quote: [JobFareDetail object, fareFormat list]. */
    static Object[] quote(JsonNode f, double miles, double minutes, double waitMin, double tolls, int stops, int passengers) {
        double baseFor = d(f.path("baseFare"), "for"), baseFare = d(f.path("baseFare"), "fare");
        double extraMiles = Math.max(0, miles - baseFor), mileFare = extraMiles * d(f, "perMile");
        double minuteFare = minutes * d(f, "perMin");
        JsonNode w = f.path("waitTime");
        double waitFare = waitMin > d(w, "after") ? Math.ceil((waitMin - d(w, "after")) / Math.max(1, d(w, "per"))) * d(w, "fare") : 0;
        double stopFare = stops * d(f, "stopCharges");
        double passengerFare = Math.max(0, passengers - 1) * d(f, "additionalPassengerCharges");
        double total = Math.max(d(f, "minimumFare"), baseFare + mileFare + minuteFare + waitFare + stopFare + passengerFare) + tolls;
        String unit = s(f, "priceUnit").isEmpty() ? "$" : s(f, "priceUnit");
        ObjectNode detail = o("baseFare", baseFare, "extraBaseMiles", Store.round2(extraMiles), "extraBaseMileFare", Store.round2(mileFare),
                "perMile", d(f, "perMile"), "distance", Store.round2(miles), "totalMile", Store.round2(miles),
                "timeDuration", Store.round2(minutes), "perMinuteRate", d(f, "perMin"), "totalMinuteRate", Store.round2(minuteFare),
                "additionalWaitTimeCharges", Store.round2(waitFare), "stopCharges", Store.round2(stopFare),
                "passengerCharges", Store.round2(passengerFare), "jobTollFee", Store.round2(tolls), "jobTip", 0,
                "bookingCharge", 0, "bookingServiceCharge", 0, "serviceCharge", 0, "companyCharge", 0, "jobFlatFee", 0,
                "totalFare", Store.round2(total), "jobFee", Store.round2(total), "priceUnit", unit, "distanceUnit", "mi");
        ArrayNode format = Store.M.createArrayNode();
        format.add(o("key", "Total Fare", "value", Store.round2(total)));
        format.add(o("key", "Base Fare", "value", Store.round2(baseFare)));
        format.add(o("key", "Distance (" + Store.round2(miles) + " mi)", "value", Store.round2(mileFare)));
        format.add(o("key", "Time (" + Math.round(minutes) + " min)", "value", Store.round2(minuteFare)));
        if (waitFare > 0) format.add(o("key", "Wait Time", "value", Store.round2(waitFare)));
        if (stopFare > 0) format.add(o("key", "Stops", "value", Store.round2(stopFare)));
        if (tolls > 0) format.add(o("key", "Tolls", "value", Store.round2(tolls)));
        return new Object[]{detail, format};
    }

    /** The job as the app's TripInfo reads it (also carrying the keys the older JobInfo reads). */
    ObjectNode jobOut(ObjectNode j) {
        ObjectNode o = j.deepCopy();
        o.remove("driver");
        o.remove("assign");
        o.put("jobId", s(j, "_id"));
        return o;
    }

    // ---------------------------------------------------------------- misc

    /** Minutes to drive between two points at an average 30 mph. */
    static long driveMinutes(double lat1, double lng1, double lat2, double lng2) {
        return Math.round(Store.miles(lat1, lng1, lat2, lng2) * 2);
    }

    /** An alert (notification / message) for a user. */
    ObjectNode alert(String receiver, String sender, String title, String message, String type) {
        return st.put("alerts", o("receiver", receiver, "sender", sender, "title", title, "message", message, "type", type));
    }

    List<ObjectNode> sorted(List<ObjectNode> l, String field) {
        List<ObjectNode> out = new ArrayList<>(l);
        out.sort(Comparator.comparing(x -> s(x, field)));
        return out;
    }
}
