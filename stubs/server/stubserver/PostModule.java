/* Part of the backend replacement (stubs/server): publishing photo posts, their detail, praise,
 * comments and delete, and a user's own posts; the posts are kept by AtlasModule. */
package stubserver;

import java.util.Map;

public class PostModule implements Module {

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
    }
}
