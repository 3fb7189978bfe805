/*
 * Part of the stand-in for the company's dispatch server (the server that commands the drivers'
 * devices), a plain stand-in that lets the app's code run: the REST paths under /api/, each
 * answered from the in-memory store in the shape the app parses.
 */
package backend;

import backend.StandInServer.HttpError;
import backend.StandInServer.Req;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Store.arr;
import static backend.Store.b;
import static backend.Store.d;
import static backend.Store.fail;
import static backend.Store.o;
import static backend.Store.ok;
import static backend.Store.s;

final class Rest {
    interface Handler {
        JsonNode handle(Req r, String[] g);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.handler = handler;
        }
    }

    /** User fields that requests may not set. */
    private static final String[] PROTECTED = {"_id", "password", "roles", "profileRole", "accountStatus", "driverCompany", "authToken", "backgroundAction"};
    private final List<Route> routes = new ArrayList<>();
    private final StandInServer server;
    private final Store st;
    final Trips trips;

    Rest(StandInServer server) {
        this.server = server;
        this.st = server.store;
        this.trips = new Trips(st);
        accounts();
        fleets();
        tripRoutes();
        records();
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, h));
    }

    JsonNode handle(Req r) {
        String path = r.path.replaceAll("/+", "/");
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        for (Route route : routes) {
            if (!route.method.equals(r.method)) continue;
            Matcher m = route.path.matcher(path);
            if (!m.matches()) continue;
            String[] g = new String[m.groupCount()];
            for (int i = 0; i < g.length; i++) g[i] = m.group(i + 1);
            JsonNode out = route.handler.handle(r, g);
            return out == null ? NullNode.getInstance() : out;
        }
        throw new HttpError(404, "Unknown path " + r.method + " " + r.path);
    }

    // ---------------------------------------------------------------- helpers

    private ObjectNode byId(String col, String id) {
        ObjectNode o = st.get(col, id);
        if (o == null) throw new HttpError(404, "Not found: " + id);
        return o;
    }

    private ObjectNode userByEmail(String email) {
        return st.first("users", u -> s(u, "email").equalsIgnoreCase(email.trim()));
    }

    /** Copies request fields into a document, and stored files (as URLs) under their part names. */
    private void merge(Req r, ObjectNode doc, String... skip) {
        List<String> no = java.util.Arrays.asList(skip);
        Iterator<Map.Entry<String, JsonNode>> it = r.body.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            if (!no.contains(e.getKey())) doc.set(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, List<String>> e : r.files.entrySet())
            if (!no.contains(e.getKey())) doc.put(e.getKey(), st.url(r.base(), e.getValue().get(0)));
    }

    private ObjectNode userWithStatus(ObjectNode u, String message) {
        ObjectNode o = st.userOut(u);
        o.put("success", true);
        o.put("message", message);
        return o;
    }

    private ObjectNode newDriver(Req r) {
        String email = s(r.body, "email");
        ObjectNode company = st.first("companies", c -> s(c, "code").equalsIgnoreCase(s(r.body, "driverCompanyCode")));
        // Pictures not sent yet stay absent: the app reads an absent picture as none.
        ObjectNode u = o("roles", Store.M.createArrayNode().add("driver"), "profileRole", "driver",
                "accountStatus", b(st.settings, "autoApproveDrivers") ? "active" : "pending",
                "status", Store.M.createArrayNode().add("offline"), "isBreakDue", false, "breakMessage", "", "fleet", "",
                "address", "", "isCard", false, "isBank", false,
                "backgroundAction", "", "rating", 5);
        merge(r, u, PROTECTED);
        u.put("email", email.toLowerCase());
        u.put("password", s(r.body, "password"));
        u.put("driverCompany", company == null ? s(st.first("companies", c -> true), "_id") : s(company, "_id"));
        if (s(u, "displayName").isEmpty()) u.put("displayName", (s(u, "firstName") + " " + s(u, "lastName")).trim());
        st.put("users", u);
        u.put("qrImageURL", "./files/qr-" + s(u, "_id"));
        return u;
    }

    private ObjectNode signIn(ObjectNode u) {
        String token = st.newToken();
        st.tokens.put(token, s(u, "_id"));
        u.put("authToken", token);
        u.put("lastLogin", Store.now());
        return ok("Signed in", "token", token, "user", st.userOut(u));
    }

    // ---------------------------------------------------------------- accounts

    private void accounts() {
        on("POST", "/api/auth/signin", (r, g) -> {
            ObjectNode u = userByEmail(s(r.body, "email"));
            if (u == null || !s(u, "password").equals(s(r.body, "password"))) return fail("Invalid email or password");
            if (s(u, "accountStatus").equalsIgnoreCase("inactive")) return fail("Your account is inactive. Please contact your company");
            return signIn(u);
        });
        on("POST", "/api/auth/forgot", (r, g) -> userByEmail(s(r.body, "email")) == null
                ? fail("No account uses this email") : ok("Password reset instructions were sent to " + s(r.body, "email")));
        on("POST", "/api/auth/signupdriver", (r, g) -> {
            if (s(r.body, "email").isEmpty()) {
                // The profile edit form posts only displayName / contactNumber here.
                ObjectNode u = r.user();
                merge(r, u, PROTECTED);
                return ok("Profile updated", "user", st.userOut(u));
            }
            if (userByEmail(s(r.body, "email")) != null) return fail("This email is already registered");
            if (!s(r.body, "driverCompanyCode").isEmpty()
                    && st.first("companies", c -> s(c, "code").equalsIgnoreCase(s(r.body, "driverCompanyCode"))) == null)
                return fail("Company does not exist");
            ObjectNode u = newDriver(r);
            return ok("Your account has been created", "user", st.userOut(u));
        });
        on("POST", "/api/drivers/onboard", (r, g) -> {
            ObjectNode u = userByEmail(s(r.body, "email"));
            if (u == null) u = newDriver(r);
            else merge(r, u, PROTECTED);
            return ok("Your profile was sent for approval", "user", st.userOut(u));
        });
        on("GET", "/api/users/me", (r, g) -> ok("", "user", st.userOut(r.user())));
        on("GET", "/api/drivers/isemail/(.+)", (r, g) -> userByEmail(g[0]) == null
                ? ok("Email is available") : fail("This email is already registered"));
        on("POST", "/api/companies/exist", (r, g) -> ok("", "isExist",
                st.first("companies", c -> s(c, "code").equalsIgnoreCase(s(r.body, "companyCode"))) != null));
        on("GET", "/api/companyselections/list", (r, g) -> {
            ArrayNode list = Store.M.createArrayNode();
            for (ObjectNode c : st.all("companyselections")) {
                String url = s(c, "url").isEmpty() ? "http://" + r.host : s(c, "url");
                list.add(o("_id", s(c, "_id"), "company", c, "selected", false, "url", url));
            }
            boolean show = b(st.settings, "showCompanySelection");
            return ok("", "show", show, "isShow", show, "companies", list);
        });
        on("GET", "/api/companies/active", (r, g) -> ok("", "companies", arr(st.all("companies"))));
        on("GET", "/api", (r, g) -> ok("Dispatch server is running"));
        on("GET", "/usa", (r, g) -> ok("usa"));
        on("POST", "/api/users/picture", (r, g) -> {
            ObjectNode u = r.user();
            for (List<String> f : r.files.values()) u.put("profileImageURL", st.url(r.base(), f.get(0)));
            merge(r, u, PROTECTED);
            return ok("Profile picture updated", "user", st.userOut(u));
        });
        on("POST", "/api/users/password", (r, g) -> {
            ObjectNode u = r.user();
            if (!s(u, "password").equals(s(r.body, "currentPassword"))) return fail("Current password is incorrect");
            if (s(r.body, "newPassword").length() < 6) return fail("The new password must have at least 6 characters");
            if (!s(r.body, "newPassword").equals(s(r.body, "verifyPassword"))) return fail("Passwords do not match");
            u.put("password", s(r.body, "newPassword"));
            return ok("Password changed");
        });
        on("POST", "/api/drivers/signature/([^/]+)", (r, g) -> {
            ObjectNode u = byId("users", g[0]);
            List<String> f = r.files.get("driverSignatureImage");
            if (f == null) return fail("No signature image was sent");
            u.put("driverSignatureImage", st.url(r.base(), f.get(0)));
            return ok("Signature saved", "driver", st.userOut(u));
        });
        on("POST", "/api/drivers/documents/([^/]+)", (r, g) -> {
            ObjectNode u = byId("users", g[0]);
            merge(r, u, PROTECTED);
            return ok("Documents updated", "driver", st.userOut(u));
        });
        Handler briefcase = (r, g) -> {
            r.user();
            ObjectNode doc = st.first("briefcases", x -> s(x, "driver").equals(g[0]));
            if (doc == null) doc = st.put("briefcases", o("driver", g[0], "company", s(st.get("users", g[0]), "driverCompany")));
            if (r.method.equals("POST")) merge(r, doc, "_id", "driver", "company");
            return doc;
        };
        on("GET", "/api/briefcases/documents/([^/]+)", briefcase);
        on("POST", "/api/briefcases/documents/([^/]+)", briefcase);
        on("GET", "/api/drivers/([^/]+)", (r, g) -> {
            r.user();
            return st.userOut(byId("users", g[0]));
        });
        on("PUT", "/api/drivers/([^/]+)", (r, g) -> {
            ObjectNode u = byId("users", g[0]);
            if (!s(r.user(), "_id").equals(g[0]) && !st.isDispatcher(r.user())) throw new HttpError(403, "Not allowed");
            merge(r, u, PROTECTED);
            return userWithStatus(u, "Profile updated");
        });
        Handler addDriver = (r, g) -> {
            ObjectNode me = r.user();
            String first = s(r.body, "firstName"), last = s(r.body, "lastName");
            String email = (first + "." + last).toLowerCase().replaceAll("[^a-z0-9.]", "");
            ObjectNode c = st.company(me);
            email = email + (st.col("users").size() + 1) + "@" + (s(c, "code").isEmpty() ? "drivers" : s(c, "code").toLowerCase()) + ".example";
            String password = st.newToken().substring(0, 8);
            ObjectNode u = o("roles", Store.M.createArrayNode().add("driver"), "profileRole", "driver", "accountStatus", "active",
                    "status", Store.M.createArrayNode().add("offline"), "isBreakDue", false, "breakMessage", "", "fleet", "",
                    "address", "", "backgroundAction", "");
            merge(r, u, PROTECTED);
            u.put("displayName", (first + " " + last).trim());
            u.put("email", email);
            u.put("password", password);
            u.put("driverCompany", s(me, "driverCompany"));
            st.put("users", u);
            u.put("qrImageURL", "./files/qr-" + s(u, "_id"));
            // A new account shows the default picture until the driver uploads one.
            u.put("profileImageURL", st.url(r.base(), "files/seed-profile"));
            return ok("Driver added", "driver", o("_id", s(u, "_id"), "legalName", s(u, "legalName"), "email", email, "password", password));
        };
        on("POST", "/api/drivers/dispatcher", addDriver);
        on("POST", "/api/drivers/dispatcherwithimages", addDriver);
    }

    // ---------------------------------------------------------------- fleets

    ObjectNode fleetOut(ObjectNode f, boolean withDriver) {
        ObjectNode o = o();
        for (String k : new String[]{"_id", "driverCarNumber", "driverCarModel", "driverCarColor", "driverCar", "vin", "setiDecall",
                "tagMessage", "vehicleTrackingNumber"}) o.put(k, s(f, k));
        o.put("realOdometer", (int) d(f, "realOdometer"));
        o.put("projectedOdometer", (int) d(f, "projectedOdometer"));
        ObjectNode u = st.get("users", s(f, "driver"));
        if (withDriver && u != null) {
            ObjectNode dr = st.person(s(u, "_id"));
            Store.copy(u, dr, "firstName", "lastName", "email", "status", "driverCar", "driverCarNumber", "driverCarModel",
                    "driverCarColor", "latitude", "longitude", "rating", "accountStatus", "roles");
            o.set("driver", dr);
        }
        return o;
    }

    ObjectNode selectFleet(ObjectNode user, String fleetId, double odometer) {
        ObjectNode f = st.get("fleets", fleetId);
        if (f == null || !s(f, "company").equals(s(user, "driverCompany")))
            return fail("Invalid vehicle: no vehicle of your company has this code");
        if (odometer > 0 && odometer < d(f, "realOdometer"))
            return fail("The odometer reading is lower than the vehicle's last reading (" + (int) d(f, "realOdometer") + ")");
        String prev = s(f, "driver");
        if (!prev.isEmpty() && !prev.equals(s(user, "_id"))) {
            ObjectNode p = st.get("users", prev);
            if (p != null) {
                p.put("fleet", "");
                p.put("backgroundAction", "fleetOvertaken");
            }
        }
        ObjectNode old = st.get("fleets", s(user, "fleet"));
        if (old != null && old != f) old.putNull("driver");
        f.put("driver", s(user, "_id"));
        if (odometer > 0) {
            f.put("lastOdometer", (int) d(f, "realOdometer"));
            f.put("realOdometer", (int) odometer);
        }
        user.put("fleet", fleetId);
        for (String k : new String[]{"driverCar", "driverCarColor", "driverCarModel", "driverCarNumber", "setiDecall"}) user.put(k, s(f, k));
        return ok("Vehicle selected", "fleet", fleetOut(f, false));
    }

    private String fleetIdOf(Req r) {
        if (!s(r.body, "fleetId").isEmpty()) return s(r.body, "fleetId");
        return r.raw.startsWith("{") ? "" : r.raw.replace("\"", "").trim();
    }

    private void fleets() {
        on("POST", "/api/fleets/all", (r, g) -> {
            ObjectNode u = r.user();
            String id = fleetIdOf(r);
            if (!id.isEmpty()) return selectFleet(u, id, d(r.body, "realOdometer"));
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode f : st.find("fleets", f -> s(f, "company").equals(s(u, "driverCompany")))) list.add(fleetOut(f, true));
            return ok("", "fleets", arr(list));
        });
        on("POST", "/api/fleets/getfleetInfo", (r, g) -> {
            r.user();
            ObjectNode f = st.get("fleets", fleetIdOf(r));
            return f == null ? fail("No such vehicle") : ok("", "fleet", fleetOut(f, false));
        });
        on("GET", "/api/fleets/currentfleet", (r, g) -> {
            ObjectNode f = st.get("fleets", s(r.user(), "fleet"));
            return f == null ? fail("No vehicle selected") : ok("", "fleet", fleetOut(f, true));
        });
        on("POST", "/api/fleets/assignfleet", (r, g) -> {
            r.user();
            return selectFleet(byId("users", s(r.body, "driverId")), s(r.body, "fleetId"), d(r.body, "realOdometer"));
        });
        on("POST", "/api/fleets/dispatcher", (r, g) -> {
            ObjectNode f = o("company", s(r.user(), "driverCompany"), "status", "active", "driverCar", "Sedan");
            merge(r, f, "_id", "company");
            f.put("realOdometer", (int) d(r.body, "realOdometer"));
            st.put("fleets", f);
            f.put("qrImageURL", "./files/qr-" + s(f, "_id"));
            return ok("Vehicle added", "fleet", fleetOut(f, false));
        });
        on("GET", "/api/fleets/driver", (r, g) -> st.get("fleets", s(r.user(), "fleet")));
        on("POST", "/api/fleets/driver", (r, g) -> {
            ObjectNode u = r.user();
            ObjectNode f = o("company", s(u, "driverCompany"), "status", "active");
            merge(r, f, "_id", "company", "driver");
            f.put("realOdometer", (int) d(r.body, "realOdometer"));
            st.put("fleets", f);
            f.put("qrImageURL", "./files/qr-" + s(f, "_id"));
            selectFleet(u, s(f, "_id"), 0);
            return f;
        });
        on("PUT", "/api/fleets/([^/]+)", (r, g) -> {
            r.user();
            ObjectNode f = byId("fleets", g[0]);
            merge(r, f, "_id", "company", "driver");
            if (r.body.has("realOdometer")) f.put("realOdometer", (int) d(r.body, "realOdometer"));
            return f;
        });
    }

    // ---------------------------------------------------------------- trips

    private ObjectNode jobOrAssign(String id) {
        ObjectNode j = st.get("jobs", id);
        if (j != null) return j;
        ObjectNode a = st.get("assigns", id);
        return a == null ? null : st.get("jobs", s(a, "job"));
    }

    private void tripRoutes() {
        on("POST", "/api/assigns", (r, g) -> {
            ObjectNode me = r.user();
            ObjectNode a = trips.newAssign(me, r.body, s(r.body, "driver"));
            for (JsonNode leg : r.body.path("tripLegs")) {
                ObjectNode legBody = r.body.deepCopy();
                legBody.remove("tripLegs");
                legBody.remove("appointmentTime");
                legBody.setAll((ObjectNode) leg);
                trips.newAssign(me, legBody, s(r.body, "driver")).put("isLegB", true);
            }
            server.push(s(me, "_id"), "createDispatchTrip", ok("Trip " + s(a, "tripId") + " created"));
            // A corporate account's trip waits for the company's dispatchers to acknowledge it.
            if ("cooperate".equals(s(a, "jobType")))
                for (ObjectNode d : st.find("users", u -> st.isDispatcher(u) && s(u, "driverCompany").equals(s(a, "company"))))
                    server.push(s(d, "_id"), "corporateRequestNotifications", ok("New corporate request: trip " + s(a, "tripId"), "assignId", s(a, "_id")));
            // The driver given the new trip is called with it (accept starts it).
            if (!s(a, "driver").isEmpty()) server.push(s(a, "driver"), "assignJobNotifications", trips.assignOut(a, "driver"));
            return trips.assignOut(a, "driver");
        });
        on("PUT", "/api/assigns/getmanifesttrips", (r, g) -> ok("", "assigns", arr(trips.manifest(r.user()))));
        // A member's advance booking (from the member's app), open to every driver until one accepts it.
        on("POST", "/api/bookings", (r, g) -> {
            if (!r.body.path("client").isObject()) return fail("The booking has no client");
            ObjectNode b = o("__v", "0", "jobType", "advance", "jobCarType", "Standard", "jobOriginAddress", "",
                    "jobDestinationAddress", "", "jobOriginLatitude", "0", "jobOriginLongitude", "0",
                    "jobDestinationLatitude", 0, "jobDestinationLongitude", 0, "passengerNumber", "1", "jobFee", "0",
                    "jobTip", "0", "jobWaitTime", "0", "etaTime", "", "jobCancelBy", "", "jobCancelReason", "",
                    "jobCompleteTime", "", "jobPickUpTime", Store.now(), "jobStartTime", "");
            merge(r, b, "_id", "driver", "jobStatus", "created");
            b.put("jobStatus", "pending");
            return st.put("bookings", b);
        });
        on("GET", "/api/assigns/corporate", (r, g) -> {
            ObjectNode me = r.user();
            String q = r.q("displayName").toLowerCase();
            Map<String, ObjectNode> members = new LinkedHashMap<>();
            for (ObjectNode a : st.find("assigns", a -> s(a, "company").equals(s(me, "driverCompany")))) {
                String name = s(a.path("priorityClient"), "displayName");
                if (name.isEmpty() || !name.toLowerCase().contains(q)) continue;
                ObjectNode m = members.computeIfAbsent(name, k -> o("_id", k, "total", 0, "medicaid", 0, "optum", 0, "other", 0,
                        "privatePay", 0, "billFacility", 0, "trips", Store.M.createArrayNode()));
                m.put("total", m.get("total").asInt() + 1);
                String type = s(a, "companyType").toLowerCase();
                String key = type.contains("medicaid") ? "medicaid" : type.contains("optum") ? "optum" : type.isEmpty() ? "privatePay"
                        : type.contains("facility") ? "billFacility" : "other";
                m.put(key, m.get(key).asInt() + 1);
                ObjectNode j = st.get("jobs", s(a, "job"));
                ((ArrayNode) m.get("trips")).add(j != null ? trips.jobOut(j) : trips.assignOut(a, "driver"));
            }
            return arr(members.values());
        });
        on("POST", "/api/assigns/markcompleted", (r, g) -> {
            r.user();
            ObjectNode a = byId("assigns", s(r.body, "_id"));
            a.put("status", "completed");
            a.put("isCompleted", true);
            return trips.assignOut(a, "dispatch");
        });
        on("POST", "/api/assigns/selectedtrips", (r, g) -> {
            r.user();
            JsonNode ids = r.body.has("trips") ? r.body.get("trips") : r.body.path("assignIds");
            int n = 0;
            for (JsonNode id : ids) {
                ObjectNode a = st.get("assigns", id.isObject() ? s(id, "_id") : id.asText());
                if (a == null) continue;
                trips.assign(a, s(r.body, "driver"));
                n++;
            }
            return ok(n + " trips forwarded");
        });
        on("GET", "/api/assigns/clonetrip/([^/]+)", (r, g) -> {
            r.user();
            ObjectNode a = byId("assigns", g[0]).deepCopy();
            a.remove("_id");
            a.remove("job");
            a.remove("created");
            a.remove("createdAt");
            a.put("isClone", true);
            a.put("readySince", "");
            a.put("isReadyForPickup", false);
            st.put("assigns", a);
            trips.assign(a, null);
            return ok("Trip cloned", "assign", trips.assignOut(a, "dispatch"));
        });
        on("POST", "/api/assigns/jobbyid", (r, g) -> {
            r.user();
            ObjectNode j = jobOrAssign(s(r.body, "jobId"));
            if (j == null) return fail("No such trip");
            String img = st.url(r.base(), st.saveBase64(s(r.body, "associateImage")));
            j.put("associateImage", img);
            j.put("associateImageType", s(r.body, "associateImageType"));
            ObjectNode a = st.get("assigns", s(j, "assign"));
            if (a != null) a.put("associateImage", img);
            return ok("Image saved");
        });
        on("GET", "/api/medicaltypes", (r, g) -> {
            r.user();
            String state = r.q("state");
            List<ObjectNode> l = st.find("medicaltypes", m -> s(m, "state").isEmpty() || state.isEmpty() || s(m, "state").equalsIgnoreCase(state));
            return o("success", true, "medicalTypes", arr(l), "mins", st.settings.path("medicalMins"));
        });
        on("POST", "/api/medicaltypes", (r, g) -> {
            r.user();
            ObjectNode j = jobOrAssign(s(r.body.path("trip"), "_id"));
            if (j == null) throw new HttpError(404, "No such trip");
            j.set("dropType", r.body);
            return ok("Drop type saved");
        });
        Handler assistance = (r, g) -> {
            ObjectNode u = r.user();
            String jobId = g.length > 0 ? g[0] : s(r.body, "jobId");
            ObjectNode j = jobOrAssign(jobId);
            if (j == null) throw new HttpError(404, "No such trip");
            st.put("tripassistances", o("job", jobId, "driver", s(u, "_id"), "displayName", s(r.body, "displayName"),
                    "contactNumber", s(r.body, "contactNumber"), "company", s(u, "driverCompany")));
            j.put("isTripAssistance", false);
            return ok("Return assistance requested");
        };
        on("POST", "/api/tripassistances", assistance);
        on("POST", "/api/tripassistances([^/]+)", assistance);
        on("POST", "/api/jobs/invoice/([^/]+)", (r, g) -> {
            ObjectNode u = r.user();
            if (jobOrAssign(g[0]) == null) throw new HttpError(404, "No such trip");
            String to = s(r.body, "email").isEmpty() ? s(u, "email") : s(r.body, "email");
            st.put("invoices", o("job", g[0], "email", to, "driver", s(u, "_id")));
            return ok("The invoice was sent to " + to);
        });
        on("POST", "/api/companies/review/([^/]+)", (r, g) -> {
            ObjectNode review = o("company", g[0], "driver", s(r.user(), "_id"));
            merge(r, review, "_id");
            st.put("reviews", review);
            return ok("A review request was sent to the member");
        });
        on("GET", "/api/brokersettings/ctc", (r, g) -> {
            r.user();
            return arr(st.find("ctctrips", c -> !b(c, "claimed")));
        });
        on("PUT", "/api/brokersettings/ctc", (r, g) -> {
            ObjectNode me = r.user();
            String leg = s(r.body, "TripLegId").isEmpty() ? s(r.body, "tripLegId") : s(r.body, "TripLegId");
            ObjectNode c = st.first("ctctrips", x -> s(x, "TripLegId").equals(leg) || s(x, "_id").equals(leg));
            if (c == null || b(c, "claimed")) return fail("This trip is no longer available");
            c.put("claimed", true);
            ObjectNode a = trips.newAssign(me, o("tripId", s(c, "ReservationNumber"), "companyType", "ctc",
                    "jobOriginAddress", s(c, "PickupAddress"), "jobOriginLatitude", d(c, "PULatitude"), "jobOriginLongitude", d(c, "PULongitude"),
                    "jobDestinationAddress", s(c, "DropoffAddress"), "jobDestinationLatitude", d(c, "DOLatitude"),
                    "jobDestinationLongitude", d(c, "DOLongitude"), "scheduleTime", s(c, "PickupTime"), "appointmentTime", s(c, "AppointmentTime"),
                    "tripRequirement", s(c, "LevelOfService"), "priorityClient", o("displayName", s(c, "MemberName"), "clientId", s(c, "MemberId"))), null);
            return ok("Trip " + s(a, "tripId") + " claimed");
        });
        on("GET", "/api/cooperates", (r, g) -> {
            ObjectNode me = r.user();
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode c : st.find("cooperates", c -> s(c, "company").equals(s(me, "driverCompany")))) {
                ObjectNode x = c.deepCopy();
                x.put("id", s(c, "_id"));
                l.add(x);
            }
            return arr(l);
        });
        on("GET", "/api/addonservices/corporate", (r, g) -> {
            r.user();
            ObjectNode c = st.get("cooperates", r.q("cooperate"));
            return ok("", "addonServices", c == null ? Store.M.createArrayNode() : c.path("addonServices"));
        });
        on("GET", "/api/fwas", (r, g) -> {
            r.user();
            return arr(st.find("fwas", f -> (r.q("assign").isEmpty() || s(f, "assign").equals(r.q("assign")))
                    && (r.q("job").isEmpty() || s(f, "job").equals(r.q("job")) || s(f, "assign").equals(r.q("assign")))));
        });
        on("POST", "/api/fwas", (r, g) -> {
            ObjectNode f = o("driver", s(r.user(), "_id"));
            merge(r, f, "_id");
            ObjectNode a = st.get("assigns", s(f, "assign"));
            if (a != null) f.put("job", s(a, "job"));
            st.put("fwas", f);
            return ok("Snapshot saved");
        });
        on("POST", "/api/snapshots/driver", (r, g) -> {
            ObjectNode u = r.user();
            for (List<String> files : r.files.values())
                for (String f : files) {
                    ObjectNode snap = o("driver", s(u, "_id"), "type", s(r.body, "type").isEmpty() ? "snapshot" : s(r.body, "type"),
                            "mediaURL", st.url(r.base(), f));
                    st.put("snapshots", snap);
                }
            return ok("Uploaded");
        });
        on("GET", "/api/snapshots", (r, g) -> {
            r.user();
            return arr(st.find("snapshots", x -> r.q("driver").isEmpty() || s(x, "driver").equals(r.q("driver"))));
        });
        on("GET", "/api/protips", (r, g) -> {
            r.user();
            return arr(st.all("protips"));
        });
        // What other parties send: a rider's call to a driver and the rider's answer to the driver's ETA.
        on("POST", "/api/standin/riderCall", (r, g) -> {
            if (st.get("users", s(r.body, "driver")) == null) return fail("No such driver");
            ObjectNode call = st.put("riderCalls", o("driver", s(r.body, "driver"), "displayName", s(r.body, "displayName"),
                    "sourceAddress", s(r.body, "sourceAddress"), "latitude", d(r.body, "latitude"), "longitude", d(r.body, "longitude"),
                    "destinationAddress", s(r.body, "destinationAddress"), "status", "calling"));
            server.push(s(call, "driver"), "callDriver", o("clientId", s(call, "_id"), "clientSocketId", "", "latitude", d(call, "latitude"),
                    "longitude", d(call, "longitude"), "sourceAddress", s(call, "sourceAddress")));
            return ok("Calling the driver", "call", call);
        });
        on("POST", "/api/standin/riderCallAnswer", (r, g) -> {
            ObjectNode call = st.get("riderCalls", s(r.body, "clientId"));
            if (call == null) return fail("No such call");
            ObjectNode offer = st.first("callResponses", x -> s(x, "client").equals(s(call, "_id")) && b(x, "accepted"));
            if (offer == null) return fail("The driver has not offered an ETA");
            ObjectNode driver = st.get("users", s(call, "driver"));
            call.put("status", b(r.body, "accept") ? "accepted" : "declined");
            if (!b(r.body, "accept")) {
                server.push(s(driver, "_id"), "clientCallResponse", ok("The rider declined your ETA", "isAccept", false, "dispatch", o("_id", s(call, "_id"))));
                return ok("Declined");
            }
            ObjectNode a = trips.newAssign(driver, o("jobType", "hail", "jobOriginAddress", s(call, "sourceAddress"),
                    "jobOriginLatitude", d(call, "latitude"), "jobOriginLongitude", d(call, "longitude"),
                    "jobDestinationAddress", s(call, "destinationAddress"), "priorityClient", o("displayName", s(call, "displayName"))), s(driver, "_id"));
            ObjectNode j = trips.startJob(a, driver, d(driver, "latitude"), d(driver, "longitude"));
            server.push(s(driver, "_id"), "clientCallResponse", ok("The rider accepted your ETA", "isAccept", true,
                    "dispatch", trips.jobOut(j), "realOdometer", (int) d(j, "realOdometer")));
            return ok("Accepted", "jobId", s(j, "_id"));
        });
        // A sender posts a delivery (offered to the given driver, else to every driver) or withdraws it.
        on("POST", "/api/standin/delivery", (r, g) -> {
            ObjectNode x = r.body.deepCopy();
            x.remove("driver");
            x.put("status", "pending");
            if (!x.has("image")) x.set("image", Store.M.createArrayNode());
            st.put("deliveries", x);
            ObjectNode push = ok("New delivery: " + s(x, "title"), "type", s(x, "status"), "deliveries", arr(java.util.Collections.singletonList(server.events.deliveryOut(x))));
            for (ObjectNode u : st.find("users", u -> !st.isDispatcher(u) && (s(r.body, "driver").isEmpty() || s(u, "_id").equals(s(r.body, "driver")))))
                server.push(s(u, "_id"), "newDeliveryAvailable", push);
            return ok("Delivery posted", "delivery", x);
        });
        on("POST", "/api/standin/deliveryCancel", (r, g) -> {
            ObjectNode x = st.get("deliveries", s(r.body, "deliveryId"));
            if (x == null) return fail("No such delivery");
            if (java.util.Arrays.asList("finished", "cancelled").contains(s(x, "status"))) return fail("This delivery was already " + s(x, "status"));
            x.put("status", "cancelled");
            x.put("jobCancelReason", s(r.body, "reason"));
            x.set("cancelled", o("time", Store.now()));
            server.push(s(x, "driver"), "deliveryInformation", ok("The sender cancelled this delivery: " + s(r.body, "reason"), "delivery", server.events.deliveryOut(x)));
            return ok("Delivery cancelled");
        });
    }

    // ---------------------------------------------------------------- inspections, timesheet, reports, maintenance

    private ObjectNode currentTimeline(ObjectNode u) {
        ObjectNode cur = null;
        for (ObjectNode t : st.find("timelines", t -> s(t, "driver").equals(s(u, "_id")) && s(t, "checkout").isEmpty())) cur = t;
        return cur;
    }

    private void records() {
        on("PUT", "/api/vehicleinspections", (r, g) -> {
            r.user();
            for (List<String> f : r.files.values()) return o("success", true, "location", st.url(r.base(), f.get(0)));
            throw new HttpError(400, "No file was sent");
        });
        on("GET", "/api/vehicleinspections", (r, g) -> {
            r.user();
            return arr(st.find("vehicleinspections", x -> r.q("fleet").isEmpty() || s(x, "fleet").equals(r.q("fleet"))));
        });
        on("POST", "/api/vehicleinspections", (r, g) -> {
            ObjectNode x = o("company", s(r.user(), "driverCompany"), "driver", s(r.user(), "_id"));
            merge(r, x, "_id");
            st.put("vehicleinspections", x);
            return ok("Inspection saved", "inspection", x);
        });
        on("PUT", "/api/vehicleinspections/([^/]+)", (r, g) -> {
            r.user();
            ObjectNode x = byId("vehicleinspections", g[0]);
            merge(r, x, "_id");
            x.put("updatedAt", Store.now());
            return ok("Inspection updated", "inspection", x);
        });
        on("GET", "/api/vehciledailyinspections/current", (r, g) -> {
            ObjectNode u = r.user();
            ZoneId zone = Store.zone(st.company(u));
            String today = LocalDate.now(zone).toString();
            ObjectNode cur = null;
            for (ObjectNode x : st.find("dailyinspections", x -> s(x, "driver").equals(s(u, "_id"))
                    && (r.q("fleet").isEmpty() || s(x, "fleet").equals(r.q("fleet"))) && Store.day(s(x, "created"), zone).equals(today))) cur = x;
            return cur;
        });
        on("POST", "/api/vehciledailyinspections", (r, g) -> {
            ObjectNode u = r.user();
            ObjectNode x = o("driver", s(u, "_id"), "company", s(u, "driverCompany"));
            merge(r, x, "_id", "driver");
            st.put("dailyinspections", x);
            ObjectNode f = st.get("fleets", s(x, "fleet"));
            if (f != null && d(x, "odmReading") > d(f, "realOdometer")) f.put("realOdometer", (int) d(x, "odmReading"));
            return ok("Checklist saved", "inspection", x);
        });
        on("PUT", "/api/vehciledailyinspections/([^/]+)", (r, g) -> {
            r.user();
            ObjectNode x = byId("dailyinspections", g[0]);
            merge(r, x, "_id", "driver");
            ObjectNode f = st.get("fleets", s(x, "fleet"));
            if (f != null && d(x, "odmEndReading") > d(f, "realOdometer")) f.put("realOdometer", (int) d(x, "odmEndReading"));
            return x;
        });

        on("GET", "/api/timelines/current", (r, g) -> {
            ObjectNode u = r.user();
            ZoneId zone = Store.zone(st.company(u));
            // The open shift, else today's finished one: the app shows the day as done.
            String day = Store.day(r.q("startDate").isEmpty() ? Store.now() : r.q("startDate"), zone);
            if (r.q("startDate").isEmpty() && currentTimeline(u) != null) return currentTimeline(u);
            return st.first("timelines", t -> s(t, "driver").equals(s(u, "_id")) && Store.day(s(t, "checkin"), zone).equals(day));
        });
        on("POST", "/api/timelines", (r, g) -> {
            ObjectNode u = r.user();
            ObjectNode t = currentTimeline(u);
            if (r.body.has("checkin")) {
                if (t != null) return t;
                return st.put("timelines", o("driver", s(u, "_id"), "company", s(u, "driverCompany"), "checkin", s(r.body, "checkin"),
                        "checkout", "", "status", "active", "label", "Time In", "hours", "0", "breaks", Store.M.createArrayNode(),
                        "workTimeInMillis", 0, "breakTimeInMillis", 0, "restTaken", 0, "restDue", 0, "mealTaken", 0, "mealDue", 0,
                        "ack", "", "reason", "", "breakSource", false));
            }
            if (t == null) throw new HttpError(400, "You are not timed in");
            if (r.body.has("checkout")) {
                merge(r, t, "_id", "driver", "company", "breaks");
                t.put("status", "completed");
            } else if (r.body.has("break")) {
                JsonNode br = r.body.get("break");
                ArrayNode breaks = (ArrayNode) t.get("breaks");
                ObjectNode last = breaks.size() > 0 ? (ObjectNode) breaks.get(breaks.size() - 1) : null;
                ObjectNode target;
                if ("approved".equals(s(br, "status")) && last != null && "open".equals(s(last, "status"))) target = last;
                else {
                    target = o("_id", st.newId(), "source", "driver");
                    breaks.add(target);
                }
                target.setAll((ObjectNode) br);
                // A requested break carries its status on the timeline only.
                target.put("status", s(br, "status").isEmpty() ? s(r.body, "status") : s(br, "status"));
                target.put("action", s(target, "status"));
                target.put("updatedAt", Store.now());
                t.put("breakTimeInMillis", (long) d(t, "breakTimeInMillis") + (long) d(br, "duration"));
                if (s(br, "status").equals("rest")) t.put("restTaken", (int) d(t, "restTaken") + 1);
                if (s(br, "status").equals("approved") && !s(br, "stop").isEmpty()) t.put("mealTaken", (int) d(t, "mealTaken") + 1);
                t.put("status", s(r.body, "status"));
                t.put("label", s(br, "label"));
            } else merge(r, t, "_id", "driver", "company");
            t.put("updatedAt", Store.now());
            return t;
        });
        on("PUT", "/api/timelines/([^/]+)", (r, g) -> {
            r.user();
            ObjectNode t = byId("timelines", g[0]);
            merge(r, t, "_id", "driver", "company");
            return t;
        });
        on("GET", "/api/timelines", (r, g) -> {
            ObjectNode u = r.user();
            ZoneId zone = Store.zone(st.company(u));
            String from = r.q("startDate").isEmpty() ? "" : Store.day(r.q("startDate"), zone);
            String to = r.q("endDate").isEmpty() ? "9999" : Store.day(r.q("endDate"), zone);
            Map<String, ObjectNode> days = new LinkedHashMap<>();
            for (ObjectNode t : trips.sorted(st.find("timelines", t -> s(t, "driver").equals(s(u, "_id"))), "checkin")) {
                String day = Store.day(s(t, "checkin"), zone);
                if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
                ObjectNode e = days.computeIfAbsent(day, k -> o("_id", k, "totalDays", "1", "jobs", Store.M.createArrayNode(),
                        "workTimeInMillis", 0L, "breakTimeInMillis", 0L));
                ((ArrayNode) e.get("jobs")).add(t);
                long work = (long) d(t, "workTimeInMillis");
                if (work == 0 && !s(t, "checkout").isEmpty())
                    work = Store.time(s(t, "checkout")).toEpochMilli() - Store.time(s(t, "checkin")).toEpochMilli() - (long) d(t, "breakTimeInMillis");
                e.put("workTimeInMillis", e.get("workTimeInMillis").asLong() + work);
                e.put("breakTimeInMillis", e.get("breakTimeInMillis").asLong() + (long) d(t, "breakTimeInMillis"));
                e.put("totalHours", String.format("%.2f", e.get("workTimeInMillis").asLong() / 3600000.0));
            }
            return arr(days.values());
        });
        on("GET", "/api/timelines/([^/]+)", (r, g) -> {
            r.user();
            return byId("timelines", g[0]);
        });
        on("GET", "/api/ammendments", (r, g) -> {
            ObjectNode u = r.user();
            return arr(st.find("ammendments", a -> s(a, "driver").equals(s(u, "_id"))));
        });
        on("POST", "/api/ammendments", (r, g) -> {
            ObjectNode u = r.user();
            if (st.get("timelines", s(r.body, "timelineId")) == null && !r.body.has("timeline")) return fail("No such timeline");
            ObjectNode a = o("driver", s(u, "_id"), "company", s(u, "driverCompany"), "status", "pending");
            merge(r, a, "_id", "driver", "company", "status");
            st.put("ammendments", a);
            return ok("Amendment request sent");
        });

        on("GET", "/api/accidentalreports", (r, g) -> {
            ObjectNode u = r.user();
            return arr(st.find("accidentalreports", a -> s(a, "driver").equals(s(u, "_id"))));
        });
        on("GET", "/api/accidentalreports/([^/]+)", (r, g) -> {
            r.user();
            return byId("accidentalreports", g[0]);
        });
        on("POST", "/api/accidentalreports", (r, g) -> {
            ObjectNode u = r.user();
            ObjectNode a = o("driver", s(u, "_id"), "company", s(u, "driverCompany"), "fleet", s(u, "fleet"), "step", "1",
                    "witnessess", Store.M.createArrayNode(), "accidentScenes", Store.M.createArrayNode(),
                    "ownVehicle", Store.M.createArrayNode(), "otherScenes", Store.M.createArrayNode(), "passengerInVehicle", Store.M.createArrayNode());
            merge(r, a, "_id", "driver");
            a.put("step", s(a, "step"));
            ObjectNode j = jobOrAssign(s(a, "job"));
            if (j != null) a.put("trackId", s(j, "trackId"));
            return st.put("accidentalreports", a);
        });
        on("PUT", "/api/accidentalreports/([^/]+)", (r, g) -> {
            r.user();
            ObjectNode a = byId("accidentalreports", g[0]);
            merge(r, a, "_id", "driver");
            a.put("step", s(a, "step"));
            a.put("updatedAt", Store.now());
            return a;
        });
        on("POST", "/api/accidentalreports/([^/]+)", (r, g) -> {
            r.user();
            ObjectNode a = byId("accidentalreports", g[0]);
            if (r.body.has("step")) a.put("step", s(r.body, "step"));
            for (Map.Entry<String, List<String>> e : r.files.entrySet()) {
                if (!a.has(e.getKey()) || !a.get(e.getKey()).isArray()) a.set(e.getKey(), Store.M.createArrayNode());
                for (String f : e.getValue()) ((ArrayNode) a.get(e.getKey())).add(st.url(r.base(), f));
            }
            a.put("updatedAt", Store.now());
            return a;
        });
        on("GET", "/api/generateaccidentalreports/([^/]+)", (r, g) -> {
            r.user();
            ObjectNode a = byId("accidentalreports", g[0]);
            String type = r.q("reportType").isEmpty() ? "nemt" : r.q("reportType");
            a.put("generated", type);
            return ok("The " + type + " report was generated and sent to your company", "url", r.base() + "api/accidentalreports/" + g[0]);
        });
        on("POST", "/api/grievances", (r, g) -> {
            ObjectNode u = r.user();
            if (s(r.body, "comments").isEmpty()) throw new HttpError(400, "Please describe what happened");
            ObjectNode x = o("driver", s(u, "_id"), "company", s(u, "driverCompany"));
            merge(r, x, "_id", "driver");
            st.put("grievances", x);
            return ok("Report submitted");
        });
        on("GET", "/api/grievances", (r, g) -> {
            ObjectNode u = r.user();
            return arr(st.find("grievances", x -> s(x, "company").equals(s(u, "driverCompany")) && (st.isDispatcher(u) || s(x, "driver").equals(s(u, "_id")))));
        });

        on("GET", "/api/maintenances", (r, g) -> {
            ObjectNode u = r.user();
            List<ObjectNode> l = new ArrayList<>();
            for (ObjectNode m : st.find("maintenances", m -> s(m, "company").equals(s(u, "driverCompany"))
                    && (st.isDispatcher(u) || s(m, "driver").equals(s(u, "_id"))))) {
                ObjectNode x = m.deepCopy();
                ObjectNode f = st.get("fleets", s(m, "fleet"));
                if (f != null) x.set("fleet", fleetOut(f, false));
                else x.remove("fleet");
                l.add(x);
            }
            return ok("", "maintenances", arr(l));
        });
        on("POST", "/api/maintenances", (r, g) -> {
            ObjectNode u = r.user();
            ObjectNode m = o("driver", s(u, "_id"), "company", s(u, "driverCompany"), "fleet", s(u, "fleet"),
                    "maintenanceservice", Store.M.createArrayNode());
            merge(r, m, "_id", "driver", "company");
            // A service record's services come as one JSON text part.
            if (m.path("maintenanceservice").isTextual()) {
                try {
                    m.set("maintenanceservice", Store.M.readTree(s(m, "maintenanceservice")));
                } catch (java.io.IOException e) {
                    throw new HttpError(400, "Bad services: " + e.getMessage());
                }
            }
            m.put("cost", d(m, "cost"));
            for (String f : new String[]{"odometer", "nextOdometer"}) if (m.has(f)) m.put(f, (int) d(m, f));
            st.put("maintenances", m);
            return ok("Expense saved");
        });
        on("GET", "/api/maintenances/services", (r, g) -> ok("", "maintenances", arr(st.all("maintenanceservices"))));
    }
}
