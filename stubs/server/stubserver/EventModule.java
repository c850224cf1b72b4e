/* Part of the backend replacement (stubs/server): club events ("activities") with their members
 * and sign-in states, comments and orders; publish, edit, detail, lists, search, sign up, cancel,
 * sign in, delete, and the order of a paid event. */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventModule implements Module {
    /** signInState as the app reads it. */
    public static final int CREATOR = 0;
    public static final int SIGNED_UP = 1;
    public static final int SIGNED_IN = 2;
    public static final int NOT_SIGNED_UP = 4;
    static final String DATE = "yyyy-MM-dd HH:mm";

    private static final Map<Store, EventModule> BY_STORE = new ConcurrentHashMap<Store, EventModule>();

    final Map<Long, Event> events = new ConcurrentHashMap<Long, Event>();
    final Map<String, Order> orders = new ConcurrentHashMap<String, Order>();

    public static class Event {
        public long activityId;
        public long clubId;
        public long userId;
        public String activityName;
        public int sportTypeId;
        public String startDate;
        public String endDate;
        public String signStartDate;
        public String signEndDate;
        public long startTime;
        public double longitude;
        public double latitude;
        public String activityAddress;
        public int fee;
        public int maxJoinCount;
        public String activityDes;
        public long mobile;
        public String posterUrl;
        public long insertTime;
        /** The members by user id, the creator first. */
        public final Map<Long, EventMember> members = new LinkedHashMap<Long, EventMember>();
        /** Comments in the CommentInfo shape, newest last. */
        public final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
    }

    public static class EventMember {
        public long activityMemberId;
        public long userId;
        public int signInState;
        public String memberMobile;
        public long insertTime;
    }

    /** An order for a paid event; only the payment service could mark it paid. */
    public static class Order {
        public String orderId;
        public long userId;
        public long activityId;
        public int orderPrice;
        public String memberMobile;
        public boolean paid;
    }

    public static Map<Long, Event> events(Store store) {
        return BY_STORE.get(store).events;
    }

    public static Map<String, Order> orders(Store store) {
        return BY_STORE.get(store).orders;
    }

    public static Event event(Store store, long activityId) {
        Event event = events(store).get(activityId);
        if (event == null) {
            throw Fail.refused("活动不存在");
        }
        return event;
    }

    /** The club's events, newest first. */
    public static List<Event> ofClub(Store store, long clubId) {
        List<Event> list = new ArrayList<Event>();
        for (Event event : events(store).values()) {
            if (event.clubId == clubId) {
                list.add(event);
            }
        }
        Collections.sort(list, new Comparator<Event>() {
            @Override
            public int compare(Event a, Event b) {
                return Long.compare(b.activityId, a.activityId);
            }
        });
        return list;
    }

    /** The ActivityMemberInfoVo shape. */
    static Map<String, Object> memberInfo(Store store, EventMember member) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("activityMemberId", member.activityMemberId);
        m.put("userInfo", store.users.get(member.userId).info());
        m.put("signInState", member.signInState);
        m.put("memberMobile", member.memberMobile);
        m.put("insertTime", member.insertTime);
        return m;
    }

    /** Kilometres between two points (0 when the viewer's place is unknown). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        if (lat1 == 0 && lon1 == 0) {
            return 0;
        }
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The ActivityInfoVo shape, as the viewer (at lat/lon, if known) sees it. */
    public static Map<String, Object> info(Store store, Event event, long viewerId, double lat, double lon) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        List<Map<String, Object>> members = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> heads = new ArrayList<Map<String, Object>>();
        synchronized (event) {
            m.put("activityId", event.activityId);
            m.put("userId", event.userId);
            m.put("clubInfoVo", ClubModule.info(store, ClubModule.club(store, event.clubId), viewerId));
            m.put("creatorInfo", store.users.get(event.userId).info());
            m.put("activityName", event.activityName);
            m.put("sportTypeId", event.sportTypeId);
            m.put("startTime", event.startTime);
            m.put("startDate", event.startDate);
            m.put("endDate", event.endDate);
            m.put("signStartDate", event.signStartDate);
            m.put("signEndDate", event.signEndDate);
            m.put("longitude", event.longitude);
            m.put("latitude", event.latitude);
            m.put("activityAddress", event.activityAddress);
            m.put("fee", event.fee);
            m.put("maxJoinCount", event.maxJoinCount);
            m.put("activityDes", event.activityDes);
            m.put("mobile", event.mobile);
            m.put("posterUrl", event.posterUrl);
            m.put("insertTime", event.insertTime);
            m.put("clubActivityUserNum", event.members.size());
            m.put("commentNum", event.comments.size());
            m.put("commentInfoList", new ArrayList<Map<String, Object>>(event.comments));
            m.put("praiseNum", 0);
            EventMember own = event.members.get(viewerId);
            m.put("signInState", own == null ? NOT_SIGNED_UP : own.signInState);
            for (EventMember member : event.members.values()) {
                members.add(memberInfo(store, member));
                heads.add(store.users.get(member.userId).info());
            }
        }
        double km = distance(lat, lon, event.latitude, event.longitude);
        m.put("distanceDouble", km);
        m.put("distanceString", String.format("%.1fkm", km));
        m.put("activityMemberInfoVo", members);
        m.put("memberHeadUrlList", heads);
        List<AtlasModule.Atlas> atlases = AtlasModule.ofActivity(store, event.activityId, 0);
        m.put("atlasNum", atlases.size());
        m.put("newestAtlasInfo", atlases.isEmpty() ? null : AtlasModule.merge(store, atlases.get(0)));
        return m;
    }

    static long parse(String date) {
        try {
            return new SimpleDateFormat(DATE).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            throw Fail.refused("时间格式错误");
        }
    }

    /** Sets the fields the request carries; a new event must carry a name and all four times. */
    private static void fill(Event event, Req req) {
        if (req.param("activityName") != null || event.activityName == null) {
            if (req.text("activityName").isEmpty()) {
                throw Fail.refused("请输入活动名称");
            }
            event.activityName = req.text("activityName");
        }
        if (req.param("startTimeStr") != null || event.startDate == null) {
            event.startTime = parse(req.param("startTimeStr"));
            event.startDate = req.text("startTimeStr");
        }
        if (req.param("endTimeStr") != null || event.endDate == null) {
            parse(req.param("endTimeStr"));
            event.endDate = req.text("endTimeStr");
        }
        if (req.param("signStartTimeStr") != null || event.signStartDate == null) {
            parse(req.param("signStartTimeStr"));
            event.signStartDate = req.text("signStartTimeStr");
        }
        if (req.param("signEndTimeStr") != null || event.signEndDate == null) {
            parse(req.param("signEndTimeStr"));
            event.signEndDate = req.text("signEndTimeStr");
        }
        event.longitude = req.doubleParam("longitude", event.longitude);
        event.latitude = req.doubleParam("latitude", event.latitude);
        if (req.param("activityAddress") != null) {
            event.activityAddress = req.text("activityAddress");
        }
        if (req.param("fee") != null) {
            event.fee = (int) req.longParam("fee", 0);
        }
        event.maxJoinCount = (int) req.longParam("maxJoinCount", event.maxJoinCount);
        if (req.param("activityDes") != null) {
            event.activityDes = req.text("activityDes");
        }
        event.mobile = req.longParam("mobile", event.mobile);
        if (req.param("posterUrl") != null) {
            event.posterUrl = req.text("posterUrl");
        }
    }

    /** The event, when the user created it (or created its club). */
    private static Event own(Req req, Store.User user) {
        Event event = event(req.store, req.longParam("activityId", 0));
        if (event.userId != user.userId
                && ClubModule.role(ClubModule.club(req.store, event.clubId), user.userId) != ClubModule.CREATOR) {
            throw Fail.refused("只有发起人可以修改活动");
        }
        return event;
    }

    private List<Map<String, Object>> infos(Req req, List<Event> list) {
        List<Map<String, Object>> infos = new ArrayList<Map<String, Object>>();
        long viewer = req.session().userId;
        for (Event event : list) {
            infos.add(info(req.store, event, viewer, req.doubleParam("latitude", 0), req.doubleParam("longitude", 0)));
        }
        return infos;
    }

    /** The first page of the events left after lastId, with isFinish. */
    private Map<String, Object> page(Req req, List<Event> list) {
        Map<String, Object> m = AuthModule.map("activityInfoList", null);
        boolean finished = list.size() <= ClubModule.PAGE;
        m.put("activityInfoList", infos(req, finished ? list : list.subList(0, ClubModule.PAGE)));
        m.put("isFinish", finished ? 1 : 0);
        return m;
    }

    @Override
    public void register(StubServer server) {
        BY_STORE.put(server.store, this);
        server.route("/activity/createClubActivityInfo", req -> {
            Store.User user = req.user();
            ClubModule.Club club = ClubModule.club(req.store, req.longParam("clubId", 0));
            if (ClubModule.role(club, user.userId) == ClubModule.OUTSIDER) {
                throw Fail.refused("请先加入俱乐部");
            }
            Event event = new Event();
            fill(event, req);
            event.activityId = req.store.nextId();
            event.clubId = club.clubId;
            event.userId = user.userId;
            event.sportTypeId = club.sportTypeId;
            event.insertTime = System.currentTimeMillis();
            EventMember creator = new EventMember();
            creator.activityMemberId = req.store.nextId();
            creator.userId = user.userId;
            creator.signInState = CREATOR;
            creator.memberMobile = String.valueOf(event.mobile);
            creator.insertTime = event.insertTime;
            event.members.put(user.userId, creator);
            events.put(event.activityId, event);
            return AuthModule.map("activityInfo", info(req.store, event, user.userId, 0, 0));
        });
        server.route("/activity/updateActivityInfo", req -> {
            Store.User user = req.user();
            Event event = own(req, user);
            synchronized (event) {
                fill(event, req);
            }
            return AuthModule.map("activityInfo", info(req.store, event, user.userId, 0, 0));
        });
        server.route("/activity/deleteActivityInfo", req -> {
            events.remove(own(req, req.user()).activityId);
            return null;
        });
        server.route("/activity/getActivityInfo", req -> {
            Event event = event(req.store, req.longParam("activityId", 0));
            List<Event> list = new ArrayList<Event>();
            list.add(event);
            return AuthModule.map("activityInfoList", infos(req, list));
        });
        server.route("/activity/getClubActivityList", req -> {
            long lastId = req.longParam("lastId", 0);
            List<Event> list = new ArrayList<Event>();
            for (Event event : ofClub(req.store, req.longParam("clubId", 0))) {
                if (lastId <= 0 || event.activityId < lastId) {
                    list.add(event);
                }
            }
            return page(req, list);
        });
        server.route("/activity/SearchActivityList", req -> {
            final double lat = req.doubleParam("latitude", 0);
            final double lon = req.doubleParam("longitude", 0);
            String name = req.text("activityName");
            int sport = (int) req.longParam("sportTypeId", 0);
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            long from = today.getTimeInMillis();
            // the date tabs: 1 today, 2 within a week, 3 within a month, 4 any time
            int[] days = { 1, 7, 30 };
            int tab = (int) req.longParam("activityStartDate", 4);
            long until = tab >= 1 && tab <= 3 ? from + days[tab - 1] * 86400000L : Long.MAX_VALUE;
            double after = req.doubleParam("lastdistanceDouble", 0);
            List<Event> list = new ArrayList<Event>();
            for (Event event : events.values()) {
                double km = distance(lat, lon, event.latitude, event.longitude);
                if (event.activityName.contains(name) && (sport == 0 || event.sportTypeId == sport)
                        && (tab == 4 || event.startTime >= from && event.startTime < until)
                        && (after <= 0 || km > after)) {
                    list.add(event);
                }
            }
            Collections.sort(list, new Comparator<Event>() {
                @Override
                public int compare(Event a, Event b) {
                    return Double.compare(distance(lat, lon, a.latitude, a.longitude),
                            distance(lat, lon, b.latitude, b.longitude));
                }
            });
            return page(req, list);
        });
        server.route("/activity/recognition", req -> {
            Store.User user = req.user();
            Event event = event(req.store, req.longParam("activityId", 0));
            int state = (int) req.longParam("signInState", 0);
            long now = System.currentTimeMillis();
            EventMember member;
            synchronized (event) {
                member = event.members.get(user.userId);
                if (state == SIGNED_UP) {
                    if (ClubModule.role(ClubModule.club(req.store, event.clubId), user.userId) == ClubModule.OUTSIDER) {
                        throw Fail.refused("请先加入俱乐部");
                    }
                    if (member != null) {
                        throw Fail.refused("你已报名");
                    }
                    if (now < parse(event.signStartDate) || now >= parse(event.signEndDate)) {
                        throw Fail.refused("不在报名时间内");
                    }
                    if (event.maxJoinCount > 0 && event.members.size() >= event.maxJoinCount) {
                        throw Fail.refused("活动人数已满");
                    }
                    if (event.fee > 0 && !paid(user.userId, event.activityId)) {
                        throw Fail.refused("请先支付活动费用");
                    }
                    member = new EventMember();
                    member.activityMemberId = req.store.nextId();
                    member.userId = user.userId;
                    member.memberMobile = req.text("memberMobile");
                    member.insertTime = now;
                    event.members.put(user.userId, member);
                } else if (state == NOT_SIGNED_UP || state == SIGNED_IN) {
                    if (member == null || member.signInState != SIGNED_UP) {
                        throw Fail.refused("你还没有报名");
                    }
                    if (state == NOT_SIGNED_UP) {
                        event.members.remove(user.userId);
                    }
                } else {
                    throw Fail.refused("操作错误");
                }
                member.signInState = state;
            }
            return AuthModule.map("activityMemberInfo", memberInfo(req.store, member));
        });
        server.route("/activity/getActivityUser", req -> {
            Event event = event(req.store, req.longParam("activityId", 0));
            long lastId = req.longParam("lastId", 0);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            boolean finished = true;
            synchronized (event) {
                for (EventMember member : event.members.values()) {
                    if (member.activityMemberId > lastId) {
                        if (list.size() == ClubModule.PAGE) {
                            finished = false;
                            break;
                        }
                        list.add(memberInfo(req.store, member));
                    }
                }
            }
            Map<String, Object> m = AuthModule.map("activityMemberInfoList", list);
            m.put("isFinish", finished ? 1 : 0);
            m.put("maxJoinCount", event.maxJoinCount);
            m.put("clubActivityUserNum", event.members.size());
            return m;
        });
        server.route("/order/addOrderInfo", req -> {
            Store.User user = req.user();
            Event event = event(req.store, req.longParam("orderValue", 0));
            if (event.fee <= 0 || req.longParam("orderPrice", 0) != event.fee) {
                throw Fail.refused("订单金额错误");
            }
            Order order = new Order();
            order.orderId = "O" + req.store.nextId();
            order.userId = user.userId;
            order.activityId = event.activityId;
            order.orderPrice = event.fee;
            order.memberMobile = req.text("memberMobile");
            orders.put(order.orderId, order);
            return AuthModule.map("orderId", order.orderId);
        });
    }

    private boolean paid(long userId, long activityId) {
        for (Order order : orders.values()) {
            if (order.userId == userId && order.activityId == activityId && order.paid) {
                return true;
            }
        }
        return false;
    }
}
