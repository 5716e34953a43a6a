/*
 * Drives the news screens end to end in Robolectric, with the serverAndScreens rule wrapped around
 * each test. Screens are reached in two ways: by starting an activity directly, or by sending a JS
 * bridge message to a WebViewActivity and starting the intent it produced. Because data arrives
 * asynchronously, the tests wait on list counts, texts or toasts before asserting. Login state
 * comes from saving one of the seeded tokens before an article opens. Likes, comments and
 * collections are checked by reopening the screen, so the state has to come back from the server.
 */
package com.telnonia.hongyantub2b;

import static com.telnonia.hongyantub2b.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nex3z.flowlayout.FlowLayout;
import com.telnonia.hongyantub2b.activity.CommentListActivity;
import com.telnonia.hongyantub2b.activity.InformationDetailActivity;
import com.telnonia.hongyantub2b.activity.InformationListActivity;
import com.telnonia.hongyantub2b.activity.InformationListOfKeyWordActivity;
import com.telnonia.hongyantub2b.activity.SearchInformationActivity;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.custom.ScaleTransitionPagerTitleView;
import com.telnonia.hongyantub2b.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 54-56: industry news, search, comments, likes and collecting articles, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /**
     * Applied around every test in the class; what it sets up lives in TestSupport.
     */
    @Rule
    public final TestRule server = serverAndScreens();

    /**
     * Reads a list row's tv_order_name. The article screen uses the same id for its category
     * heading, which article relies on.
     */
    static String rowTitle(RecyclerView rv, int pos) {
        return text(row(rv, pos), R.id.tv_order_name);
    }

    /** The article screen once its info (title = the article's category) has arrived. */
    static InformationDetailActivity article(String id, String category) {
        // Waits until the heading equals the category, so callers only touch comments or the
        // collect button after the article info request has completed.
        InformationDetailActivity a = start(InformationDetailActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> category.equals(text(a, R.id.tv_order_name)));
        return a;
    }

    @Test
    public void job54_newsByCategoryFromTheBridge() {
        WebViewActivity web = webPage();
        // A HytJumpNative message with url "Htynewslist" makes the page start
        // InformationListActivity, and next checks that the started intent names that class.
        web.handleJsMessage(js("{\"name\":\"HytJumpNative\",\"data\":{\"url\":\"Htynewslist\"}}"));
        Intent next = next(web, InformationListActivity.class);
        InformationListActivity a = start(InformationListActivity.class, next);
        ViewPager pager = a.findViewById(R.id.vp_news_list);
        waitFor(() -> pager.getAdapter() != null);
        // "最新" and the three second-level categories
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("市场行情", pager.getAdapter().getPageTitle(1));
        // A fragment's view is null until the pager creates it, so the null check must come before
        // counting. The "latest" page holds 4 articles.
        waitFor(() -> a.getFragment(0).getView() != null && count(list(a.getFragment(0).getView(), R.id.rv_information)) == 4);
        assertEquals("六月钛白粉价格小幅上涨", rowTitle(list(a.getFragment(0).getView(), R.id.rv_information), 0));

        // Moving to page 1 loads that category's own list, which has 2 articles, separate from
        // page 0's 4.
        pager.setCurrentItem(1);
        waitFor(() -> a.getFragment(1).getView() != null && count(list(a.getFragment(1).getView(), R.id.rv_information)) == 2);
        RecyclerView rv = list(a.getFragment(1).getView(), R.id.rv_information);
        assertEquals("环氧树脂市场供需分析", rowTitle(rv, 1));
        // Tapping row 1 starts the detail screen with that article's id, "602", in the "id" extra.
        click(row(rv, 1));
        Intent detail = next(a, InformationDetailActivity.class);
        assertEquals("602", detail.getStringExtra("id"));

        // The search bar on the list screen opens the search activity.
        click(a.findViewById(R.id.rl_search));
        next(a, SearchInformationActivity.class);
    }

    @Test
    public void job55_searchNewsByHotWordAndKeyword() {
        SearchInformationActivity s = start(SearchInformationActivity.class, null);
        FlowLayout hot = s.findViewById(R.id.fl_hot_word_search);
        // The three hot words come from the server. Tapping child 1 runs a search for that word,
        // and the results list is looked up from the decor view.
        waitFor(() -> hot.getChildCount() == 3);
        assertEquals("环氧树脂", ((TextView) hot.getChildAt(1)).getText().toString());
        click(hot.getChildAt(1));
        View root = s.getWindow().getDecorView();
        waitFor(() -> count(list(root, R.id.rv_information)) == 1);
        assertEquals("环氧树脂市场供需分析", rowTitle(list(root, R.id.rv_information), 0));

        // an empty search is not sent; a word nothing matches gets the server's answer
        EditText input = s.findViewById(R.id.et_search);
        search(input, "");
        // The VOC results replace the earlier ones, so row 0 becomes the matching article.
        search(input, "VOC");
        waitFor(() -> "涂料行业VOC排放新标准发布".equals(rowTitle(list(root, R.id.rv_information), 0)));
        search(input, "不存在的词");
        // Waits for any toast to appear, then checks that the latest one carries the server's
        // no-match message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无相关资讯", toast());

        // searched words are kept, latest first, and shown when the screen opens again
        String saved = SpUtils.getString(s, "KEY_HISTORY_KEYWORDS_4_INFORMATION", null);
        // Three searches ran (the hot word, VOC, then the no-match word), and the saved string
        // must hold them in reverse order, newest first.
        assertTrue(saved, saved.indexOf("不存在的词") < saved.indexOf("VOC") && saved.indexOf("VOC") < saved.indexOf("环氧树脂"));
        SearchInformationActivity again = start(SearchInformationActivity.class, null);
        FlowLayout history = again.findViewById(R.id.fl_history_search);
        // Three entries, not four, because the empty search added none.
        assertEquals(3, history.getChildCount());
        assertEquals("不存在的词", ((TextView) history.getChildAt(0)).getText().toString());
    }

    @Test
    public void job55_newsByTagFromTheBridge() {
        WebViewActivity web = webPage();
        // HytTagList carries the tag in leftBtn.data.key. The keyword screen shows a header row
        // plus one tagged article, hence the count of 2.
        web.handleJsMessage(js("{\"name\":\"HytTagList\",\"data\":{\"leftBtn\":{\"data\":{\"key\":\"钛白粉\"}}}}"));
        Intent next = next(web, InformationListOfKeyWordActivity.class);
        InformationListOfKeyWordActivity a = start(InformationListOfKeyWordActivity.class, next);
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(list(root, R.id.recyclerView)) == 2);
        RecyclerView rv = list(root, R.id.recyclerView);
        // Row 0 is the header: the tag wrapped in #, and the article count. The article itself is
        // row 1.
        assertEquals("#钛白粉#", text(row(rv, 0), R.id.tv_title_big));
        assertEquals("共1篇文章", text(row(rv, 0), R.id.tv_news_count));
        assertEquals("六月钛白粉价格小幅上涨", rowTitle(rv, 1));
        click(row(rv, 1));
        // Tapping the article row starts the next screen with id "601".
        assertEquals("601", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void job56_readCommentAndCollectAnArticle() {
        // The seller's token makes the comment and the collection below belong to that user.
        App.getInstance().saveToken("seed-token-seller");
        InformationDetailActivity a = article("604", "涂装技术");
        // Article 604 starts with no comments: the empty view is visible and the count is
        // INVISIBLE rather than GONE.
        waitFor(() -> a.findViewById(R.id.ll_empty_comment).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_comment_count).getVisibility());

        // With a token saved, tapping the collapsed bar opens the input bar;
        // commentingWithoutLoginAsksToLogIn shows the opposite.
        click(a.findViewById(R.id.ll_un_input));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_input).getVisibility());
        type(a, R.id.et_comment, "施工要点很实用");
        click(a.findViewById(R.id.tv_send));
        View root = a.getWindow().getDecorView();
        // The list grows to 2 rows after sending. The tests here treat count minus 2 as the last
        // comment row, so one row follows the comments.
        waitFor(() -> count(list(root, R.id.rv_all_comment)) == 2);
        assertEquals("评论发表成功", toast());
        assertEquals("施工要点很实用", text(row(list(root, R.id.rv_all_comment), 0), R.id.tv_comment));
        // The count text updates to "1" and becomes visible in the same screen, without reopening
        // it.
        assertEquals("1", text(root, R.id.tv_comment_count));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_comment_count).getVisibility());

        // collect it: the collection state comes back when the article is opened again
        click(a.findViewById(R.id.ll_collection));
        // The icon is only selected once the collect request has come back.
        waitFor(() -> a.findViewById(R.id.iv_collection).isSelected());
        // Opening a new detail screen reloads from the server, so selected here means the
        // collection was stored.
        InformationDetailActivity again = article("604", "涂装技术");
        waitFor(() -> again.findViewById(R.id.iv_collection).isSelected());
        assertEquals("1", text(again, R.id.tv_comment_count));
        // A second tap on a collected article uncollects it.
        click(again.findViewById(R.id.ll_collection));
        waitFor(() -> !again.findViewById(R.id.iv_collection).isSelected());

        click(again.findViewById(R.id.iv_share));
        // The share tap only produces a toast in this setup.
        assertEquals("分享成功", toast());
    }

    @Test
    public void job56_aLikeCountsOncePerUser() {
        App.getInstance().saveToken("seed-token-buyer");
        InformationDetailActivity a = article("601", "市场行情");
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(list(root, R.id.rv_all_comment)) >= 2);
        // Count minus 2 is the last comment, whose like count starts at 1.
        View row = row(list(root, R.id.rv_all_comment), count(list(root, R.id.rv_all_comment)) - 2);
        assertEquals("价格还会涨吗？", text(row, R.id.tv_comment));
        assertEquals("1", text(row, R.id.tv_agree_count));
        click(row.findViewById(R.id.iv_agree));
        // The row is looked up again on every poll, since the adapter may bind the updated data to
        // a different view; 1 like plus this user's makes 2.
        waitFor(() -> "2".equals(text(row(list(root, R.id.rv_all_comment), count(list(root, R.id.rv_all_comment)) - 2), R.id.tv_agree_count)));

        // opened again, the like is the user's: the count stays and a tap takes it back
        InformationDetailActivity again = article("601", "市场行情");
        View root2 = again.getWindow().getDecorView();
        waitFor(() -> count(list(root2, R.id.rv_all_comment)) >= 2);
        View row2 = row(list(root2, R.id.rv_all_comment), count(list(root2, R.id.rv_all_comment)) - 2);
        assertEquals("2", text(row2, R.id.tv_agree_count));
        // The like icon comes back selected because the server reports that this user liked the
        // comment.
        assertTrue(row2.findViewById(R.id.iv_agree).isSelected());
        click(row2.findViewById(R.id.iv_agree));
        // A second tap takes the like back, so the count returns from 2 to 1.
        waitFor(() -> "1".equals(text(row(list(root2, R.id.rv_all_comment), count(list(root2, R.id.rv_all_comment)) - 2), R.id.tv_agree_count)));
    }

    @Test
    public void job56_repliesInTheCommentList() {
        // The newco token is logged in, so sending a reply works.
        App.getInstance().saveToken("seed-token-newco");
        InformationDetailActivity a = article("603", "政策法规");
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(list(root, R.id.rv_all_comment)) >= 2);
        int last = count(list(root, R.id.rv_all_comment)) - 2;
        // Tapping the last comment's reply count opens its reply list in CommentListActivity.
        click(row(list(root, R.id.rv_all_comment), last).findViewById(R.id.tv_comment_count));
        Intent next = next(a, CommentListActivity.class);
        CommentListActivity c = start(CommentListActivity.class, next);
        View croot = c.getWindow().getDecorView();
        waitFor(() -> count(list(croot, R.id.rv_comment)) >= 2);
        int before = count(list(croot, R.id.rv_comment));
        // The input hint addresses the reply to the comment's author, in the form shown in the
        // expected string.
        assertEquals("回复李供应:", ((EditText) c.findViewById(R.id.et_comment)).getHint().toString());

        click(c.findViewById(R.id.ll_comment));
        type(c, R.id.et_comment, "同意");
        click(c.findViewById(R.id.tv_send));
        // Sending a reply adds exactly one row to the reply list.
        waitFor(() -> count(list(croot, R.id.rv_comment)) == before + 1);
        assertEquals("评论发表成功", toast());
    }

    @Test
    public void commentingWithoutLoginAsksToLogIn() {
        // No token is saved in this test before the article opens.
        InformationDetailActivity a = article("602", "市场行情");
        click(a.findViewById(R.id.ll_un_input));
        // Without login the input bar stays hidden, and a dialog shows warm_comment_login instead.
        assertTrue(a.findViewById(R.id.ll_input).getVisibility() != View.VISIBLE);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.warm_comment_login), text(d, R.id.tv_content));
        // Confirming the dialog opens LoginActivity.
        click(d.findViewById(R.id.tv_confirm));
        next(a, com.telnonia.hongyantub2b.activity.LoginActivity.class);
    }

    @Test
    public void titleScalesBetweenMinAndFull() {
        ScaleTransitionPagerTitleView v = new ScaleTransitionPagerTitleView(RuntimeEnvironment.getApplication());
        // The asserts fix the interpolation. The default minimum is 0.75, as onLeave at fraction 1
        // shows. onEnter at 0.5 gives 0.75 + (1 − 0.75) × 0.5 = 0.875.
        v.onEnter(0, 3, 0.5f, true);
        assertEquals(0.875f, v.getScaleX(), 1e-6);
        // Leaving at fraction 0 keeps full size, 1.
        v.onLeave(0, 3, 0f, true);
        assertEquals(1f, v.getScaleY(), 1e-6);
        v.onLeave(0, 3, 1f, true);
        assertEquals(0.75f, v.getScaleX(), 1e-6);
        // After the minimum drops to 0.5, entering at fraction 0 starts from 0.5.
        v.setMinScale(0.5f);
        v.onEnter(0, 3, 0f, true);
        assertEquals(0.5f, v.getScaleY(), 1e-6);
    }

    /** After a pull for more comments, a sent comment reloads page 1 in place: every comment shows once. */
    @Test
    public void aCommentSentAfterLoadingMoreShowsOnce() {
        App.getInstance().saveToken("seed-token-newco");
        InformationDetailActivity a = article("601", "市场行情");
        View root = a.getWindow().getDecorView();
        waitFor(() -> count(list(root, R.id.rv_all_comment)) >= 2);
        int before = count(list(root, R.id.rv_all_comment));
        // autoLoadmore starts loading the next page of comments, and the wait lets that load
        // finish before the send.
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = a.findViewById(R.id.smartRefreshLayout);
        assertTrue(more.autoLoadmore());
        waitFor(() -> !more.isLoading());

        click(a.findViewById(R.id.ll_un_input));
        type(a, R.id.et_comment, "下半年还会涨");
        click(a.findViewById(R.id.tv_send));
        waitFor(() -> "评论发表成功".equals(toast()));
        waitFor(() -> "下半年还会涨".equals(text(row(list(root, R.id.rv_all_comment), 0), R.id.tv_comment)));
        // before was taken before the load-more, so before + 1 holds only if sending reloaded page
        // 1 in place rather than appending its rows to the ones already shown.
        assertEquals(before + 1, count(list(root, R.id.rv_all_comment)));
    }
}
