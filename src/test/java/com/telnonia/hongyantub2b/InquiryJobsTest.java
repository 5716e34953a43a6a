/*
 * Drives the inquiry flows end to end through real activities, fragments and dialogs. Each case
 * logs in by saving a token on App, starts screens with the statically imported TestSupport
 * helpers, waits for lists and labels to fill from the server the rule sets up, then asserts on
 * views, toasts, started intents and activity results. State carries between cases: the saved
 * token, server-side changes such as closing 401 or quoting on 402, and MainActivity's static city
 * list, which is reset before each case. NAME_ASCENDING fixes the run order, so job49 runs between
 * job48 and job50, and job50's quote is sent before job51 looks for it.
 */
package com.telnonia.hongyantub2b;

import static com.telnonia.hongyantub2b.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.telnonia.hongyantub2b.activity.ChooseProviderActivity;
import com.telnonia.hongyantub2b.activity.ChooseProvider4TeamActivity;
import com.telnonia.hongyantub2b.activity.CitySelect4InquiryActivity;
import com.telnonia.hongyantub2b.activity.CreateOrEditTeamActivity;
import com.telnonia.hongyantub2b.activity.InquiryActivity;
import com.telnonia.hongyantub2b.activity.LookQuoteListActivity;
import com.telnonia.hongyantub2b.activity.MyProcuredOrProviderActivity;
import com.telnonia.hongyantub2b.fragment.TabMyInquiryFragment;
import com.telnonia.hongyantub2b.fragment.TabMyQuoteFragment;
import com.telnonia.hongyantub2b.activity.ProcuredOrSupplyDetailActivity;
import com.telnonia.hongyantub2b.activity.PublishInquiryActivity;
import com.telnonia.hongyantub2b.activity.SearchProviderActivity;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.adapter.ProcuredOrSupplyAdapter;
import com.telnonia.hongyantub2b.bean.InquiryListBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 44-53: inquiries, suppliers and quotes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class InquiryJobsTest {

    /**
     * As a JUnit rule it wraps every test method, so each case runs inside the setup
     * serverAndScreens returns.
     */
    @Rule
    public final TestRule server = serverAndScreens();

    /** MainActivity's shared city data is static: start each case as a fresh launch would. */
    @Before
    public void freshCityData() {
        // A new list is assigned rather than the old one cleared, so anything an earlier case's
        // screens stored in the static field is dropped.
        com.telnonia.hongyantub2b.activity.MainActivity.addressList = new java.util.ArrayList<>();
    }

    static void login(String token) {
        // Saving a token is the whole login. Screens started afterwards act as that account, which
        // is how job52 switches between buyer and seller between starts.
        App.getInstance().saveToken(token);
    }

    static RecyclerView list(Fragment f) {
        // Every page in these screens uses the same recycler_view id. The fragment must already
        // have a view, otherwise getView() is null and this call throws; that is why the waits
        // below check getView() first.
        return f.getView().findViewById(R.id.recycler_view);
    }


    @Test
    public void job44_browseInquiriesAndYellowPages() {
        login("seed-token-buyer");
        WebViewActivity web = start(WebViewActivity.class,
                new Intent().putExtra("PARAM_WEB_URL", "https://m.b2bmall.example/index.html"));
        // Feeds the web screen the JS bridge message asking for the native enquiry screen; next
        // then takes the InquiryActivity intent that message started.
        web.handleJsMessage(js("{\"name\":\"HytJumpNative\",\"data\":{\"url\":\"HytEnquiry\"}}"));
        InquiryActivity a = start(InquiryActivity.class, next(web, InquiryActivity.class));
        RecyclerView buy = list(a.getFragment(0));
        waitFor(() -> count(buy) > 0);
        // Only non-empty is checked, because which inquiry comes first depends on the server's
        // ordering.
        assertTrue(text(row(buy, 0), R.id.tv_order_name).length() > 0);
        click(a.findViewById(R.id.tv_supply));
        // The supply page is fragment 1 and the yellow pages fragment 2. Either may have no view
        // until its tab is shown, hence the getView() check before counting.
        waitFor(() -> a.getFragment(1).getView() != null && count(list(a.getFragment(1))) > 0);
        click(a.findViewById(R.id.tv_yellow_page));
        waitFor(() -> a.getFragment(2).getView() != null && count(list(a.getFragment(2))) > 0);
        assertEquals("广州红雁化工有限公司", text(row(list(a.getFragment(2)), 0), R.id.tv_company_name));
    }

    @Test
    public void job44_anInquiryWhoseTimeRunsOutLeavesTheList() {
        login("seed-token-buyer");
        InquiryActivity a = start(InquiryActivity.class, new Intent());
        RecyclerView buy = list(a.getFragment(0));
        waitFor(() -> count(buy) > 1);
        // The row count and the second title are captured before expiry, so the check can show
        // that exactly the first row left and the rest moved up.
        int n = count(buy);
        String second = text(row(buy, 1), R.id.tv_order_name);
        ((InquiryListBean.DataBeanX.DataBean.ListBean) ((ProcuredOrSupplyAdapter) buy.getAdapter()).getData().get(0)).setExpirytime(0);
        buy.getAdapter().notifyDataSetChanged();  // as the list's once-a-second redraw does
        row(buy, 0);
        waitFor(() -> count(buy) == n - 1);
        // The count n - 1 shows one row was removed rather than the list being reloaded, and the
        // old second title now sits at position 0.
        assertEquals(second, text(row(buy, 0), R.id.tv_order_name));
    }

    @Test
    public void job45_searchInquiriesByTitleAndCityAndSuppliersByKeyword() {
        login("seed-token-buyer");
        SearchProviderActivity s = start(SearchProviderActivity.class,
                new Intent().putExtra("tabPosition", 0));
        RecyclerView rv = s.findViewById(R.id.recyclerView);
        search(s.findViewById(R.id.et_search), "钛白粉");
        waitFor(() -> count(rv) > 0);
        // The keyword matches exactly one seeded inquiry, so the count is pinned to 1, not just
        // checked as non-empty.
        assertEquals(1, count(rv));
        assertEquals("采购钛白粉R-996 20吨", text(row(rv, 0), R.id.tv_order_name));

        click(s.findViewById(R.id.ll_address));
        // The address row starts the city picker for a result. The test starts the picker itself
        // from the captured intent and later hands its result back with receiveResult, because
        // Robolectric does not pass results between activities on its own.
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        CitySelect4InquiryActivity c = start(CitySelect4InquiryActivity.class, pick);
        RecyclerView found = c.findViewById(R.id.rv_search_city);
        // rv_city_list may not exist at first, hence the null check before counting.
        waitFor(() -> c.findViewById(R.id.rv_city_list) != null && count(c.findViewById(R.id.rv_city_list)) > 0);
        type(c, R.id.et_search, "南京");
        assertTrue(count(found) > 0);
        text(row(found, 0), R.id.textView);
        click(row(found, 0));
        // Choosing a city finishes the picker and puts the chosen name in the selectCity extra.
        assertTrue(c.isFinishing());
        Intent result = shadowOf(c).getResultIntent();
        assertEquals("南京市", result.getStringExtra("selectCity"));

        // The keyword is cleared before the city result arrives, so the reload is narrowed by city
        // alone.
        type(s, R.id.et_search, "");
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, result);
        // Waits until the first row shows the new city, because the earlier results stay on screen
        // until the reload lands.
        waitFor(() -> count(rv) > 0 && text(row(rv, 0), R.id.tv_local).contains("南京"));
        // Every row, not just the first, must show the province and city, which shows the filter
        // covered the whole list.
        for (int i = 0; i < count(rv); i++) {
            assertEquals("江苏省 南京市", text(row(rv, i), R.id.tv_local));
        }

        SearchProviderActivity y = start(SearchProviderActivity.class,
                new Intent().putExtra("tabPosition", 2));
        RecyclerView yrv = y.findViewById(R.id.recyclerView);
        search(y.findViewById(R.id.et_search), "树脂");
        // Waits for exactly two directory hits rather than any, so a partly filled list cannot
        // pass.
        waitFor(() -> count(yrv) == 2);
        assertEquals("广州红雁化工有限公司", text(row(yrv, 0), R.id.tv_company_name));
    }

    @Test
    public void job46_inquiryDetailWithCountdownCallSmsAndShare() {
        login("seed-token-buyer");
        ProcuredOrSupplyDetailActivity d = start(ProcuredOrSupplyDetailActivity.class,
                new Intent().putExtra("inquiryId", "403").putExtra("isProvider", true));
        TextView countDown = d.findViewById(R.id.tv_count_down);
        // The countdown only ends with its expiry word once it has been computed from the loaded
        // detail, so this wait also waits for the load.
        waitFor(() -> countDown.getText().toString().endsWith("失效"));
        assertEquals("供应内墙乳胶漆 大量现货", ((TextView) d.findViewById(R.id.tv_order_name)).getText().toString());
        // Only days and hours are fixed by the prefix; minutes and seconds keep moving while the
        // test runs.
        assertTrue(countDown.getText().toString().startsWith("14天23时"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_send_price).getVisibility());

        // Granting both permissions first lets the taps start their intents directly; the call
        // uses ACTION_CALL, not a dialer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        click(d.findViewById(R.id.tv_call_phone));
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
        click(d.findViewById(R.id.tv_message));
        assertEquals("smsto:13800000002", shadowOf(d).getNextStartedActivity().getDataString());
        click(d.findViewById(R.id.iv_share));
        assertEquals(str(R.string.share_success), toast());

        // Publishes a fresh inquiry as the seller with an empty price field through
        // QuoteFormsJobsTest.publish, then opens its detail by the id that call returns.
        ProcuredOrSupplyDetailActivity free = detail(QuoteFormsJobsTest.publish("seed-token-seller", 1, "求购钛白粉 价格面议", "", 0));
        assertEquals(str(R.string.discus_price), text(free, R.id.tv_expect_price));  // no price: 面议, and the rest is filled
        assertEquals("张三", text(free, R.id.tv_contact));
    }

    @Test
    public void job47_republishAnInquiryFromItsDetail() {
        login("seed-token-buyer");
        ProcuredOrSupplyDetailActivity d = start(ProcuredOrSupplyDetailActivity.class,
                new Intent().putExtra("inquiryId", "402"));
        // The order number appears only after the detail arrives, so the republish click never
        // lands on an empty screen.
        waitFor(() -> text(d, R.id.tv_order_number).equals("XP20240602402"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_public_again).getVisibility());
        click(d.findViewById(R.id.tv_public_again));
        Intent edit = next(d, PublishInquiryActivity.class);
        PublishInquiryActivity p = start(PublishInquiryActivity.class, edit);
        // The edit form is refilled from the old inquiry; the end-time field showing its value
        // signals that the refill is done.
        waitFor(() -> text(p, R.id.tv_end_time).equals("3天"));
        assertEquals("求购E-51环氧树脂 5吨", text(p, R.id.et_product_name));
        type(p, R.id.et_product_name, "求购E-44环氧树脂 8吨");
        type(p, R.id.et_buy_count, "8");
        // With the contact cleared, publishing is refused with a toast and the screen stays open;
        // the second attempt with a contact goes through and finishes the screen.
        type(p, R.id.et_contact, "");
        click(p.findViewById(R.id.tv_public_now));
        assertEquals(str(R.string.please_input_contact_name), toast());
        type(p, R.id.et_contact, "张采购");
        click(p.findViewById(R.id.tv_public_now));
        waitFor(p::isFinishing);
        assertEquals(str(R.string.send_procured_success), toast());

        SearchProviderActivity s = start(SearchProviderActivity.class,
                new Intent().putExtra("tabPosition", 0));
        RecyclerView rv = s.findViewById(R.id.recyclerView);
        search(s.findViewById(R.id.et_search), "E-44");
        waitFor(() -> count(rv) == 1);
        assertTrue(text(row(rv, 0), R.id.tv_count).contains("8.00"));
    }

    /** Clicks a row (id 0) or a view inside it. */
    static void rowClick(RecyclerView rv, int pos, int id) {
        View row = row(rv, pos);
        // 0 works as the whole-row marker because Android resource ids are never 0.
        click(id == 0 ? row : row.findViewById(id));
    }

    @Test
    public void job48_chooseSuppliersGroupsAndPhoneContacts() {
        login("seed-token-buyer");
        ChooseProviderActivity c = start(ChooseProviderActivity.class,
                new Intent().putExtra("productName", "钛白粉").putExtra("tabPosition", 0));
        RecyclerView companies = c.findViewById(R.id.rv_company);
        // Two suppliers match the product name before any narrowing.
        waitFor(() -> count(companies) == 2);
        search(c.findViewById(R.id.et_search), "红雁");   // a supplier-name search runs at once
        waitFor(() -> count(companies) == 1);
        assertEquals("广州红雁化工有限公司", text(row(companies, 0), R.id.tv_name));
        rowClick(companies, 0, 0);
        // The label's prefix comes from a string resource. Replacing it with fixed text lets the
        // assertion compare the count in brackets whatever the locale.
        assertEquals("已选择的供应商(1)", text(c, R.id.tv_provider_count).replace(str(R.string.already_choose_provider), "已选择的供应商"));

        // The right title switches to the groups page; the left title further down switches back
        // to suppliers.
        click(c.findViewById(R.id.tv_right_title));
        RecyclerView teams = c.findViewById(R.id.rv_my_team);
        waitFor(() -> count(teams) > 0);
        assertTrue(text(row(teams, 0), R.id.tv_name_and_count).startsWith("常用供应商"));
        // Ticks the whole group through its rl_select area; tapping rl_item instead opens the
        // group editor, as job49 does.
        rowClick(teams, 0, R.id.rl_select);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(c.findViewById(R.id.tv_left_title));
        // With contacts permission already granted, the bottom button goes straight to the system
        // contact picker.
        click(c.findViewById(R.id.tv_bottom_button));
        assertEquals(Intent.ACTION_PICK, shadowOf(c).getNextStartedActivityForResult().intent.getAction());

        click(c.findViewById(R.id.tv_right_title));
        // Deletes the group that was just ticked, so its selection must disappear too.
        rowClick(teams, 0, R.id.tv_delete);
        waitFor(() -> "删除组成功".equals(toast()));
        assertEquals(0, count(teams));

        // Confirming returns the selection as the activity result.
        click(c.findViewById(R.id.tv_confirm));
        Intent result = shadowOf(c).getResultIntent();
        assertTrue(result.getBooleanExtra("selectAll", false));  // the deleted group took its members along
        assertEquals(null, result.getStringArrayListExtra("providerIds"));
        assertEquals(null, result.getStringArrayListExtra("teamIds"));
    }

    static ProcuredOrSupplyDetailActivity detail(String id) {
        // Opens an inquiry detail and waits until the order number ends with the id, so callers
        // always get a loaded screen; for example, detail("402") waits for a number ending in 402.
        ProcuredOrSupplyDetailActivity d = start(ProcuredOrSupplyDetailActivity.class,
                new Intent().putExtra("inquiryId", id));
        waitFor(() -> text(d, R.id.tv_order_number).endsWith(id));
        return d;
    }

    @Test
    public void job50_quoteAPriceFromTheDetailDialog() {
        // Logged in as the seller, 402 belongs to another account, so the quote button applies.
        login("seed-token-seller");
        ProcuredOrSupplyDetailActivity d = detail("402");
        click(d.findViewById(R.id.tv_send_price));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The contact phone arrives already filled in; the price and contact name do not.
        assertEquals("13800000002", ((TextView) dialog.findViewById(R.id.et_contact_tel)).getText().toString());
        click(dialog.findViewById(R.id.tv_send));
        // Sending with no price is refused with the input_price toast and the dialog stays open
        // for the fields below.
        assertEquals(str(R.string.input_price), toast());
        ((EditText) dialog.findViewById(R.id.et_my_price)).setText("20800");
        ((EditText) dialog.findViewById(R.id.et_contact_name)).setText("李供应");
        click(dialog.findViewById(R.id.tv_send));
        // Success is known only once the server answers, so the toast is waited for rather than
        // asserted straight away.
        waitFor(() -> str(R.string.publish_procured_success).equals(toast()));
    }

    @Test
    public void job51_viewQuotesAndConfirmOne() {
        login("seed-token-buyer");
        ProcuredOrSupplyDetailActivity d = detail("402");
        // The look-price button appears for the buyer, who owns 402.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_look_price).getVisibility());
        click(d.findViewById(R.id.tv_look_price));
        LookQuoteListActivity q = start(LookQuoteListActivity.class, next(d, LookQuoteListActivity.class));
        RecyclerView rv = q.findViewById(R.id.recyclerView);
        waitFor(() -> count(rv) > 0);
        assertEquals("广州红雁化工有限公司", text(row(rv, 0), R.id.tv_company_name));
        // This is the 20800 that job50 typed, formatted to two decimals; name order runs job50
        // first.
        assertEquals("20800.00", text(row(rv, 0), R.id.tv_price));
        rowClick(rv, 0, R.id.tv_quote_price);
        // tv_quote_price opens a confirm dialog, and its tv_confirm accepts the quote and closes
        // the quote list.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(q::isFinishing);
        assertEquals("已接受报价", toast());

        ProcuredOrSupplyDetailActivity after = detail("402");
        // Once a quote is accepted, the reopened detail hides the close button.
        assertEquals(View.GONE, after.findViewById(R.id.tv_close_order).getVisibility());
    }

    @Test
    public void job52_closeAnInquiry() {
        login("seed-token-seller");
        // The seller first sees 401 open and quotable, which gives the same account a before state
        // to compare after closing.
        ProcuredOrSupplyDetailActivity other = detail("401");
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_send_price).getVisibility());
        login("seed-token-buyer");
        ProcuredOrSupplyDetailActivity d = detail("401");
        click(d.findViewById(R.id.tv_close_order));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The state badge appears once the close request succeeds.
        waitFor(() -> d.findViewById(R.id.iv_state).getVisibility() == View.VISIBLE);
        assertEquals("询盘已关闭", toast());
        login("seed-token-seller");
        ProcuredOrSupplyDetailActivity closed = detail("401");
        assertEquals(View.VISIBLE, closed.findViewById(R.id.iv_state).getVisibility());
        // For the seller, the closed inquiry shows the badge and no quote button.
        assertEquals(View.GONE, closed.findViewById(R.id.tv_send_price).getVisibility());
    }

    static java.util.List<String> titles(RecyclerView rv) {
        // Collects each row's title in list order, so whole lists can be compared, not just their
        // sizes.
        java.util.List<String> l = new java.util.ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            l.add(text(row(rv, i), R.id.tv_order_name));
        }
        return l;
    }

    @Test
    public void job53_myInquiriesAndMyQuotes() {
        login("seed-token-buyer");
        MyProcuredOrProviderActivity buyer = start(MyProcuredOrProviderActivity.class,
                new Intent().putExtra("isFromProvider", false));
        // fragmentMap holds the per-status child pages; key 0 is the first tab, which is usable
        // only once it is created and loaded.
        TabMyInquiryFragment mine = (TabMyInquiryFragment) buyer.getFragment(0);
        waitFor(() -> mine.fragmentMap.get(0) != null && mine.fragmentMap.get(0).getView() != null
                && count(list(mine.fragmentMap.get(0))) > 0);
        java.util.List<String> inquiries = titles(list(mine.fragmentMap.get(0)));
        assertTrue(inquiries.toString(), inquiries.contains("求购E-51环氧树脂 5吨") && inquiries.contains("采购钛白粉R-996 20吨"));

        login("seed-token-seller");
        MyProcuredOrProviderActivity seller = start(MyProcuredOrProviderActivity.class,
                new Intent().putExtra("isFromProvider", true));
        // The seller's quote tab is fragment 1, whose child pages are kept in fragmentCache
        // instead.
        click(seller.findViewById(R.id.tv_quote));
        TabMyQuoteFragment quotes = (TabMyQuoteFragment) seller.getFragment(1);
        waitFor(() -> quotes.fragmentCache != null && quotes.fragmentCache.get(0) != null
                && quotes.fragmentCache.get(0).getView() != null && count(list(quotes.fragmentCache.get(0))) > 0);
        assertTrue(titles(list(quotes.fragmentCache.get(0))).contains("采购钛白粉R-996 20吨"));

        // the supplier's tabs by status; 已确认 lists the confirmed quotes the server has
        TabLayout tabs = quotes.getView().findViewById(R.id.tab_layout);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int t = 0; t < tabs.getTabCount(); t++) names.add(tabs.getTabAt(t).getText().toString());
        assertEquals(java.util.Arrays.asList("全部", "待报价", "待确认", "已确认", "已关闭"), names);
        java.util.List<String> confirmed = new java.util.ArrayList<>();
        // The expected titles for status 3 come straight from the server, so the check follows
        // whatever confirmed quotes exist there.
        server("Enquiry.GetMyOfferList", "token", "seed-token-seller", "type", "1", "status", "3").getAsJsonObject("data")
                .getAsJsonObject("data").getAsJsonArray("list").forEach(e -> confirmed.add(e.getAsJsonObject().get("title").getAsString()));
        // Index 3 is the confirmed tab in the order asserted above. Its page must show exactly the
        // server's list, in the same order.
        tabs.getTabAt(3).select();
        waitFor(() -> quotes.fragmentCache.get(3) != null && quotes.fragmentCache.get(3).getView() != null
                && titles(list(quotes.fragmentCache.get(3))).equals(confirmed));
    }

    static boolean hasTeam(RecyclerView teams, String name) {
        for (int i = 0; i < count(teams); i++) {
            // Matches the name followed by " (", so searching for 树脂供应商 does not match the label
            // 树脂供应商2 (1).
            if (text(row(teams, i), R.id.tv_name_and_count).startsWith(name + " (")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void job49_createAndEditASupplierGroup() {
        login("seed-token-buyer");
        ChooseProviderActivity c = start(ChooseProviderActivity.class,
                new Intent().putExtra("productName", "树脂").putExtra("tabPosition", 0));
        click(c.findViewById(R.id.tv_right_title));
        // On the groups page, the bottom button opens the editor for a new group.
        click(c.findViewById(R.id.tv_bottom_button));
        CreateOrEditTeamActivity t = start(CreateOrEditTeamActivity.class, next(c, CreateOrEditTeamActivity.class));
        type(t, R.id.et_team_name, "树脂供应商");
        // Confirming with a name but no members is refused.
        click(t.findViewById(R.id.tv_confirm));
        assertEquals(str(R.string.please_choose_provider), toast());

        click(t.findViewById(R.id.ll_add_provider));
        // The member picker is started by hand from the captured intent and its result fed back
        // with receiveResult, as in job45.
        Intent pick = shadowOf(t).getNextStartedActivityForResult().intent;
        ChooseProvider4TeamActivity p = start(ChooseProvider4TeamActivity.class, pick);
        RecyclerView stores = p.findViewById(R.id.rv_company);
        waitFor(() -> count(stores) >= 2);
        rowClick(stores, 0, 0);
        rowClick(stores, 1, 0);
        click(p.findViewById(R.id.tv_confirm));
        shadowOf(t).receiveResult(pick, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        // Ticking two rows makes the count label end in (2).
        assertTrue(text(t, R.id.tv_provider_count).endsWith("(2)"));
        click(t.findViewById(R.id.tv_confirm));
        waitFor(t::isFinishing);
        assertEquals("创建组成功", toast());
        RecyclerView teams = c.findViewById(R.id.rv_my_team);
        waitFor(() -> hasTeam(teams, "树脂供应商"));

        // The new group is taken to be the last row, and row is reused after the edit to find the
        // same entry.
        int row = count(teams) - 1;
        assertTrue(hasTeam(teams, "树脂供应商"));
        rowClick(teams, row, R.id.rl_item);
        CreateOrEditTeamActivity e = start(CreateOrEditTeamActivity.class, next(c, CreateOrEditTeamActivity.class));
        assertEquals("树脂供应商", text(e, R.id.et_team_name));
        type(e, R.id.et_team_name, "树脂供应商2");
        click(e.findViewById(R.id.ll_add_provider));   // untick one member
        Intent again = shadowOf(e).getNextStartedActivityForResult().intent;
        ChooseProvider4TeamActivity q = start(ChooseProvider4TeamActivity.class, again);
        RecyclerView members = q.findViewById(R.id.rv_company);
        waitFor(() -> count(members) >= 2);
        // The picker reopens with both members ticked, so clicking row 0 unticks it and leaves
        // one.
        rowClick(members, 0, 0);
        click(q.findViewById(R.id.tv_confirm));
        shadowOf(e).receiveResult(again, Activity.RESULT_OK, shadowOf(q).getResultIntent());
        assertTrue(text(e, R.id.tv_provider_count).endsWith("(1)"));
        click(e.findViewById(R.id.tv_confirm));
        waitFor(e::isFinishing);
        assertEquals("编辑组成功", toast());
        // The renamed label at the same position shows that the edit replaced the group in place
        // rather than adding a new one.
        waitFor(() -> hasTeam(teams, "树脂供应商2") && text(row(teams, row), R.id.tv_name_and_count).equals("树脂供应商2 (1)"));
    }

    /** The directory's publish link: only a verified store may publish (job 47 from the yellow pages). */
    @Test
    public void publishingFromTheYellowPagesNeedsAVerifiedStore() {
        // The same steps run for two accounts: newco must be refused and seller allowed.
        for (String token : new String[]{"seed-token-newco", "seed-token-seller"}) {
            login(token);
            InquiryActivity a = start(InquiryActivity.class, null);
            click(a.findViewById(R.id.tv_yellow_page));
            waitFor(() -> a.getFragment(2).getView() != null && count(list(a.getFragment(2))) > 0);
            // The directory page's empty-content text carries the publish link as a ClickableSpan.
            TextView empty = a.getFragment(2).getView().findViewById(R.id.tv_empty_content);
            android.text.style.ClickableSpan[] link = ((android.text.Spanned) empty.getText())
                    .getSpans(0, empty.length(), android.text.style.ClickableSpan.class);
            // Characters 19 to 21 are the link word, so any change to the sentence's wording moves
            // this range and fails the check.
            assertEquals("发布", empty.getText().subSequence(19, 21).toString());
            // Resetting ensures the refusal check sees only the toast from this click, not one
            // left over from the previous account.
            ShadowToast.reset();
            link[0].onClick(empty);
            if (token.equals("seed-token-newco")) {
                waitFor(() -> !toast().isEmpty());
                assertTrue(toast().startsWith("只有企业认证的用户才可以发布询盘"));
            } else {
                waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
                Intent publish = next(a, PublishInquiryActivity.class);
                // The publish screen receives the verified store's id in store_rawid.
                assertEquals("101", publish.getStringExtra("store_rawid"));
            }
        }
    }

    /** A share tapped before the inquiry has arrived does nothing; the detail then loads as usual. */
    @Test
    public void shareBeforeTheDetailArrivesDoesNothing() {
        login("seed-token-buyer");
        ProcuredOrSupplyDetailActivity d = start(ProcuredOrSupplyDetailActivity.class,
                new Intent().putExtra("inquiryId", "402"));
        // The share is clicked before the order number appears. The case passes if that neither
        // throws nor stops the later load.
        click(d.findViewById(R.id.iv_share));
        waitFor(() -> text(d, R.id.tv_order_number).equals("XP20240602402"));
    }

    /** A push for the quote tab while it is already shown keeps the quote page under it. */
    @Test
    public void aPushToTheShownQuoteTabKeepsTheQuotePage() {
        login("seed-token-seller");
        // isFromJGuang marks the intent as coming from a push; together with isFromProvider it
        // opens the screen on the quote page, index 1.
        Intent push = new Intent().putExtra("isFromProvider", true).putExtra("isFromJGuang", true);
        org.robolectric.android.controller.ActivityController<MyProcuredOrProviderActivity> c =
                screen(MyProcuredOrProviderActivity.class, push);
        androidx.viewpager.widget.ViewPager pager = c.get().findViewById(R.id.vp_procured);
        assertEquals(1, pager.getCurrentItem());
        // Delivering the same push again to the running screen through onNewIntent must leave the
        // pager on page 1 with the quote tab selected.
        c.newIntent(new Intent(push));
        idle();
        assertTrue(c.get().findViewById(R.id.tv_quote).isSelected());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void myInquiryPagesStillTakeRefreshesAfterTheScreenIsRecreated() {
        login("seed-token-buyer");
        org.robolectric.android.controller.ActivityController<MyProcuredOrProviderActivity> screen =
                screen(MyProcuredOrProviderActivity.class, new Intent().putExtra("isFromProvider", false));
        TabMyInquiryFragment before = (TabMyInquiryFragment) screen.get().getFragment(0);
        // The first page is waited for before recreating, so the old child fragments exist when
        // the screen is torn down.
        waitFor(() -> before.fragmentMap.get(0) != null && before.fragmentMap.get(0).getView() != null);
        // recreate destroys and rebuilds the activity, leaving the old fragment reference stale,
        // so the new one is looked up by class.
        screen.recreate();
        TabMyInquiryFragment mine = fragment(screen.get(), TabMyInquiryFragment.class);
        waitFor(() -> mine.getView() != null);
        // The rebuilt fragment must refill fragmentMap and load its first page again; an empty map
        // or page makes this wait time out.
        waitFor(() -> mine.fragmentMap.get(0) != null && mine.fragmentMap.get(0).getView() != null
                && count(list(mine.fragmentMap.get(0))) > 0);
    }
}
