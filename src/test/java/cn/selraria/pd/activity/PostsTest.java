/*
 * Tests photo posts end to end. Posts are made through the server, as the publish screen would
 * send them. They are then opened from the home feed, the mine tab or a user's page, and acted on.
 * Praise, comments and deletion are checked both on screen and in AtlasModule's store for the
 * post. Screens started by a tap are built with open, and giveBack is called after a sub-screen
 * finishes. Each step waits with until for the asynchronous loads it depends on.
 */
package cn.selraria.pd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AtlasModule;

/** A photo post's detail, praise, comments, photos and the user's own posts. */
public class PostsTest extends PostTestBase {

    /** The detail screen of the post, opened from its card in the home feed. */
    DynamicDetailActivity openFromFeed(String content) throws Exception {
        final MainActivity main = openMain();
        // The feed loads asynchronously, so the post must be shown before it is tapped.
        until(() -> shown(main, content) != null);
        shown(main, content).performClick();
        // The detail screen loads the post again itself, so its text is awaited before the screen
        // is returned.
        final DynamicDetailActivity detail = open(main, DynamicDetailActivity.class);
        until(() -> shown(detail, content) != null);
        return detail;
    }

    @Test
    public void aPostOpenedFromTheFeedShowsItsTextPicturesAndAuthor() throws Exception {
        ResultLoginMobileLogin author = TestUsers.register("发帖人");
        long club = newClub(author, "详情俱乐部", 1);
        long post = newPost(author, club, "今天的比赛照片", "d1.png,d2.png");
        TestUsers.loginNewUser("读帖人");
        DynamicDetailActivity detail = openFromFeed("今天的比赛照片");
        // The detail is started with the post's id in dynamic_id.
        assertEquals(post, detail.getIntent().getLongExtra("dynamic_id", 0));
        assertNotNull(shown(detail, "发帖人"));
        assertNotNull(shown(detail, "详情俱乐部"));
        // d1.png and d2.png give two picture children.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ddpLlPic)).getChildCount());
        // The reader is not the author, so the more-options button stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ddpIvMoreOpt).getVisibility());
        // shared, the post goes out as its web page
        detail.findViewById(R.id.ddpLlShare).performClick();
        java.util.List<android.os.Bundle> shared = com.umeng.socialize.controller.UMSocialService.getShared();
        // The last shared bundle's url must end with atlasId= and the post's id.
        assertTrue(shared.get(shared.size() - 1).getString("url").endsWith("atlasId=" + post));
    }

    @Test
    public void praisingRaisesTheCountOnScreenAndServerAndListsThePraiser() throws Exception {
        // The post belongs to another user, so the reader starts with zero praise.
        long post = postOfAnother("求点赞", "z.png");
        TestUsers.loginNewUser("点赞者");
        final DynamicDetailActivity detail = openFromFeed("求点赞");
        assertEquals("赞(0)", ((TextView) detail.findViewById(R.id.ddpTvLaud)).getText().toString());
        detail.findViewById(R.id.ddpLlLaud).performClick();
        // One praise moves the label from 赞(0) to 赞(1), and the server records one praiser.
        until(() -> "赞(1)".equals(((TextView) detail.findViewById(R.id.ddpTvLaud)).getText().toString()));
        assertEquals(1, AtlasModule.atlases(server.store).get(post).praiseUserIds.size());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ddpLlTheLaudUser)).getChildCount());

        // a second praise by the same user is refused and counts nothing
        clickNoLongerRapid();
        detail.findViewById(R.id.ddpLlLaud).performClick();
        until(() -> "你已经赞过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, AtlasModule.atlases(server.store).get(post).praiseUserIds.size());

        // ddpLlUserForLaud opens the list of praisers, which must include the reader.
        detail.findViewById(R.id.ddpLlUserForLaud).performClick();
        final DynamicActivityConnetActivity praisers = open(detail, DynamicActivityConnetActivity.class);
        until(() -> shown(praisers, "点赞者") != null);
    }

    @Test
    public void aCommentOfFourCharactersShowsInTheListAndAShorterOneIsNotSent() throws Exception {
        long post = postOfAnother("欢迎评论", "c.png");
        TestUsers.loginNewUser("评论者");
        final DynamicDetailActivity detail = openFromFeed("欢迎评论");
        detail.findViewById(R.id.ddpLlComment).performClick();
        final DiscussActivity discuss = open(detail, DiscussActivity.class);
        EditText content = (EditText) discuss.findViewById(R.id.content);
        // 太短 has two characters, fewer than the four required. The screen refuses it with a toast
        // and stays open.
        content.setText("太短");
        discuss.findViewById(R.id.save).performClick();
        assertEquals("评论不能少于4个字", ShadowToast.getTextOfLatestToast());
        assertFalse(discuss.isFinishing());

        // 拍得真好看 has five characters, enough to be sent.
        content.setText("拍得真好看");
        discuss.findViewById(R.id.save).performClick();
        until(discuss::isFinishing);
        assertEquals(1, AtlasModule.atlases(server.store).get(post).comments.size());
        // After giveBack the detail must list the comment and show 评论(1).
        giveBack(detail, discuss);
        until(() -> shown(detail, "拍得真好看") != null);
        assertEquals("评论(1)", ((TextView) detail.findViewById(R.id.ddpTvComment)).getText().toString());

        // The comment area opens the full list, which shows the comment with its author's name.
        detail.findViewById(R.id.ddpLlCommentArea).performClick();
        final CommentListConnetActivity list = open(detail, CommentListConnetActivity.class);
        until(() -> shown(list, "拍得真好看") != null);
        assertNotNull(shown(list, "评论者"));
    }

    @Test
    public void theAuthorDeletesThePostAndItLeavesTheFeed() throws Exception {
        // The logged-in user is the author, so ddpIvMoreOpt becomes visible once the post has
        // loaded.
        ResultLoginMobileLogin author = TestUsers.loginNewUser("删帖人");
        long post = newPost(author, newClub(author, "删帖俱乐部", 1), "要删掉的动态", "x.png");
        final MainActivity main = openMain();
        until(() -> shown(main, "要删掉的动态") != null);
        shown(main, "要删掉的动态").performClick();
        final DynamicDetailActivity detail = open(main, DynamicDetailActivity.class);
        until(() -> detail.findViewById(R.id.ddpIvMoreOpt).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.ddpIvMoreOpt).performClick();
        // The pop-up's first item deletes the post after confirmation in an AlertDialog.
        detail.popupWindow.getContentView().findViewById(R.id.pop_item_1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until(detail::isFinishing);
        assertEquals("动态删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(AtlasModule.atlases(server.store).get(post));
        // The detail finishes with result code 8004 once the server has removed the post.
        assertEquals(8004, shadowOf(detail).getResultCode());

        // pulled down, the feed no longer lists it
        pullDown(feed(main));
        // The feed reloads after the pull and drops the deleted post.
        until(() -> shown(main, "要删掉的动态") == null);
    }

    @Test
    public void tappingAPictureOpensThePhotoScreenAtThatPicture() throws Exception {
        // big2.png holds "second", 6 bytes, which the copy saved on the phone must match.
        server.store.files.put("big1.png", "first".getBytes());
        server.store.files.put("big2.png", "second".getBytes());
        postOfAnother("两张大图", "big1.png,big2.png");
        TestUsers.loginNewUser("看图者");
        DynamicDetailActivity detail = openFromFeed("两张大图");
        ((ViewGroup) detail.findViewById(R.id.ddpLlPic)).getChildAt(1).findViewById(R.id.ddpIvPic).performClick();
        // The second picture, index 1, was tapped, so the photo screen must open its pager at item
        // 1.
        final ShowPhotoActivity photos = open(detail, ShowPhotoActivity.class);
        assertEquals(1, ((android.support.v4.view.ViewPager) photos.findViewById(R.id.vPager)).getCurrentItem());
        // each page keeps its photo, downloaded from the server, in the app's files
        final java.io.File saved = new java.io.File(cn.selraria.pd.util.ToastUtil.getPicFileName(photos, "big2.png"));
        // The download is asynchronous, so the file is awaited until it exists with all 6 bytes.
        until(() -> saved.exists() && saved.length() == 6);
        // rebuilt after a rotation, the screen keeps its photos and the page it was on
        ShowPhotoActivity rebuilt = Robolectric.buildActivity(ShowPhotoActivity.class, photos.getIntent()).setup().recreate().get();
        // recreate destroys and rebuilds the activity as a rotation does, and the pager must
        // return to item 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) rebuilt.findViewById(R.id.vPager)).getCurrentItem());
    }

    @Test
    public void myPostsListTheUsersOwnPostsAndPraiseOne() throws Exception {
        ResultLoginMobileLogin me = TestUsers.loginNewUser("我自己");
        long club = newClub(me, "我的俱乐部", 1);
        long mine = newPost(me, club, "我发的动态", "m.png");
        ResultLoginMobileLogin other = TestUsers.register("别人");
        // The other user joins the club and posts there, so the club holds a post that is not the
        // user's, and that post must stay off the page.
        join(other, me, club);
        newPost(other, club, "别人发的动态", "o.png");
        final MainActivity main = openMain();
        main.findViewById(R.id.main_tab_mine).performClick();
        // The mine tab's grid fills asynchronously, and its 动态 cell opens the user's posts.
        until(() -> shown(main, "动态") != null);
        ViewGroup grid = (ViewGroup) main.findViewById(R.id.id_personal_center_grid);
        // Cells are searched one by one for the 动态 label, and that cell's id_item_view is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (shown(grid.getChildAt(i), "动态") != null) {
                grid.getChildAt(i).findViewById(R.id.id_item_view).performClick();
            }
        }
        final MyDynamicActivity my = open(main, MyDynamicActivity.class);
        until(() -> shown(my, "我发的动态") != null);
        assertNull(shown(my, "别人发的动态"));

        final View row = rowOf(shown(my, "我发的动态"), false);
        // Praising from the list row raises its count to 1 and adds one praiser on the server.
        row.findViewById(R.id.mdlpiLlPraise).performClick();
        until(() -> "1".equals(((TextView) row.findViewById(R.id.mdlpiTvPraiseCount)).getText().toString()));
        assertEquals(1, AtlasModule.atlases(server.store).get(mine).praiseUserIds.size());
    }

    @Test
    public void aFeedCardIsPraisedAndItsCommentCountFollowsTheCommentWritten() throws Exception {
        long post = postOfAnother("卡片上的动态", "k.png");
        TestUsers.loginNewUser("卡片读者");
        final MainActivity main = openMain();
        until(() -> shown(main, "卡片上的动态") != null);
        final View card = rowOf(shown(main, "卡片上的动态"), false);
        // Praising from the card itself, without opening the detail, raises its count and adds one
        // praiser view.
        card.findViewById(R.id.person_praise).performClick();
        until(() -> "1".equals(((TextView) card.findViewById(R.id.person_praise_count)).getText().toString()));
        assertEquals(1, AtlasModule.atlases(server.store).get(post).praiseUserIds.size());
        assertEquals(1, ((ViewGroup) card.findViewById(R.id.activity_person_list)).getChildCount());

        card.findViewById(R.id.photo_person_comment).performClick();
        DiscussActivity discuss = open(main, DiscussActivity.class);
        // A comment screen started from a card gets commenttype 2.
        assertEquals(2, discuss.getIntent().getIntExtra("commenttype", 0));
        ((EditText) discuss.findViewById(R.id.content)).setText("卡片上的评论");
        discuss.findViewById(R.id.save).performClick();
        until(discuss::isFinishing);
        // After giveBack the card's comment count reads 1.
        giveBack(main, discuss);
        assertEquals("1", ((TextView) card.findViewById(R.id.person_comment_count)).getText().toString());
    }

    @Test
    public void aUsersPostsPageListsThatUsersPosts() throws Exception {
        ResultLoginMobileLogin other = TestUsers.register("Ta本人");
        long club = newClub(other, "Ta的俱乐部", 1);
        newPost(other, club, "Ta发的动态", "t.png");
        TestUsers.loginNewUser("访客");
        // The page is built directly with another user's id in user_id, so the logged-in user
        // views it as a visitor.
        final PersonalCenterDynamicActivity page = Robolectric.buildActivity(PersonalCenterDynamicActivity.class,
                new Intent().putExtra("user_id", other.contents.userId)).setup().get();
        until(() -> shown(page, "Ta发的动态") != null);
        // The page also shows the label Ta的动态.
        assertNotNull(shown(page, "Ta的动态"));
    }
}
