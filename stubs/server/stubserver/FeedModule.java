/* Part of the backend replacement (stubs/server): the home page's feed of events and photo posts,
 * and its recommendations, both computed from the stored clubs, events and photo posts. */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FeedModule implements Module {
    /** dynamicType as the app reads it. */
    static final int EVENT = 1;
    static final int ATLAS = 2;
    /** indexRecommendType as the app reads it: an event, a club, a web page. */
    static final int RECOMMEND_EVENT = 1;
    static final int RECOMMEND_CLUB = 2;
    static final int RECOMMEND_WEB = 5;

    /** The DynamicInfoVo shape of an event, as the viewer (at lat/lon) sees it. */
    static Map<String, Object> dynamic(Store store, EventModule.Event event, long viewer, double lat, double lon) {
        Map<String, Object> m = AuthModule.map("dynamicId", event.activityId);
        m.put("dynamicType", EVENT);
        m.put("sportTypeId", event.sportTypeId);
        m.put("clubInfo", ClubModule.info(store, ClubModule.club(store, event.clubId), viewer));
        m.put("insertTime", event.insertTime);
        m.put("activityInfo", EventModule.info(store, event, viewer, lat, lon));
        List<Map<String, Object>> recent = new ArrayList<Map<String, Object>>();
        synchronized (event) {
            for (EventModule.EventMember member : event.members.values()) {
                recent.add(EventModule.memberInfo(store, member));
            }
        }
        Collections.reverse(recent);
        m.put("recentActivityUserList", recent);
        return m;
    }

    /** The DynamicInfoVo shape of a photo post. */
    static Map<String, Object> dynamic(Store store, AtlasModule.Atlas atlas, long viewer, double lat, double lon) {
        ClubModule.Club club = ClubModule.club(store, atlas.clubId);
        Map<String, Object> m = AuthModule.map("dynamicId", atlas.atlasId);
        m.put("dynamicType", ATLAS);
        m.put("sportTypeId", club.sportTypeId);
        m.put("clubInfo", ClubModule.info(store, club, viewer));
        m.put("insertTime", atlas.insertTime);
        EventModule.Event event = EventModule.events(store).get(atlas.activityId);
        m.put("activityInfo", event == null ? null : EventModule.info(store, event, viewer, lat, lon));
        m.put("atlasInfo", AtlasModule.info(store, atlas));
        return m;
    }

    /** The events and photo posts (of one user when userId is not 0), newest first, before lastId. */
    static List<Object> dynamics(Store store, long userId, long lastId) {
        List<Object> list = new ArrayList<Object>();
        for (EventModule.Event event : EventModule.events(store).values()) {
            if ((userId == 0 || event.userId == userId) && (lastId <= 0 || event.activityId < lastId)) {
                list.add(event);
            }
        }
        for (AtlasModule.Atlas atlas : AtlasModule.atlases(store).values()) {
            if ((userId == 0 || atlas.userId == userId) && (lastId <= 0 || atlas.atlasId < lastId)) {
                list.add(atlas);
            }
        }
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return Long.compare(id(b), id(a));
            }
        });
        return list;
    }

    private static long recommendId(Object item) {
        return item instanceof ClubModule.Club ? ((ClubModule.Club) item).clubId : id(item);
    }

    private static long id(Object dynamic) {
        return dynamic instanceof EventModule.Event ? ((EventModule.Event) dynamic).activityId
                : ((AtlasModule.Atlas) dynamic).atlasId;
    }

    /** The dynamics in the DynamicInfoVo shape, as the request's user (at its lat/lon) sees them. */
    static List<Map<String, Object>> shaped(Req req, List<Object> list) {
        long viewer = req.session().userId;
        double lat = req.doubleParam("latitude", 0);
        double lon = req.doubleParam("longitude", 0);
        List<Map<String, Object>> shaped = new ArrayList<Map<String, Object>>();
        for (Object dynamic : list) {
            shaped.add(dynamic instanceof EventModule.Event
                    ? dynamic(req.store, (EventModule.Event) dynamic, viewer, lat, lon)
                    : dynamic(req.store, (AtlasModule.Atlas) dynamic, viewer, lat, lon));
        }
        return shaped;
    }

    private static Map<String, Object> recommend(long id, int type, String message, String picture, String about) {
        Map<String, Object> m = AuthModule.map("indexRecommendId", id);
        m.put("pictureUrl", picture);
        m.put("showMessage", message);
        m.put("indexRecommendType", type);
        m.put("aboutContent", about);
        return m;
    }

    @Override
    public void register(final StubServer server) {
        server.route("/index/getDynamicList", req -> {
            List<Object> list = dynamics(req.store, 0, req.longParam("lastId", 0));
            Map<String, Object> m = AuthModule.map("dynamicInfoList",
                    shaped(req, list.subList(0, Math.min(list.size(), ClubModule.PAGE))));
            m.put("isFinish", list.size() <= ClubModule.PAGE ? 1 : 0);
            return m;
        });
        // the events still to come and the clubs, newest first; a club with events has its web page
        server.route("/index/getIndexRecommendInfo", req -> {
            req.session();
            List<Object> all = new ArrayList<Object>(ClubModule.clubs(req.store).values());
            for (EventModule.Event event : EventModule.events(req.store).values()) {
                if (event.startTime > System.currentTimeMillis()) {
                    all.add(event);
                }
            }
            Collections.sort(all, new Comparator<Object>() {
                @Override
                public int compare(Object a, Object b) {
                    return Long.compare(recommendId(b), recommendId(a));
                }
            });
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Object item : all) {
                if (item instanceof EventModule.Event) {
                    EventModule.Event event = (EventModule.Event) item;
                    list.add(recommend(event.activityId, RECOMMEND_EVENT, event.activityName, event.posterUrl,
                            String.valueOf(event.activityId)));
                    continue;
                }
                ClubModule.Club club = (ClubModule.Club) item;
                list.add(recommend(club.clubId, RECOMMEND_CLUB, club.clubName, club.userPicUrl, String.valueOf(club.clubId)));
                if (!EventModule.ofClub(req.store, club.clubId).isEmpty()) {
                    list.add(recommend(club.clubId, RECOMMEND_WEB, club.clubName + "的活动", club.userPicUrl,
                            server.url() + "/fe/club?clubId=" + club.clubId));
                }
            }
            int from = (int) req.longParam("page", 0) * ClubModule.PAGE;
            Map<String, Object> m = AuthModule.map("indexRecommendInfoList",
                    list.subList(Math.min(from, list.size()), Math.min(from + ClubModule.PAGE, list.size())));
            m.put("isFinish", from + ClubModule.PAGE >= list.size() ? 1 : 0);
            return m;
        });
        // a club's web page: its events, each a link the app opens in its own event screen
        server.route("/fe/club", req -> {
            ClubModule.Club club = ClubModule.club(req.store, req.longParam("clubId", 0));
            StringBuilder html = new StringBuilder("<html><body><h1>").append(escape(club.clubName)).append("</h1>");
            for (EventModule.Event event : EventModule.ofClub(req.store, club.clubId)) {
                html.append("<p><a href=\"h5partteam://activity?").append(event.activityId).append("\">")
                        .append(escape(event.activityName)).append("</a></p>");
            }
            return new StubServer.Page(html.append("</body></html>").toString());
        });
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
