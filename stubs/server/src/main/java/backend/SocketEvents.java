/*
 * Part of the stand-in for the company's dispatch server (the server that commands the drivers'
 * devices), a plain stand-in that lets the app's code run: the socket.io events. The app emits an
 * event with one JSON object and the server answers on the same event name; a socket is signed in
 * by the token in its handshake query ("token") or an "authentication" event.
 */
package backend;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import static backend.Store.arr;
import static backend.Store.b;
import static backend.Store.d;
import static backend.Store.fail;
import static backend.Store.o;
import static backend.Store.ok;
import static backend.Store.s;

final class SocketEvents {
    /** The signed-in socket that sent an event. */
    static final class Ctx {
        SocketIOClient client;
        ObjectNode user;
        String base;

        ObjectNode me() {
            if (user == null) throw new StandInServer.HttpError(401, "Unauthorized: sign in again");
            return user;
        }

        String id() {
            return s(me(), "_id");
        }
    }

    interface Handler {
        /** The answer sent back on the same event name, or null for none. */
        JsonNode handle(Ctx c, JsonNode p);
    }

    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Map<UUID, String> tokens = new ConcurrentHashMap<>();
    private final StandInServer server;
    private final Store st;
    private Trips trips;

    SocketEvents(StandInServer server) {
        this.server = server;
        this.st = server.store;
    }

    boolean knows(String event) {
        return handlers.containsKey(event);
    }

    String userIdOf(SocketIOClient c) {
        String t = tokens.get(c.getSessionId());
        return t == null ? null : st.tokens.get(t);
    }

    private void on(String event, Handler h) {
        handlers.put(event, h);
    }

    void register(SocketIOServer io) {
        trips = server.rest.trips;
        session();
        tripEvents();
        dispatcherEvents();
        messages();
        money();
        deliveries();
        io.addConnectListener(c -> {
            String t = c.getHandshakeData().getSingleUrlParam("token");
            if (t == null) t = c.getHandshakeData().getHttpHeaders().get("Authorization");
            if (t != null) tokens.put(c.getSessionId(), t.replaceFirst("^(JWT|Bearer) ", ""));
        });
        io.addDisconnectListener(c -> tokens.remove(c.getSessionId()));
        for (String event : handlers.keySet())
            io.addEventListener(event, JsonNode.class, (client, data, ack) -> dispatch(event, client, data));
    }

    private void dispatch(String event, SocketIOClient client, JsonNode data) {
        JsonNode reply;
        synchronized (st) {
            Ctx c = new Ctx();
            c.client = client;
            c.user = st.userByToken(tokens.get(client.getSessionId()));
            c.base = "http://" + client.getHandshakeData().getHttpHeaders().get("Host", "127.0.0.1") + "/";
            try {
                reply = handlers.get(event).handle(c, data != null && data.isObject() ? data : o());
            } catch (StandInServer.HttpError e) {
                reply = fail(e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = fail("Server error: " + e);
            }
        }
        if (reply != null) client.sendEvent(event, reply);
    }

    // ---------------------------------------------------------------- helpers

    private ObjectNode assignOf(JsonNode p) {
        ObjectNode a = st.get("assigns", s(p, "assignId"));
        if (a == null) throw new StandInServer.HttpError(404, "This trip is invalid or was removed");
        return a;
    }

    private ObjectNode jobOf(JsonNode p) {
        ObjectNode j = st.get("jobs", s(p, "jobId"));
        if (j == null) {
            ObjectNode a = st.get("assigns", s(p, "jobId"));
            if (a != null) j = st.get("jobs", s(a, "job"));
        }
        if (j == null) throw new StandInServer.HttpError(404, "This trip is invalid or was removed");
        return j;
    }

    private ObjectNode company(Ctx c) {
        return st.company(c.me());
    }

    private ZoneId zone(Ctx c) {
        return Store.zone(company(c));
    }

    private ObjectNode assignedList(String userId, boolean offeredOnly) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode a : trips.driverAssigns(userId))
            if (!offeredOnly || "offered".equals(s(a, "status"))) l.add(trips.assignOut(a, "driver"));
        ObjectNode u = st.get("users", userId);
        return ok("", "assigns", arr(l), "forcedAcceptTrips", b(st.company(u), "forcedAcceptTrips"),
                "marketplaceCount", trips.marketplace(s(u, "driverCompany")).size());
    }

    /** Tells a driver's devices that their trip list changed. */
    /** jobCancelledByDispatcher: the driver's device drops a trip a dispatcher cancelled or took away. */
    private void cancelledByDispatcher(String driver, ObjectNode a, String jobId, String message) {
        if (driver.isEmpty()) return;
        server.push(driver, "jobCancelledByDispatcher", ok(message, "assignId", s(a, "_id"), "jobId", jobId, "assignStatus", s(a, "status"),
                "priorityClient", a.get("priorityClient"), "jobOriginAddress", s(a, "jobOriginAddress"), "type", "cancel", "title", "Trip removed"));
    }

    private void refresh(String driverId) {
        ObjectNode u = st.get("users", driverId);
        if (u == null) return;
        server.push(driverId, "getAssignedJobs", assignedList(driverId, false));
        server.push(driverId, "todayDriverManifest", ok("", "assigns", arr(trips.manifest(u))));
    }

    /** Sends an event to the dispatchers of a company. */
    private void toDispatchers(String companyId, String event, JsonNode data) {
        for (ObjectNode u : st.find("users", u -> st.isDispatcher(u) && companyId.equals(s(u, "driverCompany")))) server.push(s(u, "_id"), event, data);
    }

    private List<ObjectNode> companyAssigns(Ctx c, Predicate<ObjectNode> p) {
        String company = s(c.me(), "driverCompany");
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode a : trips.sorted(st.find("assigns", a -> company.equals(s(a, "company")) && p.test(a)), "scheduleTime"))
            out.add(trips.assignOut(a, "dispatch"));
        return out;
    }

    private ObjectNode list(List<ObjectNode> assigns) {
        return ok("", "assigns", arr(assigns));
    }

    private long minutesUntil(ObjectNode a) {
        Instant t = Store.time(s(a, "scheduleTime"));
        return t == null ? Long.MAX_VALUE : Duration.between(Instant.now(), t).toMinutes();
    }

    private String clock(Instant t, ZoneId zone) {
        return DateTimeFormatter.ofPattern("hh:mm a").format(t.atZone(zone));
    }

    // ---------------------------------------------------------------- session, profile, location

    private void session() {
        on("authentication", (c, p) -> {
            String t = s(p, "token").replaceFirst("^(JWT|Bearer) ", "");
            if (st.userByToken(t) == null) return fail("Invalid token");
            tokens.put(c.client.getSessionId(), t);
            return ok("Authenticated", "user", st.userOut(st.userByToken(t)));
        });
        on("updateProfile", (c, p) -> {
            ObjectNode u = c.me();
            if (p.has("status")) u.set("status", Store.M.createArrayNode().add(s(p, "status")));
            for (String f : new String[]{"deviceKey", "deviceType", "breakMessage"}) if (p.has(f)) u.put(f, s(p, f));
            if (p.has("isBreakDue")) u.put("isBreakDue", b(p, "isBreakDue"));
            else if (p.has("breakMessage")) u.put("isBreakDue", !s(p, "breakMessage").isEmpty());
            return ok("Profile updated", "user", st.userOut(u));
        });
        on("userInfo", (c, p) -> ok("", "user", st.userOut(c.me())));
        on("updateLocation", (c, p) -> {
            ObjectNode u = c.me();
            for (String f : new String[]{"latitude", "longitude", "bearing", "speed", "accuracy"}) if (p.has(f)) u.put(f, d(p, f));
            u.put("lastUpdateTime", s(p, "time").isEmpty() ? Store.now() : s(p, "time"));
            if (p.has("buildVersion")) u.put("buildVersion", s(p, "buildVersion"));
            for (JsonNode t : p.path("trips")) {
                ObjectNode j = st.first("jobs", x -> s(x, "tripId").equals(s(t, "tripId")) && s(x, "driver").equals(s(u, "_id")));
                if (j != null) j.put("etaUTC", s(t, "etaUTC"));
            }
            return o("success", true, "message", "", "authToken", s(u, "authToken"), "backgroundAction", s(u, "backgroundAction"));
        });
        on("getDispatchNearByDrivers", (c, p) -> {
            ObjectNode me = c.me();
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode u : st.find("users", u -> s(u, "driverCompany").equals(s(me, "driverCompany"))
                    && !st.isDispatcher(u) && u.has("latitude"))) {
                ObjectNode x = trips.driverOut(u, null);
                x.put("miles", String.valueOf(Store.round2(Store.miles(d(p, "latitude"), d(p, "longitude"), d(u, "latitude"), d(u, "longitude")))));
                l.add(x);
            }
            return ok("", "drivers", arr(l));
        });
        on("getCompanyTimeZone", (c, p) -> {
            ObjectNode co = company(c);
            return ok("", "timeZone", s(co, "timeZone"), "address", s(co, "address"), "latitude", d(co, "latitude"),
                    "longitude", d(co, "longitude"), "companyTimezoneOffset", Store.offset(s(co, "timeZone")));
        });
        on("resetBackgroundActions", (c, p) -> {
            ObjectNode u = c.me();
            String action = s(u, "backgroundAction");
            u.put("backgroundAction", "");
            if (!action.equals("fleetOvertaken") && !action.isEmpty()) u.set("status", Store.M.createArrayNode().add("offline"));
            return ok(action.isEmpty() ? "Nothing to reset" : "Background action " + action + " acknowledged");
        });
        on("signOut", (c, p) -> {
            ObjectNode u = c.me();
            u.set("status", Store.M.createArrayNode().add("offline"));
            st.tokens.remove(tokens.remove(c.client.getSessionId()));
            return ok("Signed out");
        });
        on("driverDashboard", (c, p) -> {
            ObjectNode u = c.me();
            String id = s(u, "_id");
            ZoneId zone = zone(c);
            String today = LocalDate.now(zone).toString();
            Predicate<ObjectNode> todayJob = j -> id.equals(s(j, "driver")) && Store.day(s(j, "updatedAt"), zone).equals(today);
            int completed = st.find("jobs", j -> todayJob.test(j) && "finished".equals(s(j, "jobStatus"))).size();
            // The trips the counter opens: today's cancelled trips of the driver, started or not.
            int cancelled = handlers.get("getDispatchAllTrips").handle(c, o("driver", id, "jobStatus", "Cancelled")).path("assigns").size();
            List<ObjectNode> mine = trips.driverAssigns(id);
            int upcoming = 0;
            for (ObjectNode a : mine) if (Store.day(s(a, "scheduleTime"), zone).compareTo(today) > 0) upcoming++;
            int nearby = st.find("deliveries", x -> s(x, "driver").isEmpty() && "pending".equals(s(x, "status"))).size();
            ArrayNode items = Store.M.createArrayNode();
            items.add(o("name", "Completed", "value", completed));
            items.add(o("name", "Marketplace", "value", trips.marketplace(s(u, "driverCompany")).size()));
            items.add(o("name", "Assigned", "value", mine.size() - upcoming));
            items.add(o("name", "Cancelled", "value", cancelled));
            items.add(o("name", "Upcoming", "value", upcoming));
            items.add(o("name", "Nearby Deliveries", "value", nearby));
            JsonNode versions = st.settings.path("appVersions");
            return ok("", "items", items, "isDriverFree", trips.activeJobs(id).isEmpty(),
                    "android", versions.path("android"), "ios", versions.path("ios"));
        });
    }

    // ---------------------------------------------------------------- the driver's trips

    private void tripEvents() {
        on("getAssignedJobs", (c, p) -> assignedList(c.id(), false));
        on("getAssignOfferedJobs", (c, p) -> assignedList(c.id(), true));
        on("driverActiveTrips", (c, p) -> {
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode j : trips.activeJobs(c.id())) l.add(trips.jobOut(j));
            return ok("", "jobs", arr(l));
        });
        on("getOfferedJobDetail", (c, p) -> ok("", "assign", trips.assignOut(assignOf(p), "detail")));
        on("updateAssignedJob", (c, p) -> {
            ObjectNode me = c.me();
            ObjectNode a = assignOf(p);
            String driver = s(a, "driver");
            boolean mine = driver.equals(s(me, "_id"));
            if (!mine && !st.isDispatcher(me) && !s(p, "jobStatus").isEmpty())
                return fail("This trip is no longer assigned to you");
            String message = "Trip updated";
            String js = s(p, "jobStatus");
            if (js.equals("accepted")) {
                if (!"offered".equals(s(a, "status")) && !"accepted".equals(s(a, "status")))
                    return fail("This trip can no longer be accepted (" + s(a, "status") + ")");
                a.put("status", "accepted");
                a.put("jobStatus", "accepted");
                message = "Trip accepted";
            } else if (js.equals("cancelled")) {
                a.put("changeReason", s(p, "changeReason"));
                if (p.has("signatureImage")) a.put("signatureImage", s(p, "signatureImage"));
                if (p.has("signatureType")) a.put("signatureType", s(p, "signatureType"));
                if ("cancelled".equals(s(p, "status")) || st.isDispatcher(me)) {
                    a.put("status", "cancelled");
                    a.put("jobStatus", "cancelled");
                    ObjectNode j = st.get("jobs", s(a, "job"));
                    if (j != null && Trips.ACTIVE.contains(s(j, "jobStatus")))
                        trips.setJobStatus(j, "cancelled", o("jobCancelReason", s(p, "changeReason"), "jobCancelBy", st.isDispatcher(me) ? "dispatcher" : "driver"), 0, 0, c.base);
                    message = "Trip cancelled";
                    if (!mine) cancelledByDispatcher(driver, a, s(a, "job"), "Trip " + s(a, "tripId") + " was cancelled by dispatch");
                } else {
                    trips.assign(a, null);
                    a.put("changeReason", s(p, "changeReason"));
                    message = "Trip rejected and returned to dispatch";
                }
            }
            if (p.has("isReadyForPickup")) {
                a.put("isReadyForPickup", b(p, "isReadyForPickup"));
                a.put("readySince", b(p, "isReadyForPickup") ? Store.now() : "");
                message = b(p, "isReadyForPickup") ? "Trip marked ready for pickup" : "Trip unmarked";
                if (b(p, "isReadyForPickup"))
                    toDispatchers(s(a, "company"), "assignJobMarkedReadyNotifications", ok("Trip " + s(a, "tripId") + " is ready for pickup", "assignId", s(a, "_id")));
            }
            Store.copy(p, a, "billerNote", "specialRate", "preSpecialRate", "customerSpecialRate", "isConfirmedTrip", "isVipTrip");
            if (p.has("driverNote")) a.put("driverNote", (s(a, "driverNote").isEmpty() ? "" : s(a, "driverNote") + "\n") + s(p, "driverNote"));
            if (p.has("priorityClient")) ((ObjectNode) a.get("priorityClient")).setAll((ObjectNode) p.get("priorityClient"));
            a.put("lastActionTime", Store.now());
            if (!mine) refresh(driver);
            // Any other change a dispatcher makes to a driver's trip is announced on the driver's device.
            if (!mine && !driver.isEmpty() && !js.equals("cancelled"))
                server.push(driver, "driverNotification", ok("Dispatch updated trip " + s(a, "tripId") + ": " + message));
            return ok(message, "assign", trips.assignOut(a, "detail"));
        });
        on("updateAssignedTrip", (c, p) -> {
            ObjectNode a = assignOf(p);
            Store.copy(p, a, "scheduleTime", "appointmentTime", "companyNote", "jobOriginAddress", "jobOriginLatitude",
                    "jobOriginLongitude", "jobDestinationAddress", "jobDestinationLatitude", "jobDestinationLongitude");
            if (p.has("associateImage")) {
                a.put("associateImage", st.url(c.base, st.saveBase64(s(p, "associateImage"))));
                a.put("associateImageType", s(p, p.has("associateImageType") ? "associateImageType" : "type"));
            }
            if (p.has("status")) a.put("status", s(p, "status"));
            a.put("milage", Store.round2(Store.miles(d(a, "jobOriginLatitude"), d(a, "jobOriginLongitude"),
                    d(a, "jobDestinationLatitude"), d(a, "jobDestinationLongitude"))));
            a.put("lastActionTime", Store.now());
            if (!s(a, "driver").equals(c.id())) refresh(s(a, "driver"));
            return ok("Trip updated");
        });
        on("isDriverActiveJob", (c, p) -> ok("", "isActive", !trips.activeJobs(c.id()).isEmpty()));
        on("startAssignedJob", (c, p) -> {
            ObjectNode me = c.me();
            ObjectNode a = assignOf(p);
            if (!s(a, "driver").equals(s(me, "_id"))) return fail("This trip is invalid for you: it is not assigned to you");
            if ("inprogress".equals(s(a, "status"))) return fail("This trip has already started");
            if (!Trips.OPEN.contains(s(a, "status"))) return fail("This trip is invalid: it is " + s(a, "status"));
            ObjectNode j = trips.startJob(a, me, d(p, "latitude"), d(p, "longitude"));
            return ok("Trip started", "dispatch", trips.jobOut(j), "realOdometer", (int) d(j, "realOdometer"));
        });
        on("acceptDispatchInformation", (c, p) -> {
            ObjectNode me = c.me();
            ObjectNode a = st.get("assigns", s(p, "jobId"));
            ObjectNode j = a != null ? st.get("jobs", s(a, "job")) : st.get("jobs", s(p, "jobId"));
            if (j == null && a != null) {
                if (!s(a, "driver").isEmpty() && !s(a, "driver").equals(s(me, "_id")))
                    return o("success", false, "isAccept", false, "message", "This trip was taken by another driver");
                a.put("driver", s(me, "_id"));
                j = trips.startJob(a, me, d(p, "latitude"), d(p, "longitude"));
            }
            if (j == null) return o("success", false, "isAccept", false, "message", "This trip is invalid");
            return ok("Trip accepted", "isAccept", true, "dispatch", trips.jobOut(j), "realOdometer", (int) d(j, "realOdometer"));
        });
        on("markActiveJob", (c, p) -> {
            c.me().put("activeJob", s(jobOf(p), "_id"));
            return ok("Active trip set");
        });
        on("getDispatchInformation", (c, p) -> {
            ObjectNode me = c.me();
            ObjectNode j = jobOf(p);
            if (!s(j, "driver").equals(s(me, "_id")) && !st.isDispatcher(me)) return ok("This trip is no longer assigned to you");
            ObjectNode out = trips.jobOut(j);
            return ok("", "dispatch", out, "job", out, "formula", out.path("formula"), "realOdometer", (int) d(j, "realOdometer"));
        });
        on("dispatchInformation", (c, p) -> statusChange(c, p));
        on("syncEndJob", (c, p) -> {
            c.client.sendEvent("dispatchInformation", statusChange(c, p));
            return null;
        });
        on("syncOfflineJob", (c, p) -> {
            ObjectNode j = st.get("jobs", s(p, "_id").isEmpty() ? s(p, "jobId") : s(p, "_id"));
            if (j == null) return fail("This trip is invalid or was removed");
            if (!s(j, "driver").equals(c.id())) return fail("This trip is invalid for you");
            for (String f : new String[]{"additionalInfoJob", "trackInfoJob", "comment", "isRoundedOff", "roundedOffMsg", "associateImage"})
                if (p.hasNonNull(f)) j.set(f, p.get(f));
            String status = s(p, "jobStatus");
            if (!status.isEmpty() && !status.equals(s(j, "jobStatus")) && !"finished".equals(s(j, "jobStatus")))
                trips.setJobStatus(j, status, p, 0, 0, c.base);
            else trips.fare(j);
            return ok("Trip synced", "dispatch", o("_id", s(j, "_id"), "jobStatus", s(j, "jobStatus"), "isTripAssistance", b(j, "isTripAssistance")));
        });
        on("updateTripOdometer", (c, p) -> {
            ObjectNode j = jobOf(p);
            for (String f : new String[]{"odometerBegin", "odometerStart", "odometerStop"}) if (p.has(f)) j.put(f, s(p, f));
            if (p.path("additionalInfoJob").isObject()) ((ObjectNode) j.get("additionalInfoJob")).setAll((ObjectNode) p.get("additionalInfoJob"));
            if (Arrays.asList("completed", "finished").contains(s(j, "jobStatus"))) trips.fare(j);
            return ok("Trip updated");
        });
        on("updateJobSignature", (c, p) -> {
            ObjectNode j = jobOf(p);
            if (s(p, "signatureImage").isEmpty()) return fail("No signature was sent");
            j.put("signatureImage", st.url(c.base, st.saveBase64(s(p, "signatureImage"))));
            j.put("hasSignatures", true);
            if (p.has("rating")) j.put("rating", d(p, "rating"));
            return ok("Signature updated");
        });
        on("upFrontFare", (c, p) -> {
            ObjectNode j = jobOf(p);
            ObjectNode add = (ObjectNode) j.get("additionalInfoJob");
            add.put("jobTollFee", d(p, "jobTollFee"));
            add.put("additionalWaitTime", (int) d(p, "additionalWaitTime"));
            add.put("stops", (int) d(p, "stops"));
            j.put("upFront", true);
            trips.fare(j);
            return ok("", "fare", j.get("jobFareDetail"), "totalFare", d(j, "totalFare"));
        });
        on("upFrontPayment", (c, p) -> {
            ObjectNode j = jobOf(p);
            j.put("paymentReceived", d(p, "totalFare"));
            if (Trips.ACTIVE.contains(s(j, "jobStatus"))) trips.setJobStatus(j, "finished", p, 0, 0, c.base);
            return ok("Payment received");
        });
        on("getDispatchPaymentInformation", (c, p) -> ok("", "dispatch", trips.jobOut(jobOf(p))));
        on("jobPaymentReceivedByDriver", (c, p) -> {
            ObjectNode j = jobOf(p);
            if (!s(j, "driver").equals(c.id())) return fail("This trip is invalid for you");
            j.set("payment", o("paymentType", s(p, "paymentType"), "copay", d(p, "copay"), "amount", d(j, "totalFare"), "time", Store.now()));
            if ("completed".equals(s(j, "jobStatus"))) trips.setJobStatus(j, "finished", p, 0, 0, c.base);
            return ok("Payment recorded", "dispatch", trips.jobOut(j));
        });
        on("dropTrip", (c, p) -> {
            ObjectNode j = jobOf(p);
            ObjectNode a = st.get("assigns", s(j, "assign"));
            trips.setJobStatus(j, "cancelled", o("jobCancelReason", s(p, "changeReason"), "jobCancelBy", "driver"), 0, 0, c.base);
            if (a != null) {
                a.remove("job");
                trips.assign(a, s(p, "driverId"));
                a.put("changeReason", s(p, "changeReason"));
                refresh(s(p, "driverId"));
                if (!s(p, "driverId").isEmpty())
                    c.client.sendEvent("driverAssignedJob", ok("Trip assigned to " + s(st.get("users", s(p, "driverId")), "displayName")));
            }
            return ok("Trip dropped");
        });
        on("assignTripEta", (c, p) -> {
            ObjectNode a = assignOf(p);
            ZoneId zone = zone(c);
            if (b(p, "isDriveTime")) {
                long m = Trips.driveMinutes(d(a, "jobOriginLatitude"), d(a, "jobOriginLongitude"), d(a, "jobDestinationLatitude"), d(a, "jobDestinationLongitude"));
                return ok(m + " mins", "duration", m + " mins");
            }
            ObjectNode driver = st.get("users", s(a, "driver"));
            if (driver == null) driver = c.me();
            if (!driver.has("latitude")) return fail("The driver's location is not known yet");
            long m = Trips.driveMinutes(d(driver, "latitude"), d(driver, "longitude"), d(a, "jobOriginLatitude"), d(a, "jobOriginLongitude"));
            Instant pickup = Store.time(s(a, "scheduleTime"));
            if (b(p, "isEtd")) {
                Instant leave = pickup == null ? Instant.now() : pickup.minus(Duration.ofMinutes(m));
                return o("success", !leave.isBefore(Instant.now()), "message", "ETD " + clock(leave, zone), "duration", m + " mins");
            }
            Instant eta = Instant.now().plus(Duration.ofMinutes(m));
            return o("success", pickup == null || !eta.isAfter(pickup), "message", "ETA " + m + " mins (" + clock(eta, zone) + ")", "duration", m + " mins");
        });
        on("assignTripManualFormETA", (c, p) -> {
            String[] from = s(p, "origin").split(","), to = s(p, "destination").split(",");
            if (from.length < 2 || to.length < 2) return fail("Origin and destination are needed");
            long m = Trips.driveMinutes(Double.parseDouble(from[0].trim()), Double.parseDouble(from[1].trim()),
                    Double.parseDouble(to[0].trim()), Double.parseDouble(to[1].trim()));
            return ok(m + " mins", "duration", m + " mins");
        });
        on("sendSmsManually", (c, p) -> {
            ObjectNode a = assignOf(p);
            JsonNode pc = a.path("priorityClient");
            String phone = s(pc, "contactNumber").isEmpty() ? s(pc, "cellPhone") : s(pc, "contactNumber");
            if (phone.isEmpty()) return fail("The member has no phone number");
            st.put("sms", o("assign", s(a, "_id"), "to", phone, "message", "Your ride for trip " + s(a, "tripId") + " is on the way"));
            return ok("A text message was sent to " + s(pc, "displayName") + " (" + phone + ")");
        });
        on("jobHistory", (c, p) -> {
            String id = c.id();
            ZoneId zone = zone(c);
            String day = s(p, "currentDate");
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode j : trips.sorted(st.find("jobs", j -> id.equals(s(j, "driver"))
                    && (day.isEmpty() || Store.day(s(j, "created"), zone).equals(day))), "created")) {
                ObjectNode x = trips.jobOut(j);
                if (!x.path("priorityClient").isObject()) x.set("priorityClient", o("contactNumber", "", "displayName", ""));
                l.add(x);
            }
            return ok("", "jobs", arr(l));
        });
        on("getJobInvoice", (c, p) -> {
            ObjectNode j = jobOf(p);
            ObjectNode a = st.get("assigns", s(j, "assign"));
            return ok("", "dispatch", trips.jobOut(j), "assign", a == null ? null : trips.assignOut(a, "dispatch"));
        });
        on("getMarketPlaceTrips", (c, p) -> {
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode a : trips.sorted(trips.marketplace(s(c.me(), "driverCompany")), "scheduleTime")) l.add(trips.assignOut(a, "market"));
            return ok("", "assigns", arr(l));
        });
        on("selfAssignedTrip", (c, p) -> {
            ObjectNode a = assignOf(p);
            if (!s(a, "driver").isEmpty() || !"offered".equals(s(a, "status"))) return fail("This trip was already taken");
            a.put("driver", c.id());
            a.put("status", "accepted");
            a.put("jobStatus", "accepted");
            a.put("lastActionTime", Store.now());
            return ok("The trip was added to your trips");
        });
        on("createUrgentTrip", (c, p) -> {
            ObjectNode body = ((ObjectNode) p).deepCopy();
            body.set("priorityClient", o("displayName", s(p, "displayName"), "contactNumber", s(p, "contactNumber")));
            // A driver's urgent trip is his own; a dispatcher's goes to the marketplace.
            boolean byDriver = !st.isDispatcher(c.me());
            ObjectNode a = trips.newAssign(c.me(), body, byDriver ? c.id() : null);
            a.put("isUrgentTrip", true);
            if (byDriver) {
                a.put("status", "accepted");
                a.put("jobStatus", "accepted");
            }
            return ok("Urgent trip " + s(a, "tripId") + " created");
        });
    }

    /** dispatchInformation: the driver reports arrived / started / completed / finished / cancelled. */
    private ObjectNode statusChange(Ctx c, JsonNode p) {
        ObjectNode j = jobOf(p);
        if (!s(j, "driver").equals(c.id())) return fail("This trip is invalid for you: it was reassigned");
        String code = s(p, "statusCode").isEmpty() ? s(p, "jobStatus") : s(p, "statusCode");
        Map<String, String> alias = new LinkedHashMap<>();
        alias.put("arrive", "arrived");
        alias.put("startJob", "started");
        alias.put("jobFinish", "completed");
        alias.put("upFrontJobFinish", "completed");
        alias.put("driverJobCancelled", "cancelled");
        String status = alias.containsKey(code) ? alias.get(code) : code;
        List<String> order = Arrays.asList("onway", "arrived", "started", "completed", "finished");
        String current = s(j, "jobStatus");
        if (current.equals("finished") || current.equals("cancelled")) return fail("This trip was already " + current);
        if (!status.equals("cancelled") && (!order.contains(status) || order.indexOf(status) < order.indexOf(current)))
            return fail("This trip is " + current + " and can't become " + status);
        if (!status.equals(current)) trips.setJobStatus(j, status, p, d(p, "latitude"), d(p, "longitude"), c.base);
        if (p.has("eventInfo")) j.set("eventInfo", p.get("eventInfo"));
        if (status.equals("finished")) j.put("isTripAssistance", b(company(c), "isTripAssistance"));
        if (code.equals("upFrontJobFinish")) j.put("upFront", true);
        ObjectNode out = trips.jobOut(j);
        return ok("Trip " + status, "jobTag", status, "jobStatus", status, "dispatch", out);
    }

    // ---------------------------------------------------------------- dispatcher

    private void dispatcherEvents() {
        on("getDispatchFleet", (c, p) -> {
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode f : st.find("fleets", f -> s(f, "company").equals(s(c.me(), "driverCompany")))) l.add(server.rest.fleetOut(f, true));
            return ok("", "fleets", arr(l));
        });
        on("getDriverActiveTrips", (c, p) -> {
            c.me();
            return ok("", "assigns", trips.activeJobs(s(p, "driver")).size());
        });
        on("getDispachActiveDrivers", (c, p) -> {
            ObjectNode me = c.me();
            ObjectNode near = st.get("assigns", s(p, "assignId"));
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode u : st.find("users", u -> s(u, "driverCompany").equals(s(me, "driverCompany")) && !st.isDispatcher(u)
                    && "active".equals(s(u, "accountStatus")))) l.add(trips.driverOut(u, near));
            return ok("", "drivers", arr(l));
        });
        on("driverLastLocation", (c, p) -> {
            c.me();
            ObjectNode u = st.get("users", s(p, "driverId"));
            if (u == null || !u.has("latitude")) return fail("The driver's location is not known");
            ObjectNode dr = st.person(s(u, "_id"));
            Store.copy(u, dr, "driverCar", "driverCarNumber", "driverCarModel", "driverCarColor", "latitude", "longitude", "bearing", "status");
            return ok("", "driver", dr);
        });
        on("driverAssignedJob", (c, p) -> {
            c.me();
            ObjectNode a = assignOf(p);
            String driver = s(p, "driverId").isEmpty() ? s(p, "driver") : s(p, "driverId");
            ObjectNode u = st.get("users", driver);
            if (u == null) return fail("No such driver");
            String old = s(a, "driver");
            trips.assign(a, driver);
            refresh(driver);
            if (!old.equals(driver)) refresh(old);
            // The driver's device rings with the trip (a dispatch call) until it is accepted or let go.
            ObjectNode call = trips.assignOut(a, "driver");
            call.put("success", true);
            call.put("message", "Trip " + s(a, "tripId") + " was dispatched to you");
            server.push(driver, "newDispatchCall", call);
            return ok("Trip assigned to " + s(u, "displayName"));
        });
        Handler dropFromPanel = (c, p) -> {
            c.me();
            ObjectNode a = assignOf(p);
            String old = s(a, "driver");
            ObjectNode j = st.get("jobs", s(a, "job"));
            if (j != null && Trips.ACTIVE.contains(s(j, "jobStatus")))
                trips.setJobStatus(j, "cancelled", o("jobCancelReason", s(p, "changeReason"), "jobCancelBy", "dispatcher"), 0, 0, c.base);
            cancelledByDispatcher(old, a, s(a, "job"), "Trip " + s(a, "tripId") + " was taken off your list");
            a.remove("job");
            trips.assign(a, null);
            a.put("changeReason", s(p, "changeReason"));
            if (!s(p, "companyId").isEmpty()) a.put("farmout", s(p, "companyId"));
            refresh(old);
            if (!old.isEmpty()) trips.alert(old, c.id(), "Trip removed", "Trip " + s(a, "tripId") + " was taken off your list", "cancel");
            return ok(s(p, "companyId").isEmpty() ? "Trip dropped" : "Trip forwarded");
        };
        on("dropTripFromPanel", dropFromPanel);
        on("forwardTrip", dropFromPanel);
        on("tripForwardToMarketPlace", (c, p) -> {
            dropFromPanel.handle(c, p);
            return ok("Trip forwarded to the marketplace");
        });
        Predicate<ObjectNode> live = a -> !Arrays.asList("cancelled", "archived").contains(s(a, "status"));
        // Cancelled trips are listed when asked for by their status (a driver's cancelled trips of the day).
        on("getDispatchAllTrips", (c, p) -> list(companyAssigns(c, a -> (live.test(a) || s(p, "jobStatus").equalsIgnoreCase(s(a, "status")))
                && listFilter(c, p, a))));
        on("getDispatchLegBTrips", (c, p) -> list(companyAssigns(c, a -> live.test(a) && b(a, "isLegB") && listFilter(c, p, a))));
        on("getDispatchApproachingTrips", (c, p) -> list(companyAssigns(c, a -> Trips.OPEN.contains(s(a, "status"))
                && minutesUntil(a) >= 0 && minutesUntil(a) <= 60)));
        Handler ready = (c, p) -> list(companyAssigns(c, a -> Trips.OPEN.contains(s(a, "status")) && b(a, "isReadyForPickup")));
        on("getDispachReadyTrips", ready);
        on("getMarkedTrips", ready);
        on("soonExpiringTrips", (c, p) -> list(companyAssigns(c, a -> s(a, "driver").isEmpty() && "offered".equals(s(a, "status"))
                && minutesUntil(a) >= 0 && minutesUntil(a) <= 120)));
        on("getDispachInProgressTrips", (c, p) -> list(companyAssigns(c, a -> "inprogress".equals(s(a, "status")))));
        on("getDispatchForwardTrips", (c, p) -> list(companyAssigns(c, a -> live.test(a) && !s(a, "farmout").isEmpty())));
        on("getCurrentMonthFutureTrips", (c, p) -> {
            ZoneId zone = zone(c);
            String today = LocalDate.now(zone).toString();
            String type = s(p, "type");
            Map<String, Integer> days = new TreeMap<>();
            for (ObjectNode a : st.find("assigns", a -> s(a, "company").equals(s(c.me(), "driverCompany")) && live.test(a) && typeFilter(type, a))) {
                String day = Store.day(s(a, "scheduleTime"), zone);
                if (type.equals("future") && day.compareTo(today) <= 0 || type.equals("past") && day.compareTo(today) >= 0) continue;
                days.merge(day, 1, Integer::sum);
            }
            List<ObjectNode> l = new ArrayList<>();
            // The app reads these dates as MM-dd-yyyy and sends them back so.
            for (Map.Entry<String, Integer> e : days.entrySet())
                l.add(o("_id", LocalDate.parse(e.getKey()).format(MDY), "total", e.getValue()));
            return ok("", "assigns", arr(l));
        });
        on("driverDispatchDashboard", (c, p) -> {
            ObjectNode me = c.me();
            String co = s(me, "driverCompany");
            String today = LocalDate.now(zone(c)).toString();
            ArrayNode items = Store.M.createArrayNode();
            items.add(o("name", "Trips in Progress", "value", companyAssigns(c, a -> "inprogress".equals(s(a, "status"))).size()));
            items.add(o("name", "Active Drivers", "value", st.find("users", u -> co.equals(s(u, "driverCompany")) && !st.isDispatcher(u)
                    && "online".equals(u.path("status").path(0).asText())).size()));
            items.add(o("name", "Future Trips", "value", companyAssigns(c, a -> live.test(a) && Store.day(s(a, "scheduleTime"), zone(c)).compareTo(today) > 0).size()));
            items.add(o("name", "Past Trips", "value", companyAssigns(c, a -> live.test(a) && Store.day(s(a, "scheduleTime"), zone(c)).compareTo(today) < 0).size()));
            items.add(o("name", "Private Pay", "value", companyAssigns(c, a -> live.test(a) && typeFilter("privatePay", a)).size()));
            items.add(o("name", "Approaching Trips", "value", companyAssigns(c, a -> Trips.OPEN.contains(s(a, "status"))
                    && minutesUntil(a) >= 0 && minutesUntil(a) <= 60).size()));
            items.add(o("name", "B Legs", "value", companyAssigns(c, a -> live.test(a) && b(a, "isLegB")
                    && Store.day(s(a, "scheduleTime"), zone(c)).equals(today)).size()));
            items.add(o("name", "Forwarded Trips", "value", companyAssigns(c, a -> live.test(a) && !s(a, "farmout").isEmpty()).size()));
            items.add(o("name", "Marked Ready", "value", companyAssigns(c, a -> Trips.OPEN.contains(s(a, "status")) && b(a, "isReadyForPickup")).size()));
            items.add(o("name", "NEMT Marketplace", "value", trips.marketplace(co).size()));
            items.add(o("name", "CTC Marketplace", "value", st.find("ctctrips", x -> !b(x, "claimed")).size()));
            items.add(o("name", "Fleet", "value", st.find("fleets", f -> co.equals(s(f, "company"))).size()));
            items.add(o("name", "Cameras", "value", st.find("cameras", x -> co.equals(s(x, "company"))).size()));
            return ok("", "items", items);
        });
        on("alcMarketplaceTrip", (c, p) -> {
            c.me();
            return ok("", "trips", arr(st.find("alctrips", x -> !b(x, "claimed"))));
        });
        on("confirmAlcMarketplaceTrip", (c, p) -> {
            ObjectNode me = c.me();
            ObjectNode x = st.first("alctrips", y -> s(y, "boltTripId").equals(s(p, "boltTripId")));
            if (x == null || b(x, "claimed")) return fail("This trip is no longer available");
            if (st.get("users", s(p, "driver")) == null) return fail("Select a driver first");
            x.put("claimed", true);
            ObjectNode a = trips.newAssign(me, o("tripId", s(x, "boltTripId"), "companyType", "alc",
                    "jobOriginAddress", String.join(", ", s(x, "puAddress"), s(x, "puCity"), s(x, "puState") + " " + s(x, "puZip")),
                    "jobOriginLatitude", d(x, "puLat"), "jobOriginLongitude", d(x, "puLon"),
                    "jobDestinationAddress", String.join(", ", s(x, "doAddress"), s(x, "doCity"), s(x, "doState") + " " + s(x, "doZip")),
                    "jobDestinationLatitude", d(x, "doLat"), "jobDestinationLongitude", d(x, "doLon"), "scheduleTime", s(x, "dueDateTime"),
                    "tripRequirement", s(x, "serviceLevel"), "passengerNumber", d(x, "paxCount"), "companyNote", s(x, "puNotes")), s(p, "driver"));
            refresh(s(p, "driver"));
            return ok("Trip " + s(a, "tripId") + " taken for " + s(st.get("users", s(p, "driver")), "displayName"));
        });
        on("getCamerasList", (c, p) -> {
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode cam : st.find("cameras", x -> s(x, "company").equals(s(c.me(), "driverCompany")))) {
                ObjectNode x = cam.deepCopy();
                ObjectNode f = st.get("fleets", s(cam, "fleet"));
                if (f != null) x.set("fleet", server.rest.fleetOut(f, false));
                else x.remove("fleet");
                x.put("isFleet", f != null);
                l.add(x);
            }
            return ok("", "cameras", arr(l));
        });
        on("requestDriverSnapshot", (c, p) -> {
            c.me();
            if (st.get("users", s(p, "driver")) == null) return fail("No such driver");
            server.push(s(p, "driver"), "requestDriverSnapshot", o("type", s(p, "type"), "requestedBy", c.id()));
            return ok("Request sent to the driver");
        });
        on("checkDispatchEstimatedFare", (c, p) -> {
            ObjectNode co = company(c);
            double miles = Store.miles(d(p, "jobOriginLatitude"), d(p, "jobOriginLongitude"), d(p, "jobDestinationLatitude"), d(p, "jobDestinationLongitude"));
            ObjectNode q = (ObjectNode) Trips.quote(co.path("fareFormula"), miles, miles * 2, 0, 0, 0, (int) d(p, "passengerNumber"))[0];
            ObjectNode r = ok("", "totalFare", String.format("%.2f", d(q, "totalFare")));
            Store.copy(q, r, "priceUnit", "distanceUnit", "baseFare", "perMile", "totalMile", "perMinuteRate", "totalMinuteRate", "distance");
            r.put("timeDuration", String.valueOf(Math.round(miles * 2)));
            return r;
        });
        on("getCompanyDriverEstimatedFare", (c, p) -> {
            JsonNode f = company(c).path("fareFormula");
            int passengers = Math.max(1, (int) d(p, "passengerNumber"));
            JsonNode[] pts = {p.path("current"), p.path("source"), p.path("destination"), p.path("current")};
            String[] names = {"currentToSource", "sourceToDestination", "destinationToCurrent"};
            ObjectNode fare = o();
            double[] total = new double[7];
            for (int i = 0; i < 3; i++) {
                double miles = Store.miles(d(pts[i], "latitude"), d(pts[i], "longitude"), d(pts[i + 1], "latitude"), d(pts[i + 1], "longitude"));
                ObjectNode q = (ObjectNode) Trips.quote(f, miles, miles * 2, 0, 0, 0, i == 1 ? passengers : 1)[0];
                double[] leg = {d(q, "baseFare"), d(q, "totalMile"), d(q, "timeDuration"), d(q, "totalMinuteRate"), d(q, "extraBaseMileFare"),
                        d(q, "totalFare"), d(q, "passengerCharges")};
                for (int k = 0; k < leg.length; k++) total[k] += leg[k];
                fare.set(names[i], leg(leg, f));
            }
            fare.set("total", leg(total, f));
            return ok("", "fare", fare);
        });
        on("driverFareEstimation", (c, p) -> {
            JsonNode f = company(c).path("fareFormula");
            JsonNode cur = p.path("current"), src = p.path("source"), dst = p.path("destination");
            double arriveMiles = Store.miles(d(cur, "latitude"), d(cur, "longitude"), d(src, "latitude"), d(src, "longitude"));
            double miles = Store.miles(d(src, "latitude"), d(src, "longitude"), d(dst, "latitude"), d(dst, "longitude"));
            ObjectNode q = (ObjectNode) Trips.quote(f, miles, miles * 2, 0, 0, 0, (int) d(p, "passengerNumber"))[0];
            JsonNode ps = f.path("pickupSurcharge");
            double extra = Math.max(0, arriveMiles - d(ps, "after"));
            double arriveFee = Store.round2(Math.ceil(extra / Math.max(1, d(ps, "per"))) * d(ps, "fare"));
            ObjectNode job = o("baseFare", d(q, "baseFare"), "totalJobMiles", d(q, "totalMile"), "totalJobTime", d(q, "timeDuration"),
                    "perMinuteRate", d(q, "perMinuteRate"), "totalMinuteRate", d(q, "totalMinuteRate"), "perMile", d(q, "perMile"),
                    "totalMileRate", d(q, "extraBaseMileFare"), "totalJobRate", d(q, "totalFare"), "passengerRate", d(q, "passengerCharges"));
            ObjectNode arrive = o("totalArriveMiles", Store.round2(arriveMiles), "totalArriveTime", Math.round(arriveMiles * 2),
                    "extraArriveMiles", Store.round2(extra), "totalArriveFee", arriveFee);
            return ok("", "fare", o("job", job, "arrive", arrive, "serviceCharge", 0, "companyCharge", 0,
                    "totalFare", Store.round2(d(q, "totalFare") + arriveFee)));
        });
    }

    /** One leg of a company fare estimate (the app's ServerFareCalculation beans). */
    private static ObjectNode leg(double[] v, JsonNode f) {
        return o("baseFare", Store.round2(v[0]), "totalMiles", Store.round2(v[1]), "totalTime", Store.round2(v[2]),
                "totalMinuteRate", Store.round2(v[3]), "totaltMileRate", Store.round2(v[4]), "totaltRate", Store.round2(v[5]),
                "passengerRate", (int) Math.round(v[6]), "perMile", d(f, "perMile"), "perMinuteRate", d(f, "perMin"));
    }

    private static final java.time.format.DateTimeFormatter MDY = java.time.format.DateTimeFormatter.ofPattern("MM-dd-yyyy");

    private boolean typeFilter(String type, ObjectNode a) {
        if (type.equals("privatePay")) return s(a, "companyType").isEmpty();
        if (type.equals("corporate")) return "cooperate".equals(s(a, "jobType"));
        return true;
    }

    /** The filters of the dispatcher trip lists: type, date, driver and status; by default today's trips. */
    private boolean listFilter(Ctx c, JsonNode p, ObjectNode a) {
        ZoneId zone = zone(c);
        String day = Store.day(s(a, "scheduleTime"), zone), today = LocalDate.now(zone).toString(), type = s(p, "type");
        if (!typeFilter(type, a)) return false;
        if (!s(p, "driver").isEmpty() && !s(p, "driver").equals(s(a, "driver"))) return false;
        if (!s(p, "jobStatus").isEmpty() && !s(p, "jobStatus").equalsIgnoreCase(s(a, "jobStatus"))
                && !s(p, "jobStatus").equalsIgnoreCase(s(a, "status"))) return false;
        if (!s(p, "date").isEmpty()) return day.equals(Store.day(s(p, "date"), zone)) || day.equals(s(p, "date"))
                || s(p, "date").matches("\\d\\d-\\d\\d-\\d{4}") && day.equals(LocalDate.parse(s(p, "date"), MDY).toString());
        if (type.equals("future")) return day.compareTo(today) > 0;
        if (type.equals("past")) return day.compareTo(today) < 0;
        return type.equals("privatePay") || type.equals("corporate") || day.equals(today);
    }

    // ---------------------------------------------------------------- messages: support queries, chat, alerts, disputes

    private ObjectNode message(ObjectNode m) {
        ObjectNode x = m.deepCopy();
        x.set("sender", st.person(s(m, "sender")));
        return x;
    }

    private List<ObjectNode> messages(String col, Predicate<ObjectNode> p) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode m : trips.sorted(st.find(col, p), "created")) l.add(message(m));
        return l;
    }

    private void messages() {
        on("getAllQueries", (c, p) -> ok("", "queries", arr(st.find("queries", q -> s(q, "user").equals(c.id())))));
        on("newQuery", (c, p) -> {
            if (s(p, "subject").isEmpty() || s(p, "query").isEmpty()) return fail("Subject and query are needed");
            st.put("queries", o("user", c.id(), "company", s(c.me(), "driverCompany"), "subject", s(p, "subject"), "query", s(p, "query"), "status", "open"));
            return ok("Your query was sent");
        });
        on("getQueryMessages", (c, p) -> ok("", "queryMessages", arr(messages("queryMessages", m -> s(m, "query").equals(s(p, "queryId"))))));
        on("newQueryMessage", (c, p) -> {
            ObjectNode q = st.get("queries", s(p, "queryId"));
            if (q == null) return fail("No such query");
            String media = st.saveBase64(s(p, "media"));
            ObjectNode m = st.put("queryMessages", o("query", s(q, "_id"), "message", s(p, "message"), "media", media,
                    "type", media.isEmpty() ? "text" : "image", "sender", c.id()));
            return ok("Message sent", "queryMessage", message(m));
        });
        on("getAllAlerts", (c, p) -> {
            ObjectNode me = c.me();
            if (p.has("receiver")) {
                String thread = st.isDispatcher(me) ? s(p, "receiver") : c.id();
                return ok("", "queryMessages", arr(messages("alerts", m -> "message".equals(s(m, "type")) && thread.equals(s(m, "thread")))));
            }
            return ok("", "driverAlerts", arr(messages("alerts", m -> c.id().equals(s(m, "receiver")) && !c.id().equals(s(m, "sender")))));
        });
        on("newAlertSender", (c, p) -> {
            ObjectNode me = c.me();
            if (s(p, "message").isEmpty()) return fail("The message is empty");
            String thread = st.isDispatcher(me) ? s(p, "receiver") : c.id();
            List<String> to = new ArrayList<>();
            if (st.isDispatcher(me)) to.add(thread);
            else {
                for (JsonNode id : p.path("dispatcherIds")) to.add(id.asText());
                if (to.isEmpty())
                    for (ObjectNode u : st.find("users", u -> st.isDispatcher(u) && s(u, "driverCompany").equals(s(me, "driverCompany")))) to.add(s(u, "_id"));
            }
            if (!s(p, "receiver").isEmpty() && !to.contains(s(p, "receiver")) && !s(p, "receiver").equals(c.id())) to.add(s(p, "receiver"));
            ObjectNode m = st.put("alerts", o("thread", thread, "receiver", to.isEmpty() ? "" : to.get(0), "sender", c.id(),
                    "title", s(p, "title").isEmpty() ? s(me, "displayName") : s(p, "title"), "message", s(p, "message"), "type", "message"));
            for (String r : to) {
                if (!r.equals(s(m, "receiver"))) st.put("alerts", m.deepCopy().put("_id", st.newId()).put("receiver", r).put("type", "copy"));
                server.push(r, "newAlertReceiver", message(m));
            }
            return ok("Message sent", "queryMessage", message(m));
        });
        on("getJobDisputes", (c, p) -> {
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode x : st.find("disputes", x -> s(x, "driver").equals(c.id()))) {
                ObjectNode o = x.deepCopy();
                ObjectNode j = st.get("jobs", s(x, "job"));
                if (j != null) {
                    ObjectNode jb = o();
                    Store.copy(j, jb, "_id", "jobOriginAddress", "jobDestinationAddress", "jobStatus", "jobType", "created", "trackId");
                    o.set("job", jb);
                } else o.remove("job");
                l.add(o);
            }
            return ok("", "disputes", arr(l));
        });
        on("getDisputeMessages", (c, p) -> {
            ObjectNode x = st.first("disputes", y -> s(y, "job").equals(s(p, "jobId")) && s(y, "driver").equals(c.id()));
            if (x == null) return ok("", "jobQueryMessages", Store.M.createArrayNode());
            return ok("", "jobQueryMessages", arr(messages("disputeMessages", m -> s(m, "dispute").equals(s(x, "_id")))));
        });
        on("newJobDispute", (c, p) -> {
            ObjectNode me = c.me();
            ObjectNode x = st.first("disputes", y -> s(y, "job").equals(s(p, "jobId")) && s(y, "driver").equals(c.id()));
            if (p.has("jobDisputeDescription")) {
                if (jobOf(p) == null || s(p, "jobDisputeDescription").isEmpty()) return fail("Please describe the problem");
                if (x == null) x = st.put("disputes", o("job", s(p, "jobId"), "driver", c.id(), "company", s(me, "driverCompany"),
                        "jobDisputeBy", "driver", "jobDisputeDescription", s(p, "jobDisputeDescription"), "jobDisputeReply", "",
                        "jobRefundAmount", 0, "jobDisputeType", "trip", "jobDisputeStatus", "open"));
                st.put("disputeMessages", o("dispute", s(x, "_id"), "message", s(p, "jobDisputeDescription"), "type", "text", "sender", c.id()));
                return ok("Your problem report was sent");
            }
            if (s(p, "message").isEmpty()) return fail("The message is empty");
            // The first message about a trip (the trip detail's messenger) opens its dispute.
            if (x == null) x = st.put("disputes", o("job", s(jobOf(p), "_id"), "driver", c.id(), "company", s(me, "driverCompany"),
                    "jobDisputeBy", "driver", "jobDisputeDescription", s(p, "message"), "jobDisputeReply", "",
                    "jobRefundAmount", 0, "jobDisputeType", "trip", "jobDisputeStatus", "open"));
            ObjectNode m = st.put("disputeMessages", o("dispute", s(x, "_id"), "message", s(p, "message"), "type", "text", "sender", c.id()));
            return ok("Message sent", "jobQueryMessage", message(m));
        });
        on("getVideoUrls", (c, p) -> ok("", "videos", st.settings.path("videos")));
    }

    // ---------------------------------------------------------------- payments and earnings

    private void money() {
        on("findMerchantDriver", (c, p) -> {
            JsonNode m = c.me().get("merchantAccount");
            return m == null ? fail("No bank account added yet") : ok("", "merchantAccount", m);
        });
        Handler merchant = (c, p) -> {
            ObjectNode u = c.me();
            JsonNode ind = p.path("individual"), fund = p.path("funding");
            if (s(fund, "routingNumber").length() != 9) return fail("The routing number must have 9 digits");
            String acc = s(fund, "accountNumber"), ssn = s(ind, "ssn");
            if (acc.length() < 4) return fail("The account number is too short");
            ObjectNode individual = ((ObjectNode) ind).deepCopy();
            individual.remove("ssn");
            individual.put("ssnLast4", ssn.length() >= 4 ? ssn.substring(ssn.length() - 4) : ssn);
            u.set("merchantAccount", o("individual", individual,
                    "funding", o("routingNumber", s(fund, "routingNumber"), "accountNumberLast4", acc.substring(acc.length() - 4))));
            u.put("isBank", true);
            return ok("Bank account saved");
        };
        on("createMerchantDriver", merchant);
        on("updateMerchantDriver", merchant);
        on("checkPaymentMethod", (c, p) -> {
            ObjectNode u = c.me();
            if (!u.has("clientToken")) u.put("clientToken", st.newToken());
            return o("success", true, "message", "", "isPaymentMethod", b(u, "isCard"), "clientToken", s(u, "clientToken"),
                    "creditCard", s(u, "creditCard"));
        });
        on("addDriverCreditCard", (c, p) -> {
            ObjectNode u = c.me();
            if (s(p, "paymentMethodNonce").isEmpty()) return fail("No card was given");
            u.put("isCard", true);
            u.put("creditCard", "card ending " + (s(p, "paymentMethodNonce") + "0000").substring(0, 4));
            return ok("Card added");
        });
        Handler earnings = (c, p) -> {
            String id = c.id();
            ZoneId zone = zone(c);
            Instant from = Store.time(s(p, "startDate")), end = Store.time(s(p, "endDate"));
            // The end date's whole day counts (a day's earnings send the same start and end).
            Instant to = end == null ? null : end.atZone(zone).toLocalDate().plusDays(1).atStartOfDay(zone).toInstant();
            int type = (int) d(p, "earnType");
            List<ObjectNode> jobs = trips.sorted(st.find("jobs", j -> id.equals(s(j, "driver")) && "finished".equals(s(j, "jobStatus"))
                    && (from == null || !Store.time(s(j, "updatedAt")).isBefore(from)) && (to == null || Store.time(s(j, "updatedAt")).isBefore(to))), "updatedAt");
            double fare = 0, tolls = 0;
            ArrayNode rows = Store.M.createArrayNode(), groups = Store.M.createArrayNode();
            Map<String, double[]> byPeriod = new TreeMap<>();
            for (ObjectNode j : jobs) {
                double f = d(j, "totalFare"), t = d(j.path("additionalInfoJob"), "jobTollFee");
                fare += f;
                tolls += t;
                rows.add(o("_id", s(j, "_id"), "jobCarType", s(j, "jobCarType"), "jobTollFee", Math.round(t), "jobFee", Math.round(f),
                        "jobTip", 0, "created", s(j, "updatedAt")));
                LocalDate day = Store.time(s(j, "updatedAt")).atZone(zone).toLocalDate();
                String key = type == 0 ? s(j, "_id") : type == 1 ? day.toString() : day.minusDays(day.getDayOfWeek().getValue() - 1).toString();
                double[] g = byPeriod.computeIfAbsent(key, k -> new double[2]);
                g[0] += f;
                g[1]++;
            }
            for (Map.Entry<String, double[]> e : byPeriod.entrySet()) {
                // A day's rows are its trips (tapped open by id, shown at the trip's time).
                ObjectNode j = type == 0 ? st.get("jobs", e.getKey()) : null;
                groups.add(o("_id", e.getKey(), "jobFee", String.format("%.2f", e.getValue()[0]), "jobs", j == null ? String.valueOf((int) e.getValue()[1]) : null,
                        "created", j == null ? e.getKey() : s(j, "updatedAt"), "jobCarType", j == null ? "" : s(j, "jobCarType")));
            }
            ObjectNode inner = o("_id", id, "totalFare", Store.round2(fare), "totalTip", 0, "totalAppFee", 0, "totalTollFee", Math.round(tolls),
                    "totalEarning", Store.round2(fare), "serverTime", Store.now(), "earnList", rows);
            ObjectNode earning = o("success", true, "message", "", "totalFare", String.format("%.2f", fare), "totalTip", "0", "totalAppFee", "0",
                    "totalEarning", String.format("%.2f", fare), "totalJobs", String.valueOf(jobs.size()), "totalTollFee", String.format("%.2f", tolls),
                    "earning", inner, "earnList", groups);
            ArrayNode format = Store.M.createArrayNode();
            format.add(o("key", "Total Earning", "value", Store.round2(fare)));
            format.add(o("key", "Trip Fares", "value", Store.round2(fare - tolls)));
            format.add(o("key", "Tolls", "value", Store.round2(tolls)));
            return ok("", "earning", earning, "fareFormat", format);
        };
        on("driverDailyEarnings", earnings);
        on("driverEarnings", earnings);
    }

    // ---------------------------------------------------------------- deliveries, bookings, calls

    ObjectNode deliveryOut(ObjectNode x) {
        ObjectNode o = x.deepCopy();
        ObjectNode u = st.get("users", s(x, "driver"));
        if (u != null) o.set("driver", o("_id", s(u, "_id"), "driverCompany", o("_id", s(u, "driverCompany"))));
        else o.remove("driver");
        o.put("pickUpAddress", s(x, "originAddress"));
        o.put("dropOffAddress", s(x, "destinationAddress"));
        o.put("deliveryStartDate", s(x, "startDate"));
        o.put("deliveryEndDate", s(x, "endDate"));
        return o;
    }

    private ObjectNode delivery(JsonNode p) {
        ObjectNode x = st.get("deliveries", s(p, "deliveryId"));
        if (x == null) throw new StandInServer.HttpError(404, "This delivery is invalid or was removed");
        return x;
    }

    private void deliveries() {
        on("deliveryHistory", (c, p) -> {
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode x : st.find("deliveries", x -> s(x, "driver").equals(c.id()))) l.add(deliveryOut(x));
            return ok("", "deliveries", arr(l));
        });
        Handler nearby = (c, p) -> {
            c.me();
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode x : st.find("deliveries", x -> s(x, "driver").isEmpty() && "pending".equals(s(x, "status")))) l.add(deliveryOut(x));
            return ok("", "deliveries", arr(l));
        };
        on("nearByDeliveries", nearby);
        on("getActiveDeliveires", nearby);
        on("getDeliveryById", (c, p) -> ok("", "delivery", deliveryOut(delivery(p))));
        on("changeDeliveryStatus", (c, p) -> {
            ObjectNode x = delivery(p);
            if (!s(x, "driver").isEmpty() && !s(x, "driver").equals(c.id())) return fail("This delivery was taken by another driver");
            x.put("driver", c.id());
            x.put("status", "accepted");
            x.set("accepted", o("time", Store.now()));
            return ok("Delivery accepted");
        });
        on("cancelDeliveryByDriver", (c, p) -> {
            ObjectNode x = delivery(p);
            x.remove("driver");
            x.put("status", "pending");
            return ok("Delivery declined");
        });
        on("deliveryInformation", (c, p) -> {
            ObjectNode x = delivery(p);
            if (!s(x, "driver").equals(c.id())) return fail("This delivery is not yours");
            Map<String, String> steps = new LinkedHashMap<>();
            steps.put("arrive", "arrived");
            steps.put("start", "started");
            steps.put("complete", "completed");
            steps.put("finish", "finished");
            steps.put("cancel", "cancelled");
            String status = steps.get(s(p, "statusCode"));
            if (status == null) return fail("Unknown delivery status " + s(p, "statusCode"));
            if (Arrays.asList("finished", "cancelled").contains(s(x, "status"))) return fail("This delivery was already " + s(x, "status"));
            x.put("status", status);
            x.set(status, o("time", Store.now()));
            if (status.equals("started")) x.put("startDate", Store.now());
            if (status.equals("finished")) x.put("endDate", Store.now());
            if (status.equals("cancelled")) x.put("jobCancelReason", s(p, "jobCancelReason"));
            if (!s(p, "image").isEmpty()) {
                if (!x.path("image").isArray()) x.set("image", Store.M.createArrayNode());
                ((ArrayNode) x.get("image")).add(st.saveBase64(s(p, "image")));
                x.put("imageType", b(p, "imageType") ? "signature" : "photo");
            }
            return ok("Delivery " + status, "delivery", deliveryOut(x));
        });
        on("deliveryFareReceipt", (c, p) -> ok("", "fare", delivery(p).path("fare")));
        on("newDeliveryDispute", (c, p) -> {
            delivery(p);
            if (s(p, "deliveryDisputeDescription").isEmpty()) return fail("Please describe the problem");
            st.put("deliveryDisputes", o("delivery", s(p, "deliveryId"), "company", s(p, "companyId"), "driver", c.id(),
                    "description", s(p, "deliveryDisputeDescription"), "status", "open"));
            return ok("Your problem report was sent");
        });
        on("getActiveBookings", (c, p) -> {
            c.me();
            return ok("", "jobs", arr(st.find("bookings", x -> s(x, "driver").isEmpty() && "pending".equals(s(x, "jobStatus")))));
        });
        on("myAdvanceBookings", (c, p) -> ok("", "jobs", arr(st.find("bookings", x -> s(x, "driver").equals(c.id())))));
        on("acceptBooking", (c, p) -> {
            ObjectNode x = st.get("bookings", s(p, "jobId"));
            if (x == null) return fail("This booking is invalid");
            if (!s(x, "driver").isEmpty()) return fail("This booking was taken by another driver");
            x.put("driver", c.id());
            x.put("jobStatus", "accepted");
            return ok("Booking accepted");
        });
        on("driverCallResponse", (c, p) -> {
            c.me();
            boolean accept = !"-1".equals(s(p, "etaTime"));
            st.put("callResponses", o("driver", c.id(), "client", s(p, "clientId"), "etaTime", s(p, "etaTime"), "accepted", accept));
            return ok(accept ? "The client was told you are coming in " + s(p, "etaTime") + " min" : "Call rejected");
        });
    }
}
