package com.telnonia.hongyantub2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import com.telnonia.hongyantub2b.bean.JsMessage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 44-53: inquiries, suppliers and quotes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class InquiryJobsTest {

    @BeforeClass
    public static void server() {
        TestSupport.startServer();
    }

    /** ButterKnife's click debounce is static and is re-enabled by a main-looper post that a test may drop. */
    @Before
    public void enableClicks() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        // MainActivity's shared city data is static: start each case as a fresh launch would.
        com.telnonia.hongyantub2b.activity.MainActivity.addressList = new java.util.ArrayList<>();
    }

    static void click(Activity a, int id) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    static void login(String token) {
        App.getInstance().saveToken(token);
    }

    static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String rowText(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void job44_browseInquiriesAndYellowPages() {
        login("seed-token-buyer");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("PARAM_WEB_URL", "https://m.b2bmall.example/index.html")).setup().get();
        web.handleJsMessage(App.getGson().fromJson("{\"name\":\"HytJumpNative\",\"data\":{\"url\":\"HytEnquiry\"}}", JsMessage.class));
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(InquiryActivity.class.getName(), next.getComponent().getClassName());
        InquiryActivity a = Robolectric.buildActivity(InquiryActivity.class, next).setup().get();
        RecyclerView buy = list(a.getFragment(0));
        TestSupport.waitFor(() -> count(buy) > 0);
        assertTrue(rowText(buy, 0, R.id.tv_order_name).length() > 0);
        click(a, R.id.tv_supply);
        TestSupport.waitFor(() -> a.getFragment(1).getView() != null && count(list(a.getFragment(1))) > 0);
        click(a, R.id.tv_yellow_page);
        TestSupport.waitFor(() -> a.getFragment(2).getView() != null && count(list(a.getFragment(2))) > 0);
        assertEquals("广州红雁化工有限公司", rowText(list(a.getFragment(2)), 0, R.id.tv_company_name));
    }

    @Test
    public void job45_searchInquiriesByTitleAndCityAndSuppliersByKeyword() {
        login("seed-token-buyer");
        SearchProviderActivity s = Robolectric.buildActivity(SearchProviderActivity.class,
                new Intent().putExtra("tabPosition", 0)).setup().get();
        RecyclerView rv = s.findViewById(R.id.recyclerView);
        ((EditText) s.findViewById(R.id.et_search)).setText("钛白粉");
        ((EditText) s.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> count(rv) > 0);
        assertEquals(1, count(rv));
        assertEquals("采购钛白粉R-996 20吨", rowText(rv, 0, R.id.tv_order_name));

        click(s, R.id.ll_address);
        Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
        CitySelect4InquiryActivity c = Robolectric.buildActivity(CitySelect4InquiryActivity.class, pick).setup().get();
        RecyclerView found = c.findViewById(R.id.rv_search_city);
        TestSupport.waitFor(() -> c.findViewById(R.id.rv_city_list) != null && count(c.findViewById(R.id.rv_city_list)) > 0);
        ((EditText) c.findViewById(R.id.et_search)).setText("南京");
        assertTrue(count(found) > 0);
        rowText(found, 0, R.id.textView);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(c.isFinishing());
        Intent result = shadowOf(c).getResultIntent();
        assertEquals("南京市", result.getStringExtra("selectCity"));

        ((EditText) s.findViewById(R.id.et_search)).setText("");
        shadowOf(s).receiveResult(pick, Activity.RESULT_OK, result);
        TestSupport.waitFor(() -> count(rv) > 0 && rowText(rv, 0, R.id.tv_local).contains("南京"));
        for (int i = 0; i < count(rv); i++) {
            assertEquals("江苏省 南京市", rowText(rv, i, R.id.tv_local));
        }

        SearchProviderActivity y = Robolectric.buildActivity(SearchProviderActivity.class,
                new Intent().putExtra("tabPosition", 2)).setup().get();
        RecyclerView yrv = y.findViewById(R.id.recyclerView);
        ((EditText) y.findViewById(R.id.et_search)).setText("树脂");
        ((EditText) y.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> count(yrv) == 2);
        assertEquals("广州红雁化工有限公司", rowText(yrv, 0, R.id.tv_company_name));
    }

    @Test
    public void job46_inquiryDetailWithCountdownCallSmsAndShare() {
        login("seed-token-buyer");
        ProcuredOrSupplyDetailActivity d = Robolectric.buildActivity(ProcuredOrSupplyDetailActivity.class,
                new Intent().putExtra("inquiryId", "403").putExtra("isProvider", true)).setup().get();
        TextView countDown = d.findViewById(R.id.tv_count_down);
        TestSupport.waitFor(() -> countDown.getText().toString().endsWith("失效"));
        assertEquals("供应内墙乳胶漆 大量现货", ((TextView) d.findViewById(R.id.tv_order_name)).getText().toString());
        assertTrue(countDown.getText().toString().startsWith("14天23时"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_send_price).getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS);
        click(d, R.id.tv_call_phone);
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
        click(d, R.id.tv_message);
        assertEquals("smsto:13800000002", shadowOf(d).getNextStartedActivity().getDataString());
        click(d, R.id.iv_share);
        assertEquals(d.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        return i;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void job47_republishAnInquiryFromItsDetail() {
        login("seed-token-buyer");
        ProcuredOrSupplyDetailActivity d = Robolectric.buildActivity(ProcuredOrSupplyDetailActivity.class,
                new Intent().putExtra("inquiryId", "402")).setup().get();
        TestSupport.waitFor(() -> text(d, R.id.tv_order_number).equals("XP20240602402"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_public_again).getVisibility());
        click(d, R.id.tv_public_again);
        Intent edit = next(d);
        assertEquals(PublishInquiryActivity.class.getName(), edit.getComponent().getClassName());
        PublishInquiryActivity p = Robolectric.buildActivity(PublishInquiryActivity.class, edit).setup().get();
        TestSupport.waitFor(() -> text(p, R.id.tv_end_time).equals("3天"));
        assertEquals("求购E-51环氧树脂 5吨", text(p, R.id.et_product_name));
        type(p, R.id.et_product_name, "求购E-44环氧树脂 8吨");
        type(p, R.id.et_buy_count, "8");
        type(p, R.id.et_contact, "");
        click(p, R.id.tv_public_now);
        assertEquals(p.getString(R.string.please_input_contact_name), ShadowToast.getTextOfLatestToast());
        type(p, R.id.et_contact, "张采购");
        click(p, R.id.tv_public_now);
        TestSupport.waitFor(p::isFinishing);
        assertEquals(p.getString(R.string.send_procured_success), ShadowToast.getTextOfLatestToast());

        SearchProviderActivity s = Robolectric.buildActivity(SearchProviderActivity.class,
                new Intent().putExtra("tabPosition", 0)).setup().get();
        RecyclerView rv = s.findViewById(R.id.recyclerView);
        type(s, R.id.et_search, "E-44");
        ((EditText) s.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.waitFor(() -> count(rv) == 1);
        assertTrue(rowText(rv, 0, R.id.tv_count).contains("8.00"));
    }

    /** Clicks a row (id 0) or a view inside it. */
    static void rowClick(RecyclerView rv, int pos, int id) {
        View row = row(rv, pos);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    @Test
    public void job48_chooseSuppliersGroupsAndPhoneContacts() {
        login("seed-token-buyer");
        ChooseProviderActivity c = Robolectric.buildActivity(ChooseProviderActivity.class,
                new Intent().putExtra("productName", "钛白粉").putExtra("tabPosition", 0)).setup().get();
        RecyclerView companies = c.findViewById(R.id.rv_company);
        TestSupport.waitFor(() -> count(companies) == 2);
        assertEquals("广州红雁化工有限公司", rowText(companies, 0, R.id.tv_name));
        rowClick(companies, 0, 0);
        assertEquals("已选择的供应商(1)", text(c, R.id.tv_provider_count).replace(c.getString(R.string.already_choose_provider), "已选择的供应商"));

        click(c, R.id.tv_right_title);
        RecyclerView teams = c.findViewById(R.id.rv_my_team);
        TestSupport.waitFor(() -> count(teams) > 0);
        assertTrue(rowText(teams, 0, R.id.tv_name_and_count).startsWith("常用供应商"));
        rowClick(teams, 0, R.id.rl_select);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(c, R.id.tv_left_title);
        click(c, R.id.tv_bottom_button);
        assertEquals(Intent.ACTION_PICK, shadowOf(c).getNextStartedActivityForResult().intent.getAction());

        click(c, R.id.tv_right_title);
        rowClick(teams, 0, R.id.tv_delete);
        TestSupport.waitFor(() -> "删除组成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count(teams));

        click(c, R.id.tv_confirm);
        Intent result = shadowOf(c).getResultIntent();
        assertEquals(java.util.Arrays.asList("101", "103"), result.getStringArrayListExtra("providerIds"));
        assertEquals(java.util.Arrays.asList("1001"), result.getStringArrayListExtra("teamIds"));
    }

    static ProcuredOrSupplyDetailActivity detail(String id) {
        ProcuredOrSupplyDetailActivity d = Robolectric.buildActivity(ProcuredOrSupplyDetailActivity.class,
                new Intent().putExtra("inquiryId", id)).setup().get();
        TestSupport.waitFor(() -> text(d, R.id.tv_order_number).endsWith(id));
        return d;
    }

    @Test
    public void job50_quoteAPriceFromTheDetailDialog() {
        login("seed-token-seller");
        ProcuredOrSupplyDetailActivity d = detail("402");
        click(d, R.id.tv_send_price);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13800000002", ((TextView) dialog.findViewById(R.id.et_contact_tel)).getText().toString());
        dialog.findViewById(R.id.tv_send).performClick();
        assertEquals(d.getString(R.string.input_price), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_my_price)).setText("20800");
        ((EditText) dialog.findViewById(R.id.et_contact_name)).setText("李供应");
        dialog.findViewById(R.id.tv_send).performClick();
        TestSupport.waitFor(() -> d.getString(R.string.publish_procured_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void job51_viewQuotesAndConfirmOne() {
        login("seed-token-buyer");
        ProcuredOrSupplyDetailActivity d = detail("402");
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_look_price).getVisibility());
        click(d, R.id.tv_look_price);
        LookQuoteListActivity q = Robolectric.buildActivity(LookQuoteListActivity.class, next(d)).setup().get();
        RecyclerView rv = q.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> count(rv) > 0);
        assertEquals("广州红雁化工有限公司", rowText(rv, 0, R.id.tv_company_name));
        assertEquals("20800.00", rowText(rv, 0, R.id.tv_price));
        rowClick(rv, 0, R.id.tv_quote_price);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor(q::isFinishing);
        assertEquals("已接受报价", ShadowToast.getTextOfLatestToast());

        ProcuredOrSupplyDetailActivity after = detail("402");
        assertEquals(View.GONE, after.findViewById(R.id.tv_close_order).getVisibility());
    }

    @Test
    public void job52_closeAnInquiry() {
        login("seed-token-seller");
        ProcuredOrSupplyDetailActivity other = detail("401");
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_send_price).getVisibility());
        login("seed-token-buyer");
        ProcuredOrSupplyDetailActivity d = detail("401");
        click(d, R.id.tv_close_order);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor(() -> d.findViewById(R.id.iv_state).getVisibility() == View.VISIBLE);
        assertEquals("询盘已关闭", ShadowToast.getTextOfLatestToast());
        login("seed-token-seller");
        ProcuredOrSupplyDetailActivity closed = detail("401");
        assertEquals(View.VISIBLE, closed.findViewById(R.id.iv_state).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.tv_send_price).getVisibility());
    }

    static java.util.List<String> titles(RecyclerView rv) {
        java.util.List<String> l = new java.util.ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            l.add(rowText(rv, i, R.id.tv_order_name));
        }
        return l;
    }

    @Test
    public void job53_myInquiriesAndMyQuotes() {
        login("seed-token-buyer");
        MyProcuredOrProviderActivity buyer = Robolectric.buildActivity(MyProcuredOrProviderActivity.class,
                new Intent().putExtra("isFromProvider", false)).setup().get();
        TabMyInquiryFragment mine = (TabMyInquiryFragment) buyer.getFragment(0);
        TestSupport.waitFor(() -> mine.fragmentMap.get(0) != null && mine.fragmentMap.get(0).getView() != null
                && count(list(mine.fragmentMap.get(0))) > 0);
        java.util.List<String> inquiries = titles(list(mine.fragmentMap.get(0)));
        assertTrue(inquiries.toString(), inquiries.contains("求购E-51环氧树脂 5吨") && inquiries.contains("采购钛白粉R-996 20吨"));

        login("seed-token-seller");
        MyProcuredOrProviderActivity seller = Robolectric.buildActivity(MyProcuredOrProviderActivity.class,
                new Intent().putExtra("isFromProvider", true)).setup().get();
        click(seller, R.id.tv_quote);
        TabMyQuoteFragment quotes = (TabMyQuoteFragment) seller.getFragment(1);
        TestSupport.waitFor(() -> quotes.fragmentCache != null && quotes.fragmentCache.get(0) != null
                && quotes.fragmentCache.get(0).getView() != null && count(list(quotes.fragmentCache.get(0))) > 0);
        assertTrue(titles(list(quotes.fragmentCache.get(0))).contains("采购钛白粉R-996 20吨"));
    }

    static boolean hasTeam(RecyclerView teams, String name) {
        for (int i = 0; i < count(teams); i++) {
            if (rowText(teams, i, R.id.tv_name_and_count).startsWith(name + " (")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void job49_createAndEditASupplierGroup() {
        login("seed-token-buyer");
        ChooseProviderActivity c = Robolectric.buildActivity(ChooseProviderActivity.class,
                new Intent().putExtra("productName", "树脂").putExtra("tabPosition", 0)).setup().get();
        click(c, R.id.tv_right_title);
        click(c, R.id.tv_bottom_button);
        CreateOrEditTeamActivity t = Robolectric.buildActivity(CreateOrEditTeamActivity.class, next(c)).setup().get();
        type(t, R.id.et_team_name, "树脂供应商");
        click(t, R.id.tv_confirm);
        assertEquals(t.getString(R.string.please_choose_provider), ShadowToast.getTextOfLatestToast());

        click(t, R.id.ll_add_provider);
        Intent pick = shadowOf(t).getNextStartedActivityForResult().intent;
        ChooseProvider4TeamActivity p = Robolectric.buildActivity(ChooseProvider4TeamActivity.class, pick).setup().get();
        RecyclerView stores = p.findViewById(R.id.rv_company);
        TestSupport.waitFor(() -> count(stores) >= 2);
        rowClick(stores, 0, 0);
        rowClick(stores, 1, 0);
        click(p, R.id.tv_confirm);
        shadowOf(t).receiveResult(pick, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        assertTrue(text(t, R.id.tv_provider_count).endsWith("(2)"));
        click(t, R.id.tv_confirm);
        TestSupport.waitFor(t::isFinishing);
        assertEquals("创建组成功", ShadowToast.getTextOfLatestToast());
        RecyclerView teams = c.findViewById(R.id.rv_my_team);
        TestSupport.waitFor(() -> hasTeam(teams, "树脂供应商"));

        int row = count(teams) - 1;
        assertTrue(hasTeam(teams, "树脂供应商"));
        rowClick(teams, row, R.id.rl_item);
        CreateOrEditTeamActivity e = Robolectric.buildActivity(CreateOrEditTeamActivity.class, next(c)).setup().get();
        assertEquals("树脂供应商", text(e, R.id.et_team_name));
        type(e, R.id.et_team_name, "树脂供应商2");
        click(e, R.id.tv_confirm);
        TestSupport.waitFor(e::isFinishing);
        assertEquals("编辑组成功", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> hasTeam(teams, "树脂供应商2"));
    }

    /** The directory's publish link: only a verified store may publish (job 47 from the yellow pages). */
    @Test
    public void publishingFromTheYellowPagesNeedsAVerifiedStore() {
        for (String token : new String[]{"seed-token-newco", "seed-token-seller"}) {
            login(token);
            InquiryActivity a = Robolectric.buildActivity(InquiryActivity.class).setup().get();
            click(a, R.id.tv_yellow_page);
            TestSupport.waitFor(() -> a.getFragment(2).getView() != null && count(list(a.getFragment(2))) > 0);
            TextView empty = a.getFragment(2).getView().findViewById(R.id.tv_empty_content);
            android.text.style.ClickableSpan[] link = ((android.text.Spanned) empty.getText())
                    .getSpans(0, empty.length(), android.text.style.ClickableSpan.class);
            assertEquals("发布", empty.getText().subSequence(19, 21).toString());
            ShadowToast.reset();
            link[0].onClick(empty);
            if (token.equals("seed-token-newco")) {
                TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith("只有企业认证的用户才可以发布询盘"));
            } else {
                TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
                Intent publish = shadowOf(a).getNextStartedActivity();
                assertEquals(PublishInquiryActivity.class.getName(), publish.getComponent().getClassName());
                assertEquals("101", publish.getStringExtra("store_rawid"));
            }
        }
    }
}
