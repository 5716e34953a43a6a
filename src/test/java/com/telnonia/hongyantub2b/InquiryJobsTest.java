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
import com.telnonia.hongyantub2b.activity.CitySelect4InquiryActivity;
import com.telnonia.hongyantub2b.activity.InquiryActivity;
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
        assertEquals("常用供应商", rowText(teams, 0, R.id.tv_company_name));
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
}
