/* Part of the backend replacement (stubs/server): publishing photo posts, their detail, praise,
 * comments and delete, and a user's own posts; the posts are kept by AtlasModule. */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PostModule implements Module {
    /** commentType as the app sends it: an event's comments, a photo post's comments. */
    static final int EVENT_COMMENT = 1;
    static final int ATLAS_COMMENT = 2;

    static AtlasModule.Atlas atlas(Store store, long atlasId) {
        AtlasModule.Atlas atlas = AtlasModule.atlases(store).get(atlasId);
        if (atlas == null) {
            throw Fail.refused("该动态已被删除");
        }
        return atlas;
    }

    /** The UserPraiseInfoList shape of the praisers, oldest first; a praise's id is its place. */
    static List<Map<String, Object>> praisers(Store store, AtlasModule.Atlas atlas, long afterId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        synchronized (atlas) {
            for (int i = (int) Math.max(afterId, 0); i < atlas.praiseUserIds.size(); i++) {
                Store.User user = store.users.get(atlas.praiseUserIds.get(i));
                Map<String, Object> m = AuthModule.map("praiseId", i + 1);
                m.put("userId", user.userId);
                m.put("headUrl", user.headUrl);
                m.put("nickName", user.nickName);
                m.put("hxUserName", user.hxUserName());
                m.put("praiseNum", 1);
                m.put("totalPraise", atlas.praiseUserIds.size());
                m.put("isFriend", 0);
                list.add(m);
            }
        }
        return list;
    }

    /** The comments (CommentInfo shape) of an event or a photo post. */
    static List<Map<String, Object>> comments(Store store, int commentType, long commentValue) {
        if (commentType == EVENT_COMMENT) {
            return EventModule.event(store, commentValue).comments;
        }
        if (commentType == ATLAS_COMMENT) {
            return atlas(store, commentValue).comments;
        }
        throw Fail.refused("评论类型错误");
    }

    /** The first page of a list left after lastId, with isFinish. */
    static Map<String, Object> page(String key, List<Map<String, Object>> list) {
        Map<String, Object> m = AuthModule.map(key, list.size() <= ClubModule.PAGE ? list : list.subList(0, ClubModule.PAGE));
        m.put("isFinish", list.size() <= ClubModule.PAGE ? 1 : 0);
        return m;
    }

    @Override
    public void register(StubServer server) {
        server.route("/atlas/userCreateAtlas", req -> {
            Store.User user = req.user();
            ClubModule.Club club = ClubModule.club(req.store, req.longParam("clubId", 0));
            if (ClubModule.role(club, user.userId) == ClubModule.OUTSIDER) {
                throw Fail.refused("请先加入俱乐部");
            }
            AtlasModule.Atlas atlas = new AtlasModule.Atlas();
            if (req.param("clubActivityId") != null) {
                EventModule.Event event = EventModule.event(req.store, req.longParam("clubActivityId", 0));
                if (event.clubId != club.clubId) {
                    throw Fail.refused("活动不属于该俱乐部");
                }
                atlas.activityId = event.activityId;
            }
            for (String url : req.text("pictureUrls").split(",")) {
                if (!url.trim().isEmpty()) {
                    atlas.pictureUrlList.add(url.trim());
                }
            }
            if (atlas.pictureUrlList.isEmpty()) {
                throw Fail.refused("请选择照片");
            }
            atlas.atlasId = req.store.nextId();
            atlas.clubId = club.clubId;
            atlas.userId = user.userId;
            atlas.content = req.text("content");
            atlas.insertTime = System.currentTimeMillis();
            AtlasModule.atlases(req.store).put(atlas.atlasId, atlas);
            return AuthModule.map("AtlasInfo", AtlasModule.info(req.store, atlas));
        });
        server.route("/praise/getDynamicBaesUserInfo", req -> {
            req.session();
            AtlasModule.Atlas atlas = atlas(req.store, req.longParam("atlasId", 0));
            Store.User author = req.store.users.get(atlas.userId);
            ClubModule.Club club = ClubModule.club(req.store, atlas.clubId);
            Map<String, Object> info = AtlasModule.info(req.store, atlas);
            // the UserDynamicInfoResult shape
            Map<String, Object> m = AuthModule.map("userId", author.userId);
            m.put("nickName", author.nickName);
            m.put("headUrl", author.headUrl);
            m.put("clubId", club.clubId);
            m.put("clubName", club.clubName);
            m.put("clubInfoPic", club.userPicUrl);
            m.put("content", atlas.content);
            m.put("pictureUrlList", info.get("pictureUrlList"));
            m.put("praiseNum", info.get("praiseNum"));
            m.put("commentNum", info.get("commentNum"));
            List<Map<String, Object>> commenters;
            synchronized (atlas) {
                commenters = new ArrayList<Map<String, Object>>(atlas.comments);
            }
            Collections.reverse(commenters);
            Map<String, Object> contents = AuthModule.map("userDynamicInfoResultList", Collections.singletonList(m));
            contents.put("userPariseInfoList", praisers(req.store, atlas, 0));
            contents.put("commenterList", commenters);
            return contents;
        });
        // one praise a user
        server.route("/praise/addPraiseNum", req -> {
            Store.User user = req.user();
            AtlasModule.Atlas atlas = atlas(req.store, req.longParam("atlasId", 0));
            synchronized (atlas) {
                if (atlas.praiseUserIds.contains(user.userId)) {
                    throw Fail.refused("你已经赞过了");
                }
                atlas.praiseUserIds.add(user.userId);
            }
            Map<String, Object> m = AuthModule.map("praiseNum", atlas.praiseUserIds.size());
            m.put("praiseType", req.longParam("praiseType", 0));
            m.put("praiseInfoResultList", praisers(req.store, atlas, 0));
            m.put("dynamicInfo", FeedModule.dynamic(req.store, atlas, user.userId, 0, 0));
            m.put("atlasInfoVoList", Collections.singletonList(AtlasModule.info(req.store, atlas)));
            return m;
        });
        server.route("/praise/getPraiseUserList", req -> {
            req.session();
            return page("userPariseInfoList",
                    praisers(req.store, atlas(req.store, req.longParam("atlasId", 0)), req.longParam("lastId", 0)));
        });
        // newest first, before lastId
        server.route("/comment/getCommentInfoList", req -> {
            req.session();
            List<Map<String, Object>> comments = comments(req.store, (int) req.longParam("commentType", 0),
                    req.longParam("commentValue", 0));
            long lastId = req.longParam("lastId", 0);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            synchronized (comments) {
                for (int i = comments.size() - 1; i >= 0; i--) {
                    if (lastId <= 0 || (Long) comments.get(i).get("commentId") < lastId) {
                        list.add(comments.get(i));
                    }
                }
            }
            return page("commentInfoList", list);
        });
        server.route("/comment/addCommentInfo", req -> {
            Store.User user = req.user();
            List<Map<String, Object>> comments = comments(req.store, (int) req.longParam("commentType", 0),
                    req.longParam("commentValue", 0));
            if (req.text("content").isEmpty()) {
                throw Fail.refused("请输入评论内容");
            }
            // the CommentInfo shape
            Map<String, Object> comment = AuthModule.map("commentId", req.store.nextId());
            comment.put("userId", user.userId);
            comment.put("nickName", user.nickName);
            comment.put("headUrl", user.headUrl);
            comment.put("content", req.text("content"));
            comment.put("insertDate", new SimpleDateFormat(EventModule.DATE).format(new Date()));
            int count;
            synchronized (comments) {
                comments.add(comment);
                count = comments.size();
            }
            Map<String, Object> m = AuthModule.map("commentInfo", comment);
            m.put("commentNum", count);
            return m;
        });
        // the author, or the club's creator, deletes a photo post
        server.route("/praise/deleteDynamicInfo", req -> {
            Store.User user = req.user();
            AtlasModule.Atlas atlas = atlas(req.store, req.longParam("atlasId", 0));
            if (atlas.userId != user.userId
                    && ClubModule.role(ClubModule.club(req.store, atlas.clubId), user.userId) != ClubModule.CREATOR) {
                throw Fail.refused("只能删除自己的动态");
            }
            AtlasModule.atlases(req.store).remove(atlas.atlasId);
            return AuthModule.map("flag", true);
        });
        // the user's events and photo posts, newest first
        server.route("/user/getDynamicListByUserId", req -> {
            long owner = req.longParam("qryUserId", req.session().userId);
            return AuthModule.map("dynamicList", FeedModule.shaped(req, FeedModule.dynamics(req.store, owner, 0)));
        });
    }
}
