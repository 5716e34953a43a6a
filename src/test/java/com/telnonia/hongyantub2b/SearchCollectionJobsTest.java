/*
 * Walks the search, category, product list, web detail, shop search, My tab and collection screens
 * under Robolectric, inside the rule from TestSupport. Small helpers call server actions directly
 * to set up or read follow state, build explicit intents, and host tab fragments in a bare
 * AppCompatActivity. Expected counts are usually read from the server rather than written in, so
 * they follow whatever the seed data holds. A Before step clears the token, so each test starts
 * logged out unless it saves a seed token itself.
 */
package com.telnonia.hongyantub2b;

import static com.telnonia.hongyantub2b.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.telnonia.hongyantub2b.activity.CollectionActivity;
import com.telnonia.hongyantub2b.activity.ProductListActivity;
import com.telnonia.hongyantub2b.activity.SearchActivity;
import com.telnonia.hongyantub2b.activity.SearchCollectionActivity;
import com.telnonia.hongyantub2b.activity.SearchGood4ShopActivity;
import com.telnonia.hongyantub2b.activity.SearchResult4ShopActivity;
import com.telnonia.hongyantub2b.activity.SearchResultActivity;
import com.telnonia.hongyantub2b.activity.ShopListActivity;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.fragment.TabClassifyFragment;
import com.telnonia.hongyantub2b.fragment.TabMyFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Jobs 30-34, 37, 38: search, categories, product list, goods detail, shop page, "My" counts, collections. */
@RunWith(RobolectricTestRunner.class)
public class SearchCollectionJobsTest {

    /**
     * Seed tokens for the two test users; saving one on App acts as that user.
     */
    private static final String BUYER = "seed-token-buyer", SELLER = "seed-token-seller";

    @Rule
    public final TestRule server = serverAndScreens();

    @Before
    public void clearPrefs() {
        // An empty token means logged out. Tests that need a user save a token after this has run.
        App.getInstance().saveToken("");
    }

    /** Calls the stand-in server directly (as a web page would) and returns data of its reply. */
    private static JsonObject api(String action, String... kv) {
        // Unwraps only the top-level data object; some actions nest another data object, which
        // callers read themselves.
        return server(action, kv).getAsJsonObject("data");
    }

    private static int followCount(String action, String token) {
        JsonObject d = api(action, "token", token, "page", "1");
        // Replies come in two shapes: some carry count under info, others carry num under a nested
        // data object. The info check picks the shape, and a reply with neither throws a
        // NullPointerException.
        return d.has("info") ? d.getAsJsonObject("info").get("count").getAsInt() : d.getAsJsonObject("data").get("num").getAsInt();
    }

    private static Intent intent(Class<?> c) {
        // Explicit intent with the App as context, naming the target class.
        return new Intent(App.getInstance(), c);
    }

    private static RecyclerView rv(Activity a, int id) {
        return a.findViewById(id);
    }

    private static <F extends Fragment> F host(F fragment) {
        // The plain host gives the fragment a window. commitNow attaches it at once, so getView is
        // ready when this returns.
        AppCompatActivity host = start(AppCompatActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marks the fragment visible, as a tab pager would when its tab is selected.
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    // ---------------------------------------------------------------- job 30: search goods or shops

    @Test
    public void searchShowsHotWordsKeepsHistoryAndOpensGoodsOrShops() throws Exception {
        SearchActivity a = start(SearchActivity.class, intent(SearchActivity.class));
        // The hot-word count is read from the server, so the check follows the seed size instead
        // of a fixed number.
        int hot = api("Homeadvertising.GetHotswordsearchInfo").getAsJsonArray("info").size();
        ViewGroup hotWords = a.findViewById(R.id.fl_hot_search);
        // Each hot word becomes one child view of the flow layout.
        waitFor(() -> hotWords.getChildCount() == hot);
        EditText et = a.findViewById(R.id.et_search);
        search(et, "");                        // an empty box starts nothing
        // getNextStartedActivity consumes the queued intent, so null here shows that no screen was
        // started.
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        search(et, "钛白粉");
        // In goods mode, a keyword opens the product list with the keyword in the keyWords extra.
        Intent goods = next(a, ProductListActivity.class);
        assertEquals("钛白粉", goods.getStringExtra("keyWords"));

        // Switching to shop mode changes where the next hot-word tap goes.
        click(a.findViewById(R.id.ll_shop));
        click(hotWords.getChildAt(1));  // a hot word searches shops now
        Intent shops = next(a, ShopListActivity.class);
        ViewGroup history = a.findViewById(R.id.fl_history_search);
        // History now holds the typed keyword and the tapped hot word: two entries.
        assertEquals(2, history.getChildCount());
        RecyclerView found = rv(start(ShopListActivity.class, shops), R.id.rv_shop);  // the shop that deals in it, with its goods
        // The shop list for that hot word has one shop, with its goods card visible.
        waitFor(() -> count(found) == 1);
        assertEquals("南京东方树脂有限公司", text(row(found, 0), R.id.tv_shop_name));
        assertEquals(View.VISIBLE, row(found, 0).findViewById(R.id.cardView2).getVisibility());

        // the history survives the screen; a bridge page's search_result link opens SearchResultActivity
        SearchActivity again = start(SearchActivity.class, intent(SearchActivity.class));
        // A new SearchActivity shows the same two entries, so the history is stored outside the
        // activity.
        assertEquals(2, ((ViewGroup) again.findViewById(R.id.fl_history_search)).getChildCount());
        // A jump message whose url is the search result page is routed to SearchResultActivity,
        // which next takes from the queue.
        again.handleJsMessage(js("{\"name\":\"HytJumpWebView\",\"data\":{\"title\":\"搜索\",\"url\":\"search_result.html?keyword=x\"}}"));
        next(again, SearchResultActivity.class);
    }

    // ---------------------------------------------------------------- job 31: categories

    @Test
    public void classifyTabShowsLevelsAndOpensTheProductList() {
        TabClassifyFragment f = host(new TabClassifyFragment());
        RecyclerView parents = f.getView().findViewById(R.id.rv_parent), children = f.getView().findViewById(R.id.rv_child);
        // There are two top-level categories. The first starts selected, and its children load
        // with it.
        waitFor(() -> count(parents) == 2);
        assertEquals("建筑涂料", text(row(children, 0), R.id.tv_class));
        // Selecting the second parent reloads the children; idle runs the pending main-looper work
        // before the check.
        click(row(parents, 1));
        idle();
        assertEquals("树脂", text(row(children, 0), R.id.tv_class));
        // Each child row holds a nested list of third-level classes.
        RecyclerView third = row(children, 1).findViewById(R.id.rv_detail_class);
        View titanium = row(third, 0).findViewById(R.id.tv_class);
        click(titanium);
        // A third-level tap starts the product list with that class id and a parent chain string
        // that names the ancestors.
        Intent list = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("221", list.getStringExtra("classifyId"));
        assertTrue(list.getStringExtra("parentList").contains("化工原料"));
    }

    // ---------------------------------------------------------------- job 32: product list

    @Test
    public void productListSortsFiltersAndOpensAProduct() {
        // parentList is a JSON array of ancestor classes, in the form the product list reads.
        Intent i = intent(ProductListActivity.class).putExtra("classifyId", "221").putExtra("className", "钛白粉")
                .putExtra("parentList", "[{\"className\":\"涂料\",\"classId\":\"1\"},{\"className\":\"化工原料\",\"classId\":\"2\"}]");
        ProductListActivity a = start(ProductListActivity.class, i);
        RecyclerView list = rv(a, R.id.rv_product_vertical);
        // Class 221 starts with two products.
        waitFor(() -> count(list) == 2);
        // The first price tap sorts ascending and the second descending; each step waits on the
        // top row's name.
        click(a.findViewById(R.id.ll_price));          // price, low to high
        waitFor(() -> text(row(list, 0), R.id.tv_name).contains("A-101"));
        click(a.findViewById(R.id.ll_price));          // high to low
        waitFor(() -> text(row(list, 0), R.id.tv_name).contains("R-996"));
        // The price shows two decimals with the unit right after it.
        assertEquals("¥16800.00吨", text(row(list, 0), R.id.tv_price));

        // filter by the shipping province 广东省 (both are 钛白粉; only A-101 ships from there)
        click(a.findViewById(R.id.ll_select));
        RecyclerView provinces = rv(a, R.id.rv_send_addr);
        waitFor(() -> count(provinces) > 0);
        click(row(provinces, 0).findViewById(R.id.tv_class_name));
        // The chosen province only takes effect after tv_complete; the list narrows after that.
        click(a.findViewById(R.id.tv_complete));
        waitFor(() -> count(list) == 1);
        click(row(list, 0).findViewById(R.id.root_view));
        Intent detail = next(a, WebViewActivity.class);
        // The detail URL is the goods page base with the product id appended.
        assertEquals(ApiUrls.goodsDetailPageUrl + "207", detail.getStringExtra("PARAM_WEB_URL"));
    }

    // ---------------------------------------------------------------- job 33: goods detail page

    @Test
    public void goodsDetailSharesAMiniProgramCollectsAndCalls() throws Exception {
        App.getInstance().saveToken(SELLER);
        // Good 205 is collected as the seller first, so the collection list has a row for the
        // later removal to drop.
        api("GoodFollow.AttentionGood", "token", SELLER, "goodId", "205", "act", "1");
        CollectionActivity collection = start(CollectionActivity.class, intent(CollectionActivity.class));
        RecyclerView goods = rv(collection, R.id.rv_collection);
        waitFor(() -> count(goods) > 0);
        // Row count before the removal, for comparison afterwards.
        int before = count(goods);

        WebViewActivity page = start(WebViewActivity.class, intent(WebViewActivity.class)
                .putExtra("PARAM_WEB_TITLE", "东方丙烯酸树脂 BA-100").putExtra("PARAM_WEB_URL", ApiUrls.goodsDetailPageUrl + "205"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tab_layout).getVisibility());   // a goods_detail url shows the tabs
        // The share icon stays hidden until the page sends a title change.
        assertEquals(View.GONE, page.findViewById(R.id.iv_share).getVisibility());
        page.handleJsMessage(js("{\"name\":\"HytChangeTitle\",\"data\":{\"title\":\"Hyt_product\"}}"));
        // The title change message with this value turns the share icon on.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_share).getVisibility());
        page.handleJsMessage(js("{\"name\":\"HytShare\",\"data\":{\"title\":\"丙烯酸树脂\",\"url\":\"\",\"leftBtn\":{\"data\":{\"src\":\"a.png\",\"dec\":\"d\"}}}}"));
        idle();   // the share is an EventBus event, delivered through the main looper
        assertEquals(str(R.string.share_success), toast());

        // the page un-collects on the server, then tells the app; the open collection list drops the row
        api("GoodFollow.AttentionGood", "token", SELLER, "goodId", "205", "act", "0");
        // A collect message with collect false and a good_id removes that good from the collection
        // list already open in another activity.
        page.handleJsMessage(js("{\"name\":\"Hytupdatecollect\",\"data\":{\"leftBtn\":{\"data\":{\"good_id\":\"205\",\"collect\":false}}}}"));
        idle();
        assertEquals(before - 1, count(goods));

        // CALL_PHONE is granted first, so confirming the dialog places the call directly.
        shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        page.handleJsMessage(js("{\"name\":\"HytCallPhone\",\"data\":{\"phone\":\"02000000001\"}}"));
        android.app.Dialog call = ShadowDialog.getLatestDialog();
        // The confirm dialog shows the number. Confirming starts an ACTION_CALL intent with a tel:
        // URI.
        assertTrue(text(call, R.id.tv_content).contains("02000000001"));
        click(call.findViewById(R.id.tv_confirm));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:02000000001", dial.getDataString());
    }

    // ---------------------------------------------------------------- job 34: shop page and search in it

    @Test
    public void shopPageSearchesItsOwnGoodsAndShares() {
        SearchResultActivity shop = start(SearchResultActivity.class, intent(SearchResultActivity.class)
                .putExtra("PARAM_WEB_URL", ApiUrls.storePageUrl + "101").putExtra("PARAM_WEB_TITLE", "Hyt_search_share"));
        // Tapping the keyword box opens the in-shop search with the shop id taken from the page
        // URL.
        click(shop.findViewById(R.id.tv_keyword));
        Intent i = shadowOf(shop).getNextStartedActivity();
        assertEquals("101", i.getStringExtra("SHOP_ID"));
        SearchGood4ShopActivity s = start(SearchGood4ShopActivity.class, i);
        // The search starts the result screen with the keyword and this shop's id.
        search(s.findViewById(R.id.et_search), "钛白粉");
        Intent r = next(s, SearchResult4ShopActivity.class);
        SearchResult4ShopActivity result = start(SearchResult4ShopActivity.class, r);
        RecyclerView list = rv(result, R.id.rv_product_grid);
        waitFor(() -> count(list) == 1);   // 钛白粉 A-101 only; R-996 is another shop's
        assertTrue(text(row(list, 0), R.id.tv_name).contains("A-101"));

        // Sharing with an empty image and description still reports success.
        shop.handleJsMessage(js("{\"name\":\"HytShare\",\"data\":{\"title\":\"红雁\",\"url\":\"\",\"leftBtn\":{\"data\":{\"src\":\"\",\"dec\":\"\"}}}}"));
        idle();
        assertEquals(str(R.string.share_success), toast());
    }

    @Test
    public void shopSearchTagsSearchWhatTheyShowAndANewIntentSearchesItsShop() {
        SearchGood4ShopActivity s = start(SearchGood4ShopActivity.class, intent(SearchGood4ShopActivity.class).putExtra("SHOP_ID", "101"));
        // Two searches leave 钛白粉 first and 树脂 second in the history, since the newest goes in
        // front.
        search(s.findViewById(R.id.et_search), "树脂");
        search(s.findViewById(R.id.et_search), "钛白粉");
        // A fresh instance reads the stored history.
        SearchGood4ShopActivity again = start(SearchGood4ShopActivity.class, intent(SearchGood4ShopActivity.class).putExtra("SHOP_ID", "101"));
        ViewGroup tags = again.findViewById(R.id.fl_history_search);
        click(tags.getChildAt(1));               // 树脂 moves to the front
        assertEquals("树脂", next(again, SearchResult4ShopActivity.class).getStringExtra("keyWord"));
        assertEquals("树脂", text(tags.getChildAt(0), R.id.tv_content));

        org.robolectric.android.controller.ActivityController<SearchGood4ShopActivity> other =
                screen(SearchGood4ShopActivity.class, intent(SearchGood4ShopActivity.class).putExtra("SHOP_ID", "101"));
        // The new intent's shop 102 replaces the one the activity started with, and the next
        // search uses 102.
        other.newIntent(intent(SearchGood4ShopActivity.class).putExtra("SHOP_ID", "102"));
        search(other.get().findViewById(R.id.et_search), "树脂");
        assertEquals("102", next(other.get(), SearchResult4ShopActivity.class).getStringExtra("shopId"));
    }

    // ---------------------------------------------------------------- job 37: "My" counts and badges

    @Test
    public void myTabShowsCollectionCountsAndOrderBadges() throws Exception {
        App.getInstance().saveToken(BUYER);
        // The goods count on the tab is the sum of followed goods and collected news items, read
        // from the two server actions.
        int goodsAndNews = followCount("GoodFollow.GetAttentionGood", BUYER) + followCount("TuLiaoShe.GetCollection", BUYER);
        int shops = followCount("CompanyFollow.GetAttentionShop", BUYER);
        JsonObject orders = api("Order.GetOrderStat", "token", BUYER).getAsJsonObject("data");
        TabMyFragment f = host(new TabMyFragment());
        View v = f.getView();
        // The user name text shows the buyer's account once the profile loads.
        waitFor(() -> text(v, R.id.tv_user_name).equals("13800000001"));
        waitFor(() -> text(v, R.id.tv_collect_goods_count).equals(String.valueOf(goodsAndNews))
                && text(v, R.id.tv_collect_shop_count).equals(String.valueOf(shops)));
        // The wait-pay badge turns visible once the order stats arrive, and its text is the
        // server's order_status_1 value.
        waitFor(() -> v.findViewById(R.id.tv_wait_pay_count).getVisibility() == View.VISIBLE);
        assertEquals(orders.get("order_status_1").getAsString(), text(v, R.id.tv_wait_pay_count));
        // The wait-send badge is hidden exactly when order_status_3 is zero.
        assertEquals(orders.get("order_status_3").getAsInt() == 0 ? View.GONE : View.VISIBLE, v.findViewById(R.id.tv_wait_send).getVisibility());
        click(v.findViewById(R.id.ll_focus_shop));
        Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(CollectionActivity.class.getName(), i.getComponent().getClassName());
        // Tapping followed shops opens the collection screen on tab 1, the shops tab.
        assertEquals(1, i.getIntExtra("selectPosition", 0));
    }

    // ---------------------------------------------------------------- job 38: collections

    @Test
    public void removingACollectedShopDropsItFromListSearchAndCounts() throws Exception {
        App.getInstance().saveToken(SELLER);
        // Follows three shops and one good, so the shop tab has rows to delete and the goods tab
        // has at least one row.
        for (String id : new String[]{"101", "102", "103"}) api("CompanyFollow.AttentionShop", "token", SELLER, "shopId", id, "act", "1");
        api("GoodFollow.AttentionGood", "token", SELLER, "goodId", "204", "act", "1");
        int shops = followCount("CompanyFollow.GetAttentionShop", SELLER);
        int goods = followCount("GoodFollow.GetAttentionGood", SELLER);
        // Starts on tab 0, so the goods fragment loads before the pager moves to shops.
        CollectionActivity a = start(CollectionActivity.class, intent(CollectionActivity.class).putExtra("selectPosition", 0));
        RecyclerView goodsRows = a.getFragment(0).getView().findViewById(R.id.rv_collection);
        waitFor(() -> count(goodsRows) == goods);
        ((ViewPager) a.findViewById(R.id.vp_collection)).setCurrentItem(1);
        idle();
        RecyclerView list = a.getFragment(1).getView().findViewById(R.id.rv_collection);
        waitFor(() -> count(list) == shops);
        // Deleting the first row also unfollows it on the server, as the server count below shows.
        click(row(list, 0).findViewById(R.id.tv_del));
        waitFor(() -> count(list) == shops - 1);
        assertEquals(shops - 1, followCount("CompanyFollow.GetAttentionShop", SELLER));

        click(a.findViewById(R.id.rl_search));
        Intent i = shadowOf(a).getNextStartedActivity();
        // The search screen opens on the tab that was current, which is 1.
        assertEquals(1, i.getIntExtra("currentPosition", -1));
        SearchCollectionActivity s = start(SearchCollectionActivity.class, i);
        search(s.findViewById(R.id.et_search), "");
        assertEquals(str(R.string.please_input_keywords), toast());
        // The keyword matches exactly one followed shop.
        search(s.findViewById(R.id.et_search), "东方");
        RecyclerView found = rv(s, R.id.rv_collection);
        waitFor(() -> count(found) == 1);
        click(row(found, 0).findViewById(R.id.tv_del));
        // Deleting the only match leaves the empty view showing.
        waitFor(() -> s.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(shops - 2, followCount("CompanyFollow.GetAttentionShop", SELLER));
        // the collection screen drops that same shop, and its goods tab keeps its rows
        assertEquals(shops - 2, count(list));
        for (int r = 0; r < count(list); r++) assertFalse(text(row(list, r), R.id.tv_order_name).contains("东方"));
        // The goods tab is untouched, so it keeps the count it loaded with.
        assertEquals(goods, count(goodsRows));
    }

    @Test
    public void removingWhatIsNoLongerCollectedShowsTheServersMessage() throws Exception {
        App.getInstance().saveToken(SELLER);
        api("GoodFollow.AttentionGood", "token", SELLER, "goodId", "208", "act", "1");
        CollectionActivity a = start(CollectionActivity.class, intent(CollectionActivity.class));
        RecyclerView list = rv(a, R.id.rv_collection);
        waitFor(() -> count(list) > 0);
        int n = count(list);
        api("GoodFollow.AttentionGood", "token", SELLER, "goodId", "208", "act", "0");   // removed elsewhere meanwhile
        int at = -1;
        // Finds the row by product name; if several rows match, the last one is used.
        for (int i = 0; i < n; i++) if (text(row(list, i), R.id.tv_order_name).contains("儿童漆")) at = i;
        click(row(list, at).findViewById(R.id.tv_del));
        // The server refuses because the good is no longer followed. Its message is shown as a
        // toast, and the row stays in the list.
        waitFor(() -> "尚未关注".equals(toast()));
        assertEquals(n, count(list));
    }

    @Test
    public void productListFiltersByAMinimumPriceAlone() {
        Intent i = intent(ProductListActivity.class).putExtra("classifyId", "221").putExtra("className", "钛白粉");
        ProductListActivity a = start(ProductListActivity.class, i);
        RecyclerView list = rv(a, R.id.rv_product_vertical);
        waitFor(() -> count(list) == 2);
        click(a.findViewById(R.id.ll_select));
        type(a, R.id.et_price_min, "15000");     // no maximum: only R-996 (16800) costs more
        click(a.findViewById(R.id.tv_complete));
        // A minimum with no maximum still filters the list.
        waitFor(() -> count(list) == 1);
        assertTrue(text(row(list, 0), R.id.tv_name).contains("R-996"));
    }

    @Test
    public void productListFilterClassesReplaceThePagesClass() {
        // class2 alone scopes the list to the two items named below.
        ProductListActivity a = start(ProductListActivity.class, intent(ProductListActivity.class).putExtra("class2", "22"));
        RecyclerView list = rv(a, R.id.rv_product_vertical);
        waitFor(() -> count(list) == 2);         // 颜填料: the two 钛白粉
        click(a.findViewById(R.id.ll_select));
        RecyclerView classes = rv(a, R.id.rv_classify);
        waitFor(() -> count(classes) == 2);
        click(row(classes, 0).findViewById(R.id.tv_class_name));   // 涂料
        click(a.findViewById(R.id.tv_complete));
        // The chosen filter class replaces the page's class2 scope instead of narrowing it, so the
        // count grows from 2 to 4.
        waitFor(() -> count(list) == 4);
    }

    @Test
    public void searchResultPageOpensWithoutATitle() {
        SearchResultActivity page = start(SearchResultActivity.class, intent(SearchResultActivity.class)
                .putExtra("PARAM_WEB_URL", ApiUrls.storePageUrl + "101"));
        // Without PARAM_WEB_TITLE the page still builds, and its refresh layout is enabled.
        assertTrue(page.findViewById(R.id.refresh_layout).isEnabled());
    }

    @Test
    public void shopEventsForShopsNotInTheListChangeNothing() throws Exception {
        App.getInstance().saveToken(SELLER);
        for (String id : new String[]{"101", "102"}) api("CompanyFollow.AttentionShop", "token", SELLER, "shopId", id, "act", "1");
        int shops = followCount("CompanyFollow.GetAttentionShop", SELLER);
        // selectPosition 1 and setCurrentItem(1) together put the shop tab in view before its list
        // is read.
        CollectionActivity a = start(CollectionActivity.class, intent(CollectionActivity.class).putExtra("selectPosition", 1));
        ((ViewPager) a.findViewById(R.id.vp_collection)).setCurrentItem(1);
        idle();
        RecyclerView list = a.getFragment(1).getView().findViewById(R.id.rv_collection);
        waitFor(() -> count(list) == shops);
        WebViewActivity page = webPage();
        // Store 999 is not followed, so removing it and then adding it must leave the list as it
        // was: no row dropped and none inserted.
        page.handleJsMessage(js("{\"name\":\"Hytupdatecollect\",\"data\":{\"leftBtn\":{\"data\":{\"store_id\":\"999\",\"collect\":false}}}}"));
        page.handleJsMessage(js("{\"name\":\"Hytupdatecollect\",\"data\":{\"leftBtn\":{\"data\":{\"store_id\":\"999\",\"collect\":true}}}}"));
        idle();
        assertEquals(shops, count(list));
    }
}
