/* Part of the backend replacement (stubs/server): venues and their areas (read from venues.json
 * beside the server, with the pictures it names), venue lists by filter and distance, ratings
 * and error reports. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads venues.json when registered, keeps the last registered instance for get(), copies every
 * picture the venues name into the store's files, and seeds the ratings list from the file's
 * scores before adding its routes. Venue answers are deep copies of the JSON with two values
 * added: the haversine distance from the request's point and the average rating rounded to one
 * decimal. Venue lists filter by name substring, sport, area and a distance greater than
 * lastdistanceDouble, sort nearest first, and return at most ten, with isFinish 1 when no more
 * remain. Rating pages walk scores newest first, below lastId when one is given, and error reports
 * are only appended to reports.
 */
public class VenueModule implements Module {
    private static final int PAGE_SIZE = 10;
    private static VenueModule instance;

    private JsonObject data;
    /** Ratings, newest last: the SpaceTypeScoreVo shape. */
    public final List<Map<String, Object>> scores = new CopyOnWriteArrayList<Map<String, Object>>();
    /** Error reports as sent: spaceTypeId, errorType, errorMesssage, userId. */
    public final List<Map<String, Object>> reports = new CopyOnWriteArrayList<Map<String, Object>>();

    /** The venue area of the running server. */
    public static VenueModule get() {
        return instance;
    }

    @Override
    public void register(StubServer server) {
        instance = this;
        data = new Gson().fromJson(new InputStreamReader(resource("venues.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement v : data.getAsJsonArray("venues")) {
            for (JsonElement image : v.getAsJsonObject().getAsJsonArray("spaceTypeImageList")) {
                String key = image.getAsJsonObject().get("spaceTypeImageUrl").getAsString();
                try {
                    server.store.files.put(key, StubServer.readAll(resource(key)));
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        for (JsonElement s : data.getAsJsonArray("scores")) {
            JsonObject seed = s.getAsJsonObject();
            Map<String, Object> user = new LinkedHashMap<String, Object>();
            user.put("nickName", seed.get("nickName").getAsString());
            addScore(server.store, seed.get("spaceTypeId").getAsLong(), seed.get("spaceTypeScore").getAsInt(),
                    seed.get("spaceTypeScoreComment").getAsString(), seed.get("insertTime").getAsLong(), user);
        }
        server.route("/venue/getVenueInfoList", this::list);
        server.route("/venue/searchVenueInfoList", this::list);
        server.route("/venue/getVenueInfoDetails", req -> AuthModule.map("venueInfo",
                withScore(venue(req.longParam("spaceTypeId", 0)), req.doubleParam("latitude", 0), req.doubleParam("longitude", 0))));
        server.route("/venue/getVenueScoreInfo", req -> {
            long spaceTypeId = req.longParam("spaceTypeId", 0);
            long lastId = req.longParam("lastId", 0);
            List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
            for (int i = scores.size() - 1; i >= 0; i--) {
                Map<String, Object> score = scores.get(i);
                if (score.get("spaceTypeId").equals(spaceTypeId) && (lastId <= 0 || (Long) score.get("spaceTypeScoreId") < lastId)) {
                    page.add(score);
                }
            }
            return page(page, "spaceTypeScoreList");
        });
        server.route("/venue/saveVenueScoreInfo", req -> {
            Store.User user = req.user();
            long spaceTypeId = venue(req.longParam("spaceTypeId", 0)).get("spaceTypeId").getAsLong();
            return AuthModule.map("spaceTypeScoreList", addScore(req.store, spaceTypeId, (int) req.longParam("spaceTypeScore", 0),
                    req.text("spaceTypeScoreComment"), System.currentTimeMillis(), user.info()));
        });
        server.route("/venue/updateVenueInfo", req -> {
            Map<String, Object> report = AuthModule.map("userId", req.user().userId);
            report.put("spaceTypeId", venue(req.longParam("spaceTypeId", 0)).get("spaceTypeId").getAsLong());
            report.put("errorType", (int) req.longParam("errorType", 0));
            report.put("errorMesssage", req.text("errorMesssage"));
            reports.add(report);
            return null;
        });
        server.route("/pub/getInfoLocationList", req -> {
            Map<String, Object> answer = AuthModule.map("currentLocationInfo", null);
            JsonArray areas = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("cities")) {
                JsonObject city = c.getAsJsonObject();
                if (city.get("cityCode").getAsLong() == req.longParam("cityCode", 0)) {
                    JsonObject current = new JsonObject();
                    current.add("locationValue", city.get("locationValue"));
                    current.add("locationName", city.get("locationName"));
                    answer.put("currentLocationInfo", current);
                    areas = city.getAsJsonArray("areas");
                }
            }
            answer.put("LocationInfoList", areas);
            return answer;
        });
    }

    private static InputStream resource(String name) {
        InputStream in = VenueModule.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("missing server data " + name);
        }
        return in;
    }

    private Map<String, Object> addScore(Store store, long spaceTypeId, int value, String comment, long time, Map<String, Object> user) {
        Map<String, Object> score = new LinkedHashMap<String, Object>();
        score.put("spaceTypeScoreId", store.nextId());
        score.put("spaceTypeScore", value);
        score.put("spaceTypeScoreComment", comment);
        score.put("insertTime", time);
        score.put("userInfo", user);
        score.put("spaceTypeId", spaceTypeId);
        scores.add(score);
        return score;
    }

    private JsonObject venue(long spaceTypeId) {
        for (JsonElement v : data.getAsJsonArray("venues")) {
            if (v.getAsJsonObject().get("spaceTypeId").getAsLong() == spaceTypeId) {
                return v.getAsJsonObject();
            }
        }
        throw Fail.refused("场馆不存在");
    }

    /** A copy of the venue with its distance from the given point and its score from the ratings. */
    private JsonObject withScore(JsonObject venue, double latitude, double longitude) {
        JsonObject copy = venue.deepCopy();
        double distance = distance(latitude, longitude, venue.get("venueLatitude").getAsDouble(), venue.get("venueLongitude").getAsDouble());
        copy.addProperty("distanceDouble", distance);
        copy.addProperty("distanceString", distance < 1000 ? Math.round(distance) + "m" : String.format("%.1fkm", distance / 1000));
        int count = 0;
        double sum = 0;
        for (Map<String, Object> score : scores) {
            if (score.get("spaceTypeId").equals(venue.get("spaceTypeId").getAsLong())) {
                count++;
                sum += (Integer) score.get("spaceTypeScore");
            }
        }
        copy.addProperty("spaceAvgScore", count == 0 ? 0 : Math.round(sum / count * 10) / 10.0);
        copy.addProperty("commentNum", count);
        return copy;
    }

    /** The venue list: by name, sport and area, nearest first, the page after lastdistanceDouble. */
    private Object list(Req req) {
        String name = req.text("venueName").toLowerCase();
        long sportTypeId = req.longParam("sportTypeId", 0);
        long locationValue = req.longParam("locationValue", 0);
        double after = req.doubleParam("lastdistanceDouble", -1);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement v : data.getAsJsonArray("venues")) {
            JsonObject venue = withScore(v.getAsJsonObject(), req.doubleParam("latitude", 0), req.doubleParam("longitude", 0));
            if (venue.get("venueName").getAsString().toLowerCase().contains(name)
                    && (sportTypeId == 0 || venue.get("sportTypeId").getAsLong() == sportTypeId)
                    && (locationValue == 0 || venue.get("locationValue").getAsLong() == locationValue)
                    && venue.get("distanceDouble").getAsDouble() > after) {
                found.add(venue);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(a.get("distanceDouble").getAsDouble(), b.get("distanceDouble").getAsDouble());
            }
        });
        return page(found, "venueInfoList");
    }

    private static Map<String, Object> page(List<?> rows, String key) {
        Map<String, Object> m = AuthModule.map(key, new ArrayList<Object>(rows.subList(0, Math.min(PAGE_SIZE, rows.size()))));
        m.put("isFinish", rows.size() <= PAGE_SIZE ? 1 : 0);
        return m;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
