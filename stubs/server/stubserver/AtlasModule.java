/* Part of the backend replacement (stubs/server): photo posts ("atlases") of clubs and events;
 * the club album and the event's photo list. */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one store's photo posts and serves the two list routes. The static helpers find the module
 * through BY_STORE, so register must have run for a store before atlases, ofClub, ofActivity or
 * the routes are used; otherwise BY_STORE.get gives null and the call throws a
 * NullPointerException.
 */
public class AtlasModule implements Module {
    /**
     * Filled by register, one entry per server's store; static callers such as ClubModule.info
     * reach the posts through it.
     */
    private static final Map<Store, AtlasModule> BY_STORE = new ConcurrentHashMap<Store, AtlasModule>();

    /**
     * Keyed by atlasId. A concurrent map lets select iterate while another request adds or removes
     * posts.
     */
    final Map<Long, Atlas> atlases = new ConcurrentHashMap<Long, Atlas>();

    /** A photo post of a club, for one of its events when activityId is not 0. */
    public static class Atlas {
        public long atlasId;
        public long clubId;
        public long activityId;
        public long userId;
        public String content;
        public long insertTime;
        public final List<String> pictureUrlList = new ArrayList<String>();
        /** The users who praised it, in order. */
        public final List<Long> praiseUserIds = new ArrayList<Long>();
        /** Comments in the CommentInfo shape, newest last. */
        public final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
    }

    /**
     * Throws a NullPointerException when no AtlasModule was registered for this store.
     */
    public static Map<Long, Atlas> atlases(Store store) {
        return BY_STORE.get(store).atlases;
    }

    /** The club's photo posts, newest first, after lastId (0: from the newest). */
    public static List<Atlas> ofClub(Store store, long clubId, long lastId) {
        return select(store, clubId, 0, lastId);
    }

    /** The event's photo posts, newest first, after lastId (0: from the newest). */
    public static List<Atlas> ofActivity(Store store, long activityId, long lastId) {
        return select(store, 0, activityId, lastId);
    }

    /**
     * A 0 clubId or activityId leaves that field unfiltered, and a lastId of 0 or less sets no
     * cursor. Otherwise only ids strictly below lastId pass: lastId 57 keeps posts 56, 12 and so
     * on, but not 57.
     */
    private static List<Atlas> select(Store store, long clubId, long activityId, long lastId) {
        List<Atlas> list = new ArrayList<Atlas>();
        for (Atlas atlas : atlases(store).values()) {
            // ofActivity passes clubId 0, so an event's posts match whatever club they belong to.
            if ((clubId == 0 || atlas.clubId == clubId) && (activityId == 0 || atlas.activityId == activityId)
                    && (lastId <= 0 || atlas.atlasId < lastId)) {
                list.add(atlas);
            }
        }
        // Sorts by descending atlasId, so the largest id comes first whatever order the map
        // iterates in.
        Collections.sort(list, new Comparator<Atlas>() {
            @Override
            public int compare(Atlas a, Atlas b) {
                return Long.compare(b.atlasId, a.atlasId);
            }
        });
        return list;
    }

    /** The AtlasInfoVo shape. */
    public static Map<String, Object> info(Store store, Atlas atlas) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        // Holding the post's own lock keeps the counts and lists consistent with any code that
        // locks the same object. The picture list is copied, so the returned map does not share
        // the post's list.
        synchronized (atlas) {
            m.put("atlasId", atlas.atlasId);
            m.put("content", atlas.content);
            m.put("insertTime", atlas.insertTime);
            m.put("pictureUrlList", new ArrayList<String>(atlas.pictureUrlList));
            m.put("praiseNum", atlas.praiseUserIds.size());
            m.put("commentNum", atlas.comments.size());
            List<Map<String, Object>> praisers = new ArrayList<Map<String, Object>>();
            for (long userId : atlas.praiseUserIds) {
                // Each praiser becomes a user-info map, in the order they praised.
                praisers.add(store.users.get(userId).info());
            }
            m.put("praiseUserList", praisers);
        }
        return m;
    }

    /** The AtlasUserMerge shape: the post with its author, date and event. */
    public static Map<String, Object> merge(Store store, Atlas atlas) {
        // The extra fields are added after info has released the post's lock.
        Map<String, Object> m = info(store, atlas);
        m.put("userInfo", store.users.get(atlas.userId).info());
        m.put("insertDate", new SimpleDateFormat(EventModule.DATE).format(new Date(atlas.insertTime)));
        // A post with activityId 0 belongs to no event and is sent with a null activityId.
        m.put("activityId", atlas.activityId == 0 ? null : atlas.activityId);
        return m;
    }

    /** A page of posts, already shaped, with isFinish. */
    private static Map<String, Object> page(List<Atlas> list, List<Map<String, Object>> shaped) {
        // The list is the full match list, not the page. isFinish is 1 only when it has at most
        // PAGE (20) entries. For example, 25 matches give 20 shaped posts and isFinish 0; the next
        // call with lastId set to the 20th post's id gets the other 5 and isFinish 1.
        Map<String, Object> m = AuthModule.map("atlasUserActivityMergeList", shaped);
        m.put("isFinish", list.size() <= ClubModule.PAGE ? 1 : 0);
        return m;
    }

    @Override
    public void register(StubServer server) {
        // Must happen before any route or static helper reads this store's posts.
        BY_STORE.put(server.store, this);
        server.route("/atlas/getClubAtlasList", req -> {
            long viewer = req.session().userId;
            // ClubModule.club refuses an unknown clubId before any posts are listed.
            List<Atlas> list = ofClub(req.store, ClubModule.club(req.store, req.longParam("clubId", 0)).clubId,
                    req.longParam("lastId", 0));
            List<Map<String, Object>> shaped = new ArrayList<Map<String, Object>>();
            // Only the first PAGE posts are shaped; page still receives the whole list to work out
            // isFinish.
            for (Atlas atlas : list.subList(0, Math.min(list.size(), ClubModule.PAGE))) {
                // the AtlasUserActivityMergeVo shape
                Map<String, Object> m = AuthModule.map("atlasInfo", info(req.store, atlas));
                m.put("userInfo", req.store.users.get(atlas.userId).info());
                // Events are looked up by activityId. A club post with activityId 0 normally finds
                // no event, so activityInfo is null.
                EventModule.Event event = EventModule.events(req.store).get(atlas.activityId);
                m.put("activityInfo", event == null ? null : EventModule.info(req.store, event, viewer, 0, 0));
                shaped.add(m);
            }
            return page(list, shaped);
        });
        server.route("/atlas/getActivityAtlasList", req -> {
            req.session();
            List<Atlas> list = ofActivity(req.store, EventModule.event(req.store, req.longParam("activityId", 0)).activityId,
                    req.longParam("lastId", 0));
            List<Map<String, Object>> shaped = new ArrayList<Map<String, Object>>();
            for (Atlas atlas : list.subList(0, Math.min(list.size(), ClubModule.PAGE))) {
                // Each post gets the merge shape: author, formatted date and activityId.
                shaped.add(merge(req.store, atlas));
            }
            return page(list, shaped);
        });
    }
}
