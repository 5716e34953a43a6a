/*
 * Robolectric tests that drive the address and invoice screens through the statically imported
 * TestSupport helpers, under the rule from serverAndScreens. Before each test, login makes sure
 * two things are ready: a buyer token, fetched once and cached in a static field, and the region
 * list in MainActivity.addressList, which the region dialog picks from. Each test opens a screen
 * and captures the Intent it starts. It then starts the next screen with that Intent, so data
 * moves along the same chain of screens a user would follow. After a screen saves, the list screen
 * is driven back through its lifecycle so it reloads from the server before the test checks the
 * result.
 */
package com.telnonia.hongyantub2b;

import static com.telnonia.hongyantub2b.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.telnonia.hongyantub2b.activity.AddAdrressActivity;
import com.telnonia.hongyantub2b.activity.AskInvoiceActivity;
import com.telnonia.hongyantub2b.activity.ChooseAddressActivity;
import com.telnonia.hongyantub2b.activity.ChooseInvoiceAddressActivity;
import com.telnonia.hongyantub2b.activity.CompleteInvoiceInfoActivity;
import com.telnonia.hongyantub2b.activity.EditAddressActivity;
import com.telnonia.hongyantub2b.activity.InvoiceControlActivity;
import com.telnonia.hongyantub2b.activity.InvoiceDetailActivity;
import com.telnonia.hongyantub2b.activity.InvoiceListActivity;
import com.telnonia.hongyantub2b.activity.MainActivity;
import com.telnonia.hongyantub2b.activity.UserAddressActivity;
import com.telnonia.hongyantub2b.activity.UserInvoiceActivity;
import com.telnonia.hongyantub2b.bean.AllAddressBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.http.entity.CommonResult;
import com.telnonia.hongyantub2b.http.rx.HttpHelper;
import com.telnonia.hongyantub2b.http.rx.RxSubscriber;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Jobs 23-28: shipping addresses (list, add, edit, delete, default) and invoices (request, list, detail, title). */
@RunWith(RobolectricTestRunner.class)
public class AddressInvoiceJobsTest {

    /**
     * The rule from serverAndScreens applies around every test in this class.
     */
    @Rule
    public final TestRule server = serverAndScreens();

    /**
     * Static, so the value outlives each test instance and later calls to login skip the request.
     * When the login call fails it holds an empty string, which is non-null, so no second attempt
     * is made.
     */
    private static String token;

    @Before
    public void login() throws Exception {
        // Only the first test to run pays for the login round trip.
        if (token == null) {
            // The buyer (13800000001), logged in the way LoginByPswFragment does; the app keeps the token.
            java.util.concurrent.atomic.AtomicReference<String> t = new java.util.concurrent.atomic.AtomicReference<>();
            // The credentials and the third argument are passed exactly as shown; the result
            // arrives through the RxSubscriber callbacks, not as a return value.
            HttpHelper.INSTANCE().userLoginByPwd("13800000001", "buyer123", "1").subscribe(new RxSubscriber<CommonResult<Map<String, String>>>() {
                @Override
                public void _onNext(CommonResult<Map<String, String>> r) {
                    // Reads the token from the data map under the key "token".
                    t.set(r.getData().get("token"));
                }

                @Override
                public void _onError(Throwable e) {
                    // An empty string still ends the wait below, so a failed login does not leave
                    // the test waiting.
                    t.set("");
                }
            });
            // Blocks until one of the two callbacks has set the reference.
            waitFor(() -> t.get() != null);
            token = t.get();
        }
        // Saved again before every test, because some tests below clear the token with an empty
        // string.
        App.getInstance().saveToken(token);
        // addressList is a static field on MainActivity, so once it is filled it stays filled for
        // the rest of the tests in this class.
        if (MainActivity.addressList.isEmpty()) {
            // The regions MainActivity loads at start (loadCityList), read the same way.
            Activity host = start(Activity.class, null);
            OkGo.post("https://apicommon.example/commonapi/index.php?action=Address.GetCityJson").execute(new ApiCallback(host) {
                @Override
                protected void handleResponse(String response) {
                    // Replaces the whole list with the data parsed by the app's shared Gson.
                    MainActivity.addressList = App.getGson().fromJson(response, AllAddressBean.class).getData();
                }
            });
            // The region dialog used by pickRegion reads this list, so it must be filled before
            // any address test runs.
            waitFor(() -> !MainActivity.addressList.isEmpty());
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Position of the first row whose view {@code id} contains {@code text}, or -1. */
    private static int find(RecyclerView rv, int id, String text) {
        // Checks rows in order and returns the first match. The check uses contains, so a partial
        // text such as a detail address also matches a row that shows the full joined address.
        for (int i = 0; i < count(rv); i++) {
            if (text(row(rv, i), id).contains(text)) return i;
        }
        return -1;
    }

    /** Picks province/city/county rows in the open region dialog. */
    private static void pickRegion(int... positions) {
        // Takes the most recent dialog, which is the one opened by the click on rl_address.
        Dialog d = ShadowDialog.getLatestDialog();
        for (int p : positions) {
            // Each position is clicked in the same rv_address, so province, city and county are
            // chosen one after another in that single list.
            click(row((RecyclerView) d.findViewById(R.id.rv_address), p).findViewById(R.id.tv_address));
        }
    }

    /** Adds an address through AddAdrressActivity, the way the list's add button leads. */
    private static void addAddress(String name, String addr) {
        // Started without an Intent, just as the list's add button would start it with no extras.
        AddAdrressActivity add = start(AddAdrressActivity.class, null);
        type(add, R.id.et_reciver_name, name);
        type(add, R.id.et_phone, "13900000009");
        type(add, R.id.et_detail_address, addr);
        type(add, R.id.et_logistics_code, "510000");
        click(add.findViewById(R.id.rl_address));
        pickRegion(1, 0, 1); // 江苏省 南京市 鼓楼区
        // Saving needs the name, phone, detail address and a region; all four are filled in before
        // this click.
        click(add.findViewById(R.id.tv_save));
        // The screen finishes only once the save has gone through, so returning from here means
        // the address exists on the server.
        waitFor(add::isFinishing);
    }

    private static ActivityController<UserAddressActivity> openAddresses() {
        ActivityController<UserAddressActivity> c = screen(UserAddressActivity.class, null);
        RecyclerView rv = c.get().findViewById(R.id.rv_user_address);
        // Waits for at least one row. The list is loaded asynchronously and is expected to hold
        // the buyer's existing addresses.
        waitFor(() -> count(rv) > 0);
        return c;
    }

    /** Back from another screen: onRestart reloads the list. */
    private static void comeBack(ActivityController<UserAddressActivity> c) {
        // The steps follow the real order of a screen being covered and then shown again; restart
        // is only valid from the stopped state.
        c.pause().stop().restart().start().resume();
    }

    // ---------------------------------------------------------------- job 24

    @Test
    public void job24AddAnAddressWithItsRegionAndSeeItListed() {
        ActivityController<UserAddressActivity> list = openAddresses();
        RecyclerView rv = list.get().findViewById(R.id.rv_user_address);
        click(list.get().findViewById(R.id.tv_add_address));
        Intent next = next(list.get(), AddAdrressActivity.class);

        AddAdrressActivity add = start(AddAdrressActivity.class, next);
        // With every field empty, the first check to fail is the receiver name.
        click(add.findViewById(R.id.tv_save));
        assertEquals("请填写收货人姓名", toast());
        type(add, R.id.et_reciver_name, "李收货24");
        type(add, R.id.et_phone, "13900000024");
        type(add, R.id.et_detail_address, "中山路24号");
        type(add, R.id.et_logistics_code, "210000");
        click(add.findViewById(R.id.tv_save));
        // The other fields are now filled, so the remaining failure is the missing region.
        assertEquals("请选择收货人地址", toast());
        click(add.findViewById(R.id.rl_address));
        pickRegion(1, 0, 1);
        // The address field joins the three region names with dashes.
        assertEquals("江苏省-南京市-鼓楼区", text(add, R.id.tv_address));
        click(add.findViewById(R.id.tv_save));
        waitFor(add::isFinishing);

        // The new address only appears after the list reloads.
        comeBack(list);
        // Waits because the reload finishes asynchronously, then searches again for the row's
        // current position.
        waitFor(() -> find(rv, R.id.tv_reciver_name, "李收货24") >= 0);
        View r = row(rv, find(rv, R.id.tv_reciver_name, "李收货24"));
        // A list row joins province, city, county and detail address with no separators.
        assertEquals("江苏省南京市鼓楼区中山路24号", text(r, R.id.tv_reciver_address));
    }

    // ---------------------------------------------------------------- job 23

    @Test
    public void job23TheDefaultMovesAndADeletedAddressIsGone() {
        // Two new addresses give one to make the default and one to delete, without touching the
        // existing rows.
        addAddress("王默认23", "长江路23号");
        addAddress("赵删除23", "汉中路23号");
        ActivityController<UserAddressActivity> list = openAddresses();
        RecyclerView rv = list.get().findViewById(R.id.rv_user_address);
        waitFor(() -> find(rv, R.id.tv_reciver_name, "赵删除23") >= 0);
        // At least one existing address plus the two just added.
        assertTrue(count(rv) >= 3);

        int pos = find(rv, R.id.tv_reciver_name, "王默认23");
        assertEquals("设为默认", text(row(rv, pos), R.id.tv_des));
        // Tapping the default area of a non-default row makes that address the default.
        click(row(rv, pos).findViewById(R.id.ll_default_address));
        // The list reloads from page 1 with the new default first.
        waitFor(() -> find(rv, R.id.tv_reciver_name, "王默认23") == 0);
        assertEquals("默认地址", text(row(rv, 0), R.id.tv_des));
        // Every other row must offer "设为默认" again, so there is only one default.
        for (int i = 1; i < count(rv); i++) {
            assertEquals("设为默认", text(row(rv, i), R.id.tv_des));
        }

        // Captured before the delete so the wait below can expect exactly one row fewer.
        int before = count(rv);
        click(row(rv, find(rv, R.id.tv_reciver_name, "赵删除23")).findViewById(R.id.ll_delete));
        // Deleting asks for confirmation in a dialog first; the row is only removed after confirm
        // is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        waitFor(() -> count(rv) == before - 1);
        assertEquals(-1, find(rv, R.id.tv_reciver_name, "赵删除23"));
        // Still gone after a reload from the server.
        comeBack(list);
        waitFor(() -> find(rv, R.id.tv_reciver_name, "王默认23") == 0);
        assertEquals(-1, find(rv, R.id.tv_reciver_name, "赵删除23"));
    }

    // ---------------------------------------------------------------- job 25

    @Test
    public void job25EditAnAddressFromTheListAndSeeTheChange() {
        // A fresh address, so the edit does not change addresses that other tests rely on.
        addAddress("孙编辑25", "珠江路25号");
        ActivityController<UserAddressActivity> list = openAddresses();
        RecyclerView rv = list.get().findViewById(R.id.rv_user_address);
        waitFor(() -> find(rv, R.id.tv_reciver_name, "孙编辑25") >= 0);
        click(row(rv, find(rv, R.id.tv_reciver_name, "孙编辑25")).findViewById(R.id.ll_edit));
        Intent next = next(list.get(), EditAddressActivity.class);

        EditAddressActivity edit = start(EditAddressActivity.class, next);
        // The edit screen is filled in from the row's data passed in the Intent.
        assertEquals("孙编辑25", text(edit, R.id.et_reciver_name));
        assertEquals("珠江路25号", text(edit, R.id.et_detail_address));
        // Seven digits fail the screen's own phone check, and a toast is shown.
        type(edit, R.id.et_phone, "1390000");
        click(edit.findViewById(R.id.tv_save));
        assertEquals("手机号码有误", toast());
        type(edit, R.id.et_phone, "13900000025");
        type(edit, R.id.et_detail_address, "北京东路250号");
        click(edit.findViewById(R.id.rl_address));
        pickRegion(0, 1, 0); // 广东省 深圳市 南山区
        click(edit.findViewById(R.id.tv_save));
        waitFor(edit::isFinishing);

        comeBack(list);
        // Waits on the address text, not the name, because the name stays the same and is already
        // listed before the reload.
        waitFor(() -> find(rv, R.id.tv_reciver_address, "北京东路250号") >= 0);
        View r = row(rv, find(rv, R.id.tv_reciver_name, "孙编辑25"));
        assertEquals("广东省深圳市南山区北京东路250号", text(r, R.id.tv_reciver_address));
        assertEquals("13900000025", text(r, R.id.tv_reciver_phone));
    }

    // ---------------------------------------------------------------- job 26 (and 27 after a request)

    @Test
    public void job26RequestAnInvoiceForTwoOrdersThenSeeItInTheListAndDetail() {
        // This address is the one picked as the invoice's delivery address further down.
        addAddress("周收票26", "中央路26号");
        InvoiceControlActivity control = start(InvoiceControlActivity.class, null);
        click(control.findViewById(R.id.rl_get_invoice));
        Intent next = shadowOf(control).getNextStartedActivity();
        AskInvoiceActivity ask = start(AskInvoiceActivity.class, next);
        RecyclerView orders = ask.findViewById(R.id.rv_invoice_order);
        // At least two orders that can still be invoiced are needed for the two selections below.
        waitFor(() -> count(orders) >= 2);

        click(ask.findViewById(R.id.tv_ask_invocie));
        // Asking with nothing selected only shows a toast.
        assertEquals(str(R.string.please_choose_invoice_order), toast());
        String sn0 = text(row(orders, 0), R.id.tv_order_sn);
        String sn1 = text(row(orders, 1), R.id.tv_order_sn);
        click(row(orders, 0).findViewById(R.id.iv_select));
        click(row(orders, 1).findViewById(R.id.iv_select));
        // The price field shows the rmb prefix followed by the total of the two selected rows;
        // 14912.00 is the sum for the first two listed orders.
        assertEquals(str(R.string.rmb) + "14912.00", text(ask, R.id.tv_invocie_price));
        click(ask.findViewById(R.id.tv_ask_invocie));
        next = next(ask, ChooseInvoiceAddressActivity.class);

        ChooseInvoiceAddressActivity choose = start(ChooseInvoiceAddressActivity.class, next);
        // An eleven-digit phone means the screen has finished loading an address to show.
        waitFor(() -> text(choose, R.id.tv_reciver_phone).matches("\\d{11}"));
        click(choose.findViewById(R.id.ll_choose_address));
        Intent pick = shadowOf(choose).getNextStartedActivity();
        ChooseAddressActivity picker = start(ChooseAddressActivity.class, pick);
        RecyclerView addrs = picker.findViewById(R.id.rv_user_address);
        waitFor(() -> find(addrs, R.id.tv_reciver_name, "周收票26") >= 0);
        click(row(addrs, find(addrs, R.id.tv_reciver_name, "周收票26")).findViewById(R.id.root_view));
        // Tapping a row in the picker finishes it straight away with a result.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results back between screens on its own, so the picker's
        // result Intent is handed to the choosing screen by hand.
        shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertTrue(text(choose, R.id.tv_reciver_name).contains("周收票26"));
        click(choose.findViewById(R.id.tv_send));
        // Sending finishes this screen and starts the invoice list.
        waitFor(choose::isFinishing);
        next = next(choose, InvoiceListActivity.class);

        // The requested invoices are listed (tab "all") and open their detail.
        InvoiceListActivity listActivity = start(InvoiceListActivity.class, next);
        // The first fragment is the "all" tab, which should hold invoices of every status.
        RecyclerView invoices = listActivity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_invoice);
        // One invoice is expected per order, so both order numbers must show up.
        waitFor(() -> find(invoices, R.id.tv_order_num, sn0) >= 0 && find(invoices, R.id.tv_order_num, sn1) >= 0);
        click(row(invoices, find(invoices, R.id.tv_order_num, sn1)).findViewById(R.id.root_view));
        next = shadowOf(listActivity).getNextStartedActivity();
        InvoiceDetailActivity detail = start(InvoiceDetailActivity.class, next);
        // The detail screen shows the order number in tv_order_time; a match means the detail has
        // loaded.
        waitFor(() -> sn1.equals(text(detail, R.id.tv_order_time)));
        assertTrue(text(detail, R.id.tv_reciver_name).contains("周收票26"));
        assertTrue(text(detail, R.id.tv_reciver_address).endsWith("中央路26号"));
        boolean personal = str(R.string.personal).equals(text(detail, R.id.tv_bill_type));  // the company rows show for a company only
        // The tax number is shown only when the bill type is not personal.
        assertEquals(!personal, detail.findViewById(R.id.tv_tax_num).isShown());

        // Those orders are no longer offered for an invoice.
        AskInvoiceActivity again = start(AskInvoiceActivity.class, null);
        RecyclerView left = again.findViewById(R.id.rv_invoice_order);
        // The list may end up empty, so the wait also ends once the empty view is visible.
        waitFor(() -> count(left) > 0 || again.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);
        // sn0 has been invoiced, so it must not be offered again.
        assertEquals(-1, find(left, R.id.tv_order_sn, sn0));
    }

    // ---------------------------------------------------------------- job 27

    @Test
    public void job27InvoiceTabsFilterByStatusAndADetailShowsTheCompanyTitle() {
        InvoiceControlActivity control = start(InvoiceControlActivity.class, null);
        click(control.findViewById(R.id.rl_invoice_list));
        // The Intent comes straight from the control screen's last started activity.
        InvoiceListActivity listActivity = start(InvoiceListActivity.class, shadowOf(control).getNextStartedActivity());
        androidx.viewpager.widget.ViewPager pager = listActivity.findViewById(R.id.vp_invoice_list);
        pager.setCurrentItem(2); // 已开票 (status 1): the seeded issued invoice
        // The fragment slot may still be null, and its view not yet created, until the pager
        // builds page 2. Each level is checked before rows are counted.
        waitFor(() -> listActivity.fragments.get(2) != null && listActivity.fragments.get(2).getView() != null
                && count(listActivity.fragments.get(2).getView().findViewById(R.id.rv_invoice)) > 0);
        RecyclerView issued = listActivity.fragments.get(2).getView().findViewById(R.id.rv_invoice);
        for (int i = 0; i < count(issued); i++) {
            // Every row on this tab must carry the issued status.
            assertEquals("已开票", text(row(issued, i), R.id.tv_invoice_status));
        }
        // The seeded order number of the issued company invoice.
        int pos = find(issued, R.id.tv_order_num, "DD202406010001");
        assertTrue(pos >= 0);
        click(row(issued, pos).findViewById(R.id.root_view));
        InvoiceDetailActivity detail = start(InvoiceDetailActivity.class, shadowOf(listActivity).getNextStartedActivity());
        waitFor(() -> "DD202406010001".equals(text(detail, R.id.tv_order_time)));
        assertEquals("广州张采购贸易有限公司", text(detail, R.id.tv_invoice_rise));
        assertEquals("91440101MA5TEST01X", text(detail, R.id.tv_tax_num));
        // The tax number row is visible because this invoice has a company title.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_tax_num).getVisibility());

        // An id the user does not own leaves the detail empty (the server refuses it).
        Intent other = new Intent().putExtra("id", "no-such-invoice");
        InvoiceDetailActivity none = start(InvoiceDetailActivity.class, other);
        // The wait ends when no loading dialog was created or it has closed, which means the
        // request is done.
        waitFor(() -> none.loadingDialog == null || !none.loadingDialog.isShowing());
        // The only check is that the detail screen is not showing the seeded invoice.
        assertFalse("DD202406010001".equals(text(none, R.id.tv_order_time)));
    }

    // ---------------------------------------------------------------- job 28

    @Test
    public void job28ViewThenEditTheInvoiceTitleAsACompany() {
        ActivityController<UserInvoiceActivity> view = screen(UserInvoiceActivity.class, null);
        UserInvoiceActivity user = view.get();
        // Waits until the content is visible and the personal title has been filled in from the
        // server.
        waitFor(() -> user.findViewById(R.id.content_view).getVisibility() == View.VISIBLE
                && !text(user, R.id.et_personal_rise).isEmpty());
        click(user.findViewById(R.id.tv_edit_invoice));
        Intent next = next(user, CompleteInvoiceInfoActivity.class);

        CompleteInvoiceInfoActivity edit = start(CompleteInvoiceInfoActivity.class, next);
        // The current title may be personal or company, so either field being filled means the
        // data has loaded.
        waitFor(() -> !text(edit, R.id.et_personal_rise).isEmpty() || !text(edit, R.id.et_company_rise).isEmpty());
        // Switch to a company title through the title popup.
        click(edit.findViewById(R.id.ll_title));
        click(popup().findViewById(R.id.ll_company_invoice));
        // Choosing company in the popup shows the company title row.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_company_rise).getVisibility());
        type(edit, R.id.et_company_rise, "");
        click(edit.findViewById(R.id.tv_save));
        // An empty company title is refused on the screen with a warning toast, and nothing is
        // sent.
        assertEquals(str(R.string.warm_input_raise), toast());
        type(edit, R.id.et_company_rise, "南京采购有限公司");
        type(edit, R.id.et_tax_card_num, "91320100MA1TEST28Y");
        click(edit.findViewById(R.id.tv_save));
        // Finishing means the save went through.
        waitFor(edit::isFinishing);

        // NotifyCompleteInvoice makes the viewing screen fetch again.
        waitFor(() -> "南京采购有限公司".equals(text(user, R.id.et_company_rise)));
        assertEquals("91320100MA1TEST28Y", text(user, R.id.et_tax_card_num));
        // With a company title, the viewing screen hides the personal title row.
        assertEquals(View.GONE, user.findViewById(R.id.ll_personal_rise).getVisibility());
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void regionTabsListTheChosenCitysCountiesAndTheServerRefusesABadPhone() {
        AddAdrressActivity add = start(AddAdrressActivity.class, null);
        click(add.findViewById(R.id.rl_address));
        pickRegion(0, 1); // 广东省 深圳市
        com.google.android.material.tabs.TabLayout tabs = ShadowDialog.getLatestDialog().findViewById(R.id.tbl_address);
        // Selecting tab 1 and then tab 2 moves the dialog to the county level of the chosen city.
        tabs.getTabAt(1).select();
        tabs.getTabAt(2).select();
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_address);
        // The county list for the chosen city has 南山区 in position 0.
        assertEquals("南山区", text(row(rv, 0), R.id.tv_address));
        // Position 1 at county level is 福田区, and choosing it completes the region.
        pickRegion(1);
        assertEquals("广东省-深圳市-福田区", text(add, R.id.tv_address));

        // Eleven characters pass the screen's length check; the server's refusal is shown.
        type(add, R.id.et_reciver_name, "钱错号");
        // Eleven characters, one of them a letter, so the only refusal comes from the server.
        type(add, R.id.et_phone, "1390000000x");
        type(add, R.id.et_detail_address, "深南大道1号");
        type(add, R.id.et_logistics_code, "518000");
        click(add.findViewById(R.id.tv_save));
        // Polled, because the toast only appears after the server has answered.
        waitFor(() -> "请输入正确的手机号".equals(toast()));
        // A refused save leaves the form open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void withoutATokenTheAddressListOpensLogin() {
        // An empty token counts as logged out for the address list.
        App.getInstance().saveToken("");
        UserAddressActivity list = start(UserAddressActivity.class, null);
        // The check is that the next screen started is LoginActivity.
        next(list, com.telnonia.hongyantub2b.activity.LoginActivity.class);
    }

    @Test
    public void closingTheRegionDialogHalfwayKeepsTheRegionThatIsShownAndSaved() {
        AddAdrressActivity add = start(AddAdrressActivity.class, null);
        type(add, R.id.et_reciver_name, "吴半选31");
        type(add, R.id.et_phone, "13900000031");
        type(add, R.id.et_detail_address, "汉口路31号");
        type(add, R.id.et_logistics_code, "210000");
        click(add.findViewById(R.id.rl_address));
        pickRegion(1, 0, 1); // 江苏省 南京市 鼓楼区
        // The dialog opens a second time over the region that was already chosen.
        click(add.findViewById(R.id.rl_address));
        pickRegion(0, 1); // 广东省 深圳市, then closed without a county
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_close));
        // The region field keeps the first full choice, because the second choice never reached a
        // county.
        assertEquals("江苏省-南京市-鼓楼区", text(add, R.id.tv_address));
        click(add.findViewById(R.id.tv_save));
        waitFor(add::isFinishing);

        ActivityController<UserAddressActivity> list = openAddresses();
        RecyclerView rv = list.get().findViewById(R.id.rv_user_address);
        waitFor(() -> find(rv, R.id.tv_reciver_name, "吴半选31") >= 0);
        // The saved address uses the region that was shown, not the partial choice.
        assertEquals("江苏省南京市鼓楼区汉口路31号", text(row(rv, find(rv, R.id.tv_reciver_name, "吴半选31")), R.id.tv_reciver_address));
    }

    @Test
    public void afterLoggingInFromTheAddressListItListsTheAddresses() {
        App.getInstance().saveToken("");
        ActivityController<UserAddressActivity> list = screen(UserAddressActivity.class, null);
        next(list.get(), com.telnonia.hongyantub2b.activity.LoginActivity.class);
        // Restores the real token, standing in for a successful login on that screen.
        App.getInstance().saveToken(token);
        // Coming back runs onRestart, which reloads the list now that a token exists.
        comeBack(list);
        RecyclerView rv = list.get().findViewById(R.id.rv_user_address);
        waitFor(() -> count(rv) > 0);
        // The first row must show a receiver name, so real addresses were loaded rather than an
        // empty placeholder.
        assertFalse(text(row(rv, 0), R.id.tv_reciver_name).isEmpty());
    }
}
