/*
 * Drives the community screens (note detail, all comments, comment detail, personal pages, fans
 * list and posting) under Robolectric against the backend replacement at Declare.ServerletUrl,
 * checking what each screen shows and what each tap does. Each test signs in with a token and
 * opens screens through open, or its wrappers note and page, which record every controller in
 * screens so destroyScreens can tear them down afterwards. Screens are chained by reading the
 * intent a tap started and building the next activity from it. Replies are awaited with waitFor
 * and waitForToast, and post reaches the backend directly to prepare or read back state.
 */
package com.norvitor.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norvitor.AppTestCase;
import com.norvitor.R;
import com.norvitor.common.db.Declare;
import com.norvitor.server.BackendServer;
import com.norvitor.ui.activity.AllCommentListActivity;
import com.norvitor.ui.activity.CommentDetailActivity;
import com.norvitor.ui.activity.FansListActivity;
import com.norvitor.ui.activity.PersonalInfoActivity;
import com.norvitor.ui.activity.RecommandDetailActivity;
import com.norvitor.ui.activity.SendNewsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Jobs K2-K13 (a note, its likes, collects, comments and replies, follows, personal pages,
 * posting, fans and follows) on the seed: note 901 by user 2 (liked by user 1, comment 911 by
 * user 1 with reply 912), note 902 by user 1, user 1 follows user 2 and is followed by user 3.
 */
public class CommunityJobsTest extends AppTestCase {

    /**
     * Every controller built by open, in opening order; JUnit 4 makes a new instance per test
     * method, so each test starts with an empty list.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Destroys every screen, so no comment list stays registered on EventBus. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> c : screens) {
            // Walks each resumed screen back through pause and stop before destroy, in lifecycle
            // order, so its teardown runs as it would on a device.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early when the intent targets a different activity than the one about to be built,
        // which guards the tests that reuse an intent a tap started; an intent with no component
        // throws a NullPointerException here instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be found and clicked right away.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** A note as its lists open it, once loaded. */
    private RecommandDetailActivity note(String id) {
        // Callers pass the id as a string, the same form the list screens put in the extra.
        RecommandDetailActivity a = open(RecommandDetailActivity.class,
                new Intent(context, RecommandDetailActivity.class).putExtra("id", id));
        // A filled title is taken as the sign that the detail reply has been bound; tests that
        // expect the load to fail build the screen with open directly, since this condition would
        // not be met.
        waitFor(() -> !text(a, R.id.tv_title).isEmpty());
        return a;
    }

    /**
     * The tests use path "myself" and "focus" with a null userid, and "others" with the id of the
     * user to show.
     */
    private PersonalInfoActivity page(String path, String userid) {
        return open(PersonalInfoActivity.class,
                new Intent(context, PersonalInfoActivity.class).putExtra("path", path).putExtra("userid", userid));
    }

    private static List<View> rows(Activity a, int count) {
        // Every list screen here keeps its main list under the id recyclerView; the count goes on
        // to the RecyclerView overload.
        return rows((RecyclerView) a.findViewById(R.id.recyclerView), count);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        // Runs what the click queued on the main looper, so handlers it posted have run before the
        // test reads the views.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The note's like count (comment rows below it have a tv_star_num too). */
    private static String stars(RecommandDetailActivity a) {
        return text(a.findViewById(R.id.ll_to_star), R.id.tv_star_num);
    }

    private static int bannerPages(RecommandDetailActivity a) {
        // The banner view holds the ViewPager as its first child and the count comes from that
        // pager's adapter; k2 expects 2 pages for the seeded note, k11 expects 1 after posting one
        // picture.
        return ((ViewPager) ((ViewGroup) a.findViewById(R.id.vp_bannner)).getChildAt(0)).getAdapter().getCount();
    }

    @Test
    public void k2NoteShowsItsBannerAuthorCountsAndComments() {
        signIn(TOKEN);
        RecommandDetailActivity a = note("901");
        assertEquals("秋冬护肤心得", text(a, R.id.tv_title));
        assertEquals("阿青", text(a, R.id.tv_name));
        assertEquals("发布时间:2024-05-19", text(a, R.id.tv_time));
        // The four labels are joined so one assertion shows every mismatch together; the follow
        // label reads as followed because user 1 follows the author in the seed.
        assertEquals("赞1 评论2 收藏0 已关注", stars(a) + " " + text(a, R.id.tv_comment_num) + " "
                + text(a, R.id.tv_collect_num) + " " + text(a, R.id.tv_focus));
        assertEquals(2, bannerPages(a));
        assertEquals("求推荐一款精华！", text(rows(a, 1).get(0), R.id.tv_content));
    }

    @Test
    public void k3LikeTogglesTheNoteLike() {
        signIn(TOKEN);
        RecommandDetailActivity a = note("901");
        // User 1 already likes note 901 in the seed, so the first tap removes the like (1 to 0)
        // and the second puts it back (0 to 1).
        click(a, R.id.ll_to_star);
        waitForToast("已取消点赞");
        waitFor(() -> stars(a).equals("赞0"));
        click(a, R.id.ll_to_star);
        waitForToast("点赞成功");
        waitFor(() -> stars(a).equals("赞1"));
    }

    @Test
    public void k5CommentShowsFirstAndCounts() {
        signIn(TOKEN);
        RecommandDetailActivity a = note("901");
        click(a, R.id.ll_to_comment);
        // The input layout must be shown by this tap before text can be typed and sent.
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_comment).getVisibility());
        type(a, R.id.edit_content, "写得真好");
        click(a, R.id.tv_send);
        waitForToast("评论成功");
        // Sending raises the count from 2 to 3, and the new comment is listed first, at index 0 of
        // now two rows.
        waitFor(() -> text(a, R.id.tv_comment_num).equals("评论3"));
        assertEquals("写得真好", text(rows(a, 2).get(0), R.id.tv_content));
    }

    @Test
    public void k6LikeACommentCountsIt() {
        signIn(TOKEN);
        RecommandDetailActivity a = note("901");
        // Comment 911 is expected to start with no likes, so one like shows 1.
        tap(rows(a, 1).get(0), R.id.ll_star);
        waitForToast("点赞成功");
        waitFor(() -> text(rows(a, 1).get(0), R.id.tv_star_num).equals("1"));
    }

    @Test
    public void k7FollowButtonUnfollowsAndFollowsTheAuthor() {
        signIn(TOKEN);
        RecommandDetailActivity a = note("901");
        // Since user 1 follows the author in the seed, the first tap unfollows and the label turns
        // into the follow prompt; the second tap follows again.
        click(a, R.id.tv_focus);
        waitForToast("已取消关注");
        waitFor(() -> text(a, R.id.tv_focus).equals("+关注"));
        click(a, R.id.tv_focus);
        waitForToast("关注成功");
        waitFor(() -> text(a, R.id.tv_focus).equals("已关注"));
    }

    @Test
    public void k8AllCommentsOfTheNoteLikeReplyAndComment() {
        signIn(TOKEN);
        RecommandDetailActivity n = note("901");
        click(n, R.id.ll_all_comment);
        // Both the all-comments link and a comment row's comment button start a screen with the
        // note id; the row's intent is the one reused to open the list.
        assertEquals("901", waitForStarted(n).getStringExtra("id"));
        tap(rows(n, 1).get(0), R.id.ll_comment);
        Intent fromRow = waitForStarted(n);
        assertEquals("901", fromRow.getStringExtra("id"));

        AllCommentListActivity a = open(AllCommentListActivity.class, fromRow);
        assertEquals("全部评论", text(a, R.id.title));
        View row = rows(a, 1).get(0);
        // Each comment row holds a nested list of its replies, also under the id recyclerView, so
        // rows is applied to the row's own list.
        assertEquals("烟酰胺那款很好用。", text(rows((RecyclerView) row.findViewById(R.id.recyclerView), 1).get(0),
                R.id.tv_reply_content));
        tap(row, R.id.ll_star);
        waitForToast("点赞成功");
        waitFor(() -> text(rows(a, 1).get(0), R.id.tv_star_num).equals("1"));

        // Tapping the row's comment button makes the next send a reply to that comment: its nested
        // list grows from 1 to 2 and the new reply comes last.
        tap(rows(a, 1).get(0), R.id.ll_comment);
        type(a, R.id.edit_content, "我也想知道");
        click(a, R.id.tv_send);
        waitForToast("评论成功");
        waitFor(() -> rows(a, 1).get(0).<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount() == 2);
        assertEquals("我也想知道", text(rows((RecyclerView) rows(a, 1).get(0).findViewById(R.id.recyclerView), 2).get(1),
                R.id.tv_reply_content));

        // This send follows without a new row tap and is expected as a top-level comment listed
        // first of two, so the reply target must not carry over from the previous send.
        type(a, R.id.edit_content, "收藏了");
        click(a, R.id.tv_send);
        assertEquals("收藏了", text(rows(a, 2).get(0), R.id.tv_content));
    }

    @Test
    public void commentRowReusedForACommentWithoutRepliesShowsNoReplies() throws Exception {
        signIn(TOKEN);
        // A second comment posted straight to the backend puts a comment without replies at index
        // 0, ahead of the seeded 911 with its reply at index 1.
        post("/api/Community/comment", "token", TOKEN, "id", "901", "center", "收藏了");
        AllCommentListActivity a = open(AllCommentListActivity.class,
                new Intent(context, AllCommentListActivity.class).putExtra("id", "901"));
        View withReplies = rows(a, 2).get(1);
        // Binding position 0 into the view that showed 911's replies checks that the nested list
        // loses its adapter rather than keeping the stale replies.
        rebind(a.findViewById(R.id.recyclerView), withReplies, 0);
        assertEquals(null, withReplies.<RecyclerView>findViewById(R.id.recyclerView).getAdapter());
    }

    @Test
    public void k9CommentDetailShowsRepliesAndTakesOne() {
        signIn(TOKEN);
        CommentDetailActivity a = open(CommentDetailActivity.class,
                new Intent(context, CommentDetailActivity.class).putExtra("id", "911"));
        // The detail heads with the title of the note the comment belongs to, so its appearance
        // marks the load.
        waitFor(() -> text(a, R.id.tv_content).equals("秋冬护肤心得"));
        assertEquals("求推荐一款精华！", text(a, R.id.tv_comment_content));
        assertEquals("评论于:2024-05-19 22:00", text(a, R.id.tv_time));
        assertEquals("烟酰胺那款很好用。", text(rows(a, 1).get(0), R.id.tv_reply_content));
        type(a, R.id.edit_content, "谢谢推荐");
        click(a, R.id.tv_send);
        waitForToast("评论成功");
        // The new reply is appended after the seeded one, and the input is emptied once the send
        // succeeds.
        assertEquals("谢谢推荐", text(rows(a, 2).get(1), R.id.tv_reply_content));
        assertEquals("", text(a, R.id.edit_content));
    }

    @Test
    public void k10AuthorPageAndMySpace() {
        signIn(TOKEN);
        RecommandDetailActivity n = note("901");
        click(n, R.id.img_header);
        Intent intent = waitForStarted(n);
        // Tapping the author's avatar starts the personal page with the author's id 2 and path
        // "others".
        assertEquals("2 others", intent.getStringExtra("userid") + " " + intent.getStringExtra("path"));
        PersonalInfoActivity ta = open(PersonalInfoActivity.class, intent);
        assertEquals("TA的主页", text(ta, R.id.title));
        View cell = rows(ta, 1).get(0);
        assertEquals("秋冬护肤心得 阿青", text(cell, R.id.goods_name) + " " + text(cell, R.id.tv_name));
        tap(cell, R.id.ll_item);
        // Tapping a cell starts the note detail with that note's id.
        assertEquals("901", waitForStarted(ta).getStringExtra("id"));
        assertEquals("已关注", text(ta, R.id.tv_focus));
        click(ta, R.id.tv_focus);
        waitForToast("已取消关注");
        waitFor(() -> text(ta, R.id.tv_focus).equals("+关注"));

        PersonalInfoActivity my = page("myself", null);
        assertEquals("我的空间", text(my, R.id.title));
        // In the own space index 0 is an add cell and the user's notes follow, so the one seeded
        // note gives two rows.
        List<View> cells = rows(my, 2);
        assertEquals("一周早餐坚果搭配", text(cells.get(1), R.id.goods_name));
        tap(cells.get(0), R.id.ll_empty);
        // The add cell's ll_empty starts the posting screen.
        assertEquals(SendNewsActivity.class.getName(), waitForStarted(my).getComponent().getClassName());
    }

    @Test
    public void k11PostedNoteWithPictureIsListedInMySpace() throws Exception {
        signIn(TOKEN);
        SendNewsActivity a = open(SendNewsActivity.class, new Intent(context, SendNewsActivity.class));
        type(a, R.id.edit_title, "周末烘焙");
        type(a, R.id.edit_content, "第一次做戚风蛋糕。");
        byte[] picture = pickPicture(a);
        click(a, R.id.tv_submit);
        waitForToast("发布成功");
        // The reply shows its toast before it finishes the screen.
        waitForIdle();
        assertTrue(a.isFinishing());

        PersonalInfoActivity my = page("myself", null);
        // The add cell stays at index 0 and the new note comes at index 1, ahead of the seeded
        // note, giving three rows.
        View cell = rows(my, 3).get(1);
        assertEquals("周末烘焙", text(cell, R.id.goods_name));
        tap(cell, R.id.ll_item);
        RecommandDetailActivity n = note(waitForStarted(my).getStringExtra("id"));
        assertEquals("第一次做戚风蛋糕。", text(n, R.id.tv_content));
        assertEquals(1, bannerPages(n));
        // Reads the stored note back through /api/Community/dateils, takes the path of its first
        // picture from dimage and downloads it to compare byte for byte with what was picked.
        JSONObject detail = post("/api/Community/dateils", "token", TOKEN, "id", n.getIntent().getStringExtra("id"));
        String src = detail.getJSONObject("data").getJSONObject("list").getJSONArray("dimage").getString(0);
        assertArrayEquals(picture, new OkHttpClient().newCall(new Request.Builder().url(Declare.ServerletUrl + src).build())
                .execute().body().bytes());
    }

    @Test
    public void postCellsReusedElsewhereTakeThatPositionsMargins() throws Exception {
        signIn(TOKEN);
        // User 1 gets a second note posted directly, so their page shown to others lists two
        // cells.
        post("/api/Community/setrelease", "token", TOKEN, "name", "周末烘焙", "center", "第一次做戚风蛋糕。");
        PersonalInfoActivity ta = page("others", "1");
        View cell = rows(ta, 2).get(1);
        // The margins helper joins two margins of ll_item; the cell at position 1 of the others
        // page shows 20 20, and rebinding it to position 0 must reset them to 0 0 rather than keep
        // the old values.
        assertEquals("20 20", margins(cell, R.id.ll_item));
        rebind(ta.findViewById(R.id.recyclerView), cell, 0);
        assertEquals("0 0", margins(cell, R.id.ll_item));

        PersonalInfoActivity my = page("myself", null);
        RecyclerView mine = my.findViewById(R.id.recyclerView);
        cell = rows(my, 3).get(1);
        // In the own space the same reused view is bound to position 0, then 1 and 2 in turn, and
        // the test expects 0 0 after position 0 and again after position 2.
        rebind(mine, cell, 0);
        assertEquals("0 0", margins(cell, R.id.ll_item));
        rebind(mine, cell, 1);
        rebind(mine, cell, 2);
        assertEquals("0 0", margins(cell, R.id.ll_item));
    }

    @Test
    public void k12MyFansFromMySpace() {
        signIn(TOKEN);
        PersonalInfoActivity my = page("myself", null);
        click(my, R.id.tv_fans);
        FansListActivity a = open(FansListActivity.class, waitForStarted(my));
        assertEquals("我的粉丝", text(a, R.id.title));
        View row = rows(a, 1).get(0);
        assertEquals("小周", text(row, R.id.tv_name));
        // Fans rows keep the follow button in the layout but hidden, INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_focus).getVisibility());
    }

    @Test
    public void k13UsersIFollowFromMySpaceAndUnfollowOne() {
        signIn(TOKEN);
        PersonalInfoActivity my = page("myself", null);
        click(my, R.id.tv_my_focus);
        // The follows list is another PersonalInfoActivity, started from the intent the
        // tv_my_focus tap produced.
        PersonalInfoActivity a = open(PersonalInfoActivity.class, waitForStarted(my));
        assertEquals("我的关注", text(a, R.id.title));
        View row = rows(a, 1).get(0);
        assertEquals("阿青 已关注", text(row, R.id.tv_name) + " " + text(row, R.id.tv_focus));
        // Tapping the only followed user's row unfollows them; the list then comes back empty with
        // the no-data toast and zero items.
        tap(row, R.id.ll_item);
        waitForToast("暂无数据~");
        assertEquals(0, a.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
    }

    @Test
    public void followsAndFansReportAnUnreachableServer() {
        signIn(TOKEN);
        // The row is bound while the server is up; after it goes down the unfollow tap, a fresh
        // follow page and the fans list each fail with the same network-error toast.
        View row = rows(page("focus", null), 1).get(0);
        BackendServer.down(true);
        tap(row, R.id.ll_item);
        waitForToast("网络请求失败，请稍后重试");
        // Clears the recorded toasts so the next wait can only be met by a new toast.
        ShadowToast.reset();
        page("focus", null);
        waitForToast("网络请求失败，请稍后重试");
        ShadowToast.reset();
        open(FansListActivity.class, new Intent(context, FansListActivity.class));
        waitForToast("网络请求失败，请稍后重试");
    }

    @Test
    public void postingReportsAnUnreachableServer() throws Exception {
        signIn(TOKEN);
        SendNewsActivity a = open(SendNewsActivity.class, new Intent(context, SendNewsActivity.class));
        type(a, R.id.edit_title, "周末烘焙");
        type(a, R.id.edit_content, "第一次做戚风蛋糕。");
        pickPicture(a);
        // The server goes down only after the picture is picked, so the submit itself meets the
        // failure and the screen must stay open.
        BackendServer.down(true);
        click(a, R.id.tv_submit);
        waitForToast("网络请求失败，请稍后重试");
        assertFalse(a.isFinishing());
    }

    @Test
    public void k4CollectAndLikeArePerUserAndCounted() {
        // Signs in as user 2, who has not liked or collected note 901: likes go from 1 to 2 and
        // collects from 0 to 1, and user 1 collecting afterwards makes 2, so both are counted per
        // user.
        signIn("seed-token-2");
        RecommandDetailActivity a = note("901");
        click(a, R.id.ll_to_star);
        waitForToast("点赞成功");
        waitFor(() -> stars(a).equals("赞2"));
        click(a, R.id.ll_to_collect);
        waitForToast("收藏成功");
        waitFor(() -> text(a, R.id.tv_collect_num).equals("收藏1"));
        signIn(TOKEN);
        RecommandDetailActivity b = note("901");
        click(b, R.id.ll_to_collect);
        waitFor(() -> text(b, R.id.tv_collect_num).equals("收藏2"));
    }

    @Test
    public void fansAndFollowsMirrorEachOther() {
        signIn("seed-token-2");
        // User 2 follows user 1 from user 1's page; the follow then shows in user 2's follow list.
        PersonalInfoActivity ta = page("others", "1");
        rows(ta, 1);
        click(ta, R.id.tv_focus);
        waitForToast("关注成功");
        PersonalInfoActivity focus = page("focus", null);
        assertEquals("小林", text(rows(focus, 1).get(0), R.id.tv_name));

        signIn(TOKEN);
        FansListActivity fans = open(FansListActivity.class, new Intent(context, FansListActivity.class));
        List<View> rows = rows(fans, 2);
        // Back as user 1 there are two fans, the seeded one first and user 2 second.
        assertEquals("小周 阿青", text(rows.get(0), R.id.tv_name) + " " + text(rows.get(1), R.id.tv_name));
    }

    @Test
    public void emptyCommentsAreNotSent() {
        signIn(TOKEN);
        RecommandDetailActivity n = note("901");
        click(n, R.id.ll_to_comment1);
        // Text of spaces only is treated as empty.
        type(n, R.id.edit_content, "   ");
        click(n, R.id.tv_send);
        // On the note screen an empty send closes the input and shows the comment bar again.
        assertEquals(View.GONE, n.findViewById(R.id.layout_comment).getVisibility());
        assertEquals(View.VISIBLE, n.findViewById(R.id.ll_to_comment1).getVisibility());

        AllCommentListActivity all = open(AllCommentListActivity.class,
                new Intent(context, AllCommentListActivity.class).putExtra("id", "901"));
        rows(all, 1);
        // The all-comments and comment-detail screens answer an empty send with a toast instead.
        click(all, R.id.tv_send);
        waitForToast("请输入有效评论~");
        ShadowToast.reset();
        CommentDetailActivity detail = open(CommentDetailActivity.class,
                new Intent(context, CommentDetailActivity.class).putExtra("id", "911"));
        rows(detail, 1);
        click(detail, R.id.tv_send);
        waitForToast("请输入有效评论~");
        // The count still reads 2, so none of the three empty sends reached the server.
        assertEquals("评论2", text(note("901"), R.id.tv_comment_num));
    }

    @Test
    public void noteWithoutTextOrPictureIsNotSent() throws Exception {
        signIn(TOKEN);
        SendNewsActivity a = open(SendNewsActivity.class, new Intent(context, SendNewsActivity.class));
        // Text is checked before the picture: the first submit lacks text, the second has text but
        // no picture.
        click(a, R.id.tv_submit);
        waitForToast("请先填写内容~");
        type(a, R.id.edit_title, "周末烘焙");
        type(a, R.id.edit_content, "第一次做戚风蛋糕。");
        click(a, R.id.tv_submit);
        waitForToast("请先上传图片~");
        assertFalse(a.isFinishing());
        // The backend still lists only the seeded note for user 1, so neither submit was sent.
        assertEquals(1, post("/api/Community/mysqindex", "token", TOKEN).getJSONObject("data").getJSONArray("list").length());
    }

    @Test
    public void unknownNoteShowsTheServerMessage() {
        signIn(TOKEN);
        // Id 999 is not in the seed; both screens show the server's message as a toast.
        open(RecommandDetailActivity.class, new Intent(context, RecommandDetailActivity.class).putExtra("id", "999"));
        waitForToast("内容不存在或已删除");
        ShadowToast.reset();
        open(AllCommentListActivity.class, new Intent(context, AllCommentListActivity.class).putExtra("id", "999"));
        waitForToast("内容不存在或已删除");
    }

    @Test
    public void noteAndCommentTapsWaitForTheirLoad() {
        signIn(TOKEN);
        // With the server down neither screen loads, so taps that need loaded data must do
        // nothing.
        BackendServer.down(true);
        RecommandDetailActivity n = open(RecommandDetailActivity.class,
                new Intent(context, RecommandDetailActivity.class).putExtra("id", "901"));
        CommentDetailActivity c = open(CommentDetailActivity.class,
                new Intent(context, CommentDetailActivity.class).putExtra("id", "911"));
        waitForIdle();
        click(n, R.id.ll_all_comment);
        click(n, R.id.img_header);
        // Neither the all-comments link nor the avatar has started a screen.
        assertNull(shadowOf(n).getNextStartedActivity());
        type(c, R.id.edit_content, "谢谢推荐");
        click(c, R.id.tv_send);
        // The reply text stays in the box, since a send is only cleared after it succeeds.
        assertEquals("谢谢推荐", text(c, R.id.edit_content));
    }

    @Test
    public void noteAndCommentLeftBeforeTheirRepliesComeStayClosed() {
        signIn(TOKEN);
        // These controllers are built outside open, so destroyScreens does not touch them and the
        // test destroys them itself.
        ActivityController<RecommandDetailActivity> n = Robolectric.buildActivity(RecommandDetailActivity.class,
                new Intent(context, RecommandDetailActivity.class).putExtra("id", "901"));
        ActivityController<CommentDetailActivity> c = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent(context, CommentDetailActivity.class).putExtra("id", "911")).setup();
        waitFor(() -> !text(c.get(), R.id.tv_content).isEmpty());
        waitForIdle();
        type(c.get(), R.id.edit_content, "谢谢推荐");
        // While replies are held back, the note screen is created and destroyed and the comment
        // screen sends a reply and closes; the final idle then lets the late replies arrive after
        // both screens are gone.
        whileRepliesWait(() -> {
            n.setup().pause().stop().destroy();
            click(c.get(), R.id.tv_send);
            c.pause().stop().destroy();
        });
        waitForIdle();
    }

    /** Picks one picture through the grid's add cell and the gallery, as the user does. */
    private byte[] pickPicture(Activity screen) throws Exception {
        // The grid starts with a single cell; tapping its add view shows a popup whose
        // select_photo item starts a gallery pick for a result.
        tap(rows(screen.<RecyclerView>findViewById(R.id.album_rv), 1).get(0), R.id.grid_add);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.select_photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // These bytes are written to a cache file whose file URI is returned as the pick, and they
        // are returned so callers can compare them with what the server stores.
        byte[] bytes = "picture of a cake".getBytes("UTF-8");
        File file = new File(context.getCacheDir(), "cake.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // After the result the grid holds two cells.
        rows(screen.<RecyclerView>findViewById(R.id.album_rv), 2);
        return bytes;
    }

    /** A request straight to the backend replacement, to read what it stored. */
    private static JSONObject post(String path, String... keyValues) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // keyValues alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.add(keyValues[i], keyValues[i + 1]);
        }
        // The reply body is parsed whole as one JSON object.
        return new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(Declare.ServerletUrl + path)
                .post(body.build()).build()).execute().body().string());
    }
}
