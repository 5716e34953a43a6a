/*
 * Drives the quote screens end to end under Robolectric, with each test run inside the rule from
 * TestSupport.serverAndScreens. Helpers publish inquiries or supply listings straight through the
 * server call, switch the acting user by saving a seed token, and find rows in the my-quotes list
 * by their title. Most tests act as one user, then call login with the other token and reopen the
 * screens, so the order of publish, login and start is what the checks rest on. Dialogs are read
 * through ShadowDialog.getLatestDialog, so each dialog check has to come right after the click
 * that opened it.
 */
package com.telnonia.hongyantub2b;

import static com.telnonia.hongyantub2b.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telnonia.hongyantub2b.activity.LookQuoteListActivity;
import com.telnonia.hongyantub2b.activity.MainActivity;
import com.telnonia.hongyantub2b.activity.MyProcuredOrProviderActivity;
import com.telnonia.hongyantub2b.activity.ProcuredOrSupplyDetailActivity;
import com.telnonia.hongyantub2b.activity.Search4InquiryListActivity;
import com.telnonia.hongyantub2b.activity.Search4PriceListActivity;
import com.telnonia.hongyantub2b.activity.SendMyProcuredActivity;
import com.telnonia.hongyantub2b.fragment.TabMyQuoteFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Job 50's full quote form and the my-quote dialogs, job 53's keyword searches, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QuoteFormsJobsTest {

    /**
     * JUnit applies this public rule around every test, so the static helpers below, which call
     * the server, are only used from inside a rule-wrapped test.
     */
    @Rule
    public final TestRule server = TestSupport.serverAndScreens();

    /** Publishes an inquiry (type 1) or a supply listing (type 2) straight at the server; returns its id. */
    static String publish(String token, int type, String title, String stores, int price) {
        // The reply nests the new record under data.data, so the id is read two levels down. Only
        // type, title, stores and min_price vary between calls; the count, end_date, provice,
        // city, contact and tel fields are fixed for every listing.
        return server("Enquiry.Create", "token", token, "type", String.valueOf(type), "title", title, "stores", stores, "number", "10",
                "min_price", String.valueOf(price), "end_date", "7", "provice", "广东省", "city", "广州市", "contact", "张三", "tel", "13800000009")
                .getAsJsonObject("data").getAsJsonObject("data").get("id").getAsString();
    }

    static void login(String token) {
        // Switches user only by replacing the saved token, so tests call it before starting the
        // screens that should act as that user.
        App.getInstance().saveToken(token);
    }

    /** The row whose tv_order_name is the title, -1 when none. */
    static int rowOf(RecyclerView list, String title) {
        // Scans from row 0 upward and returns the first match, so with duplicate titles the
        // earliest row is the one used.
        for (int i = 0; i < count(list); i++) {
            if (text(row(list, i), R.id.tv_order_name).equals(title)) {
                return i;
            }
        }
        // Callers that feed this straight into row would pass -1 for a missing title; myQuotes
        // waits for a non-negative result before any row is read.
        return -1;
    }

    /** The "my quotes" list (first tab) of the buyer's or the supplier's my-inquiry screen, once it shows the title. */
    static RecyclerView myQuotes(boolean provider, String title) {
        // isFromProvider picks the supplier's (true) or the buyer's (false) variant of the same
        // screen.
        MyProcuredOrProviderActivity m = start(MyProcuredOrProviderActivity.class, new Intent().putExtra("isFromProvider", provider));
        // Tapping tv_quote switches to the quote section, whose fragment is index 1 of the
        // activity.
        click(m.findViewById(R.id.tv_quote));
        // The quote tab keeps its child fragments in fragmentCache; child 0 holds the my-quotes
        // list.
        TabMyQuoteFragment tab = (TabMyQuoteFragment) m.getFragment(1);
        // The cached child, its view and the list's rows can each still be missing while the
        // screen builds and loads, so every link of the chain is null-checked before the title is
        // looked up. Waiting on the title rather than on any row makes sure the listing published
        // in this test has arrived.
        waitFor(() -> tab.fragmentCache != null && tab.fragmentCache.get(0) != null && tab.fragmentCache.get(0).getView() != null
                && rowOf(list(tab.fragmentCache.get(0).getView(), R.id.recycler_view), title) >= 0);
        // Fetched again after the wait, when the whole chain is known to be non-null.
        return list(tab.fragmentCache.get(0).getView(), R.id.recycler_view);
    }

    /** A buy inquiry the buyer publishes to store 101; the seller taps its quote button in "my quotes", which opens the quote dialog. Returns that list. */
    static RecyclerView openSellersQuoteDialog(String title) {
        // Published as the buyer to store 101, then found by title as the seller; a title unique
        // to each test keeps rows from other tests from matching.
        publish("seed-token-buyer", 1, title, "101", 100);
        login("seed-token-seller");
        RecyclerView mine = myQuotes(true, title);
        // tv_right_button is the row's quote action. The list is returned still attached, so
        // callers can later poll the same row's middle button.
        click(row(mine, rowOf(mine, title)).findViewById(R.id.tv_right_button));
        return mine;
    }

    static Dialog dialog() {
        // Returns the dialog shown most recently anywhere in the process, not one tied to a given
        // activity, so callers fetch it right after the click that opens it.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void job50_fullQuoteFormShowsInTheListingsQuotesAndTheBuyersHistory() throws Exception {
        // A title unique to this test, so rowOf finds only this listing among the seed data.
        String title = "供应QF外墙真石漆 现货";
        // Type 2 with no stores is a supply listing by the seller, whose detail the buyer opens
        // next.
        String id = publish("seed-token-seller", 2, title, "", 100);
        login("seed-token-buyer");
        // isProvider true opens the detail of a supply listing; inquiryId picks the one just
        // published.
        ProcuredOrSupplyDetailActivity d = start(ProcuredOrSupplyDetailActivity.class,
                new Intent().putExtra("inquiryId", id).putExtra("isProvider", true));
        // The order number text ends with the id once the detail has loaded.
        waitFor(() -> text(d, R.id.tv_order_number).endsWith(id));
        click(d.findViewById(R.id.tv_send_price));
        // peekNextStartedActivity leaves the started intent queued, so next can still take it
        // below.
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        // The form starts from the intent the detail screen built, carrying whatever extras it
        // set.
        SendMyProcuredActivity f = start(SendMyProcuredActivity.class, next(d, SendMyProcuredActivity.class));
        // Submitting an empty form stops at the first missing field, and the expected price is
        // checked first.
        click(f.findViewById(R.id.tv_public_now));
        assertEquals(str(R.string.please_input_expect_price), toast());
        type(f, R.id.et_expect_price, "260");
        // A count of zero gets its own message, separate from the ones for missing fields.
        type(f, R.id.et_buy_count, "0");
        click(f.findViewById(R.id.tv_public_now));
        assertEquals(str(R.string.not_zero_buy_count), toast());
        type(f, R.id.et_buy_count, "30");
        click(f.findViewById(R.id.tv_public_now));
        // With price and count valid, the next check is the delivery address.
        assertEquals(str(R.string.please_select_send_address), toast());

        // The address picker reads the static MainActivity.addressList, which fills
        // asynchronously. A tap before it fills takes the loading path tested further down.
        waitFor(() -> MainActivity.addressList.size() > 0);
        click(f.findViewById(R.id.rl_address));
        // The picker is a dialog. The first tap drills into a province and the second picks a city
        // in it, as the combined province and city text checked next shows.
        RecyclerView places = list(dialog().getWindow().getDecorView(), R.id.rv_address);
        click(row(places, 0).findViewById(R.id.tv_address));
        click(row(places, 1).findViewById(R.id.tv_address));
        assertEquals("广东省 深圳市", text(f, R.id.tv_address));
        click(f.findViewById(R.id.rl_pay_type));
        // The payment picker's finish button lives in the activity's own view tree rather than in
        // a dialog, so the test waits until findViewById finds it.
        waitFor(() -> f.findViewById(R.id.tv_finish) != null);
        // Finishing without moving the picker keeps its default entry, the pay-before-shipping
        // option checked next.
        click(f.findViewById(R.id.tv_finish));
        assertEquals("款到发货", text(f, R.id.tv_pay_type));
        type(f, R.id.et_contact, "王采购");
        type(f, R.id.et_contact_tel, "13800000001");
        // Once every field is filled the form submits, and the activity finishes after the send
        // succeeds; the toast is read only after that.
        click(f.findViewById(R.id.tv_public_now));
        waitFor(f::isFinishing);
        assertEquals("您的采购需求已经成功发送给供应商", toast());

        // Back as the seller, who owns the listing, to look at the quotes it received.
        login("seed-token-seller");
        LookQuoteListActivity q = start(LookQuoteListActivity.class,
                new Intent().putExtra("inquiryId", id).putExtra("isProvider", true).putExtra("status", 2));
        RecyclerView quotes = q.findViewById(R.id.recyclerView);
        // Exactly one quote is expected, because the listing was created in this test.
        waitFor(() -> count(quotes) == 1);
        View quote = row(quotes, 0);
        // The price typed as 260 comes back formatted with two decimals.
        assertEquals("260.00", text(quote, R.id.tv_price));
        assertEquals("广东省 深圳市", text(quote, R.id.tv_local));
        // This row carries a label prefix that the form's own pay-type text lacks.
        assertEquals("支付方式： 款到发货", text(quote, R.id.tv_pay_type));
        // Accepting the quote opens a confirm dialog, and confirming finishes the list screen.
        click(quote.findViewById(R.id.tv_quote_price));
        click(dialog().findViewById(R.id.tv_confirm));
        waitFor(q::isFinishing);

        login("seed-token-buyer");
        // As the buyer (provider false), the same listing shows in the buyer's my-quotes list, and
        // its right button opens the quote history dialog.
        RecyclerView mine = myQuotes(false, title);
        click(row(mine, rowOf(mine, title)).findViewById(R.id.tv_right_button));
        Dialog history = dialog();
        // The history dialog shows the same data in its own formats: the price with a per-ton
        // unit, and the address without the space.
        assertEquals("260元/吨", text(history, R.id.tv_expect_price));
        assertEquals("广东省深圳市", text(history, R.id.tv_address));
        assertEquals("现货", text(history, R.id.tv_business_type));
        assertEquals("款到发货", text(history, R.id.tv_pay_type));
        assertEquals("王采购", text(history, R.id.tv_contact));
    }

    @Test
    public void job50_supplierQuotesFromMyQuotesAndSeesItsQuote() throws Exception {
        String title = "采购QF丙烯酸乳液 10吨";
        // Publishes as the buyer, switches to the seller and opens the quote dialog from the
        // seller's my-quotes list.
        RecyclerView mine = openSellersQuoteDialog(title);
        Dialog send = dialog();
        assertEquals(title, text(send, R.id.tv_product_name));
        // Sending with no price is refused with the input-price message.
        click(send.findViewById(R.id.tv_send));
        assertEquals(str(R.string.input_price), toast());
        sendQuote(send, "31.5");
        // The success toast only appears after the send completes, so the test waits for its
        // opening words before checking the full text, which embeds the procured string resource.
        waitFor(() -> toast().startsWith("我们已将您的报价"));
        assertEquals("我们已将您的报价发送给" + str(R.string.procured) + ",请您耐心等待！", toast());
        // The row's middle button becomes visible once the list reloads with the quote. rowOf runs
        // again on every poll because the row's index can shift after a reload.
        waitFor(() -> row(mine, rowOf(mine, title)).findViewById(R.id.tv_middle_button).getVisibility() == View.VISIBLE);
        click(row(mine, rowOf(mine, title)).findViewById(R.id.tv_middle_button));
        // 31.5 as entered is shown with two decimals and the currency suffix.
        assertEquals("31.50元", text(dialog(), R.id.tv_content));
    }

    @Test
    public void job53_searchMyQuotesByKeywordThenQuoteAndSeeTheQuote() throws Exception {
        String title = "采购QF醇酸树脂 8吨";
        publish("seed-token-buyer", 1, title, "101", 100);
        login("seed-token-seller");
        // isFromProvider true searches the supplier's quote list.
        Search4PriceListActivity s = start(Search4PriceListActivity.class, new Intent().putExtra("isFromProvider", true));
        EditText box = s.findViewById(R.id.et_search);
        // An empty keyword is refused with a prompt.
        search(box, "");
        assertEquals("请输入关键字", toast());
        // The partial keyword matches only this test's listing, so exactly one row is expected.
        search(box, "QF醇酸");
        RecyclerView found = s.findViewById(R.id.recycler_view);
        waitFor(() -> count(found) == 1);
        assertEquals(title, text(row(found, 0), R.id.tv_order_name));
        click(row(found, 0).findViewById(R.id.tv_right_button));
        Dialog send = dialog();
        sendQuote(send, "45");
        // Quoting from the search results shows a different success toast from the one in the
        // my-quotes list.
        waitFor(() -> "报价成功".equals(toast()));
        // Searching again reloads the results, so the row reflects the quote just sent.
        search(box, "QF醇酸");
        waitFor(() -> row(found, 0).findViewById(R.id.tv_middle_button).getVisibility() == View.VISIBLE);
        click(row(found, 0).findViewById(R.id.tv_middle_button));
        // 45 as entered is shown as 45.00 with the suffix.
        assertEquals("45.00元", text(dialog(), R.id.tv_content));
    }

    @Test
    public void job53_searchMyInquiriesByKeyword() {
        login("seed-token-buyer");
        Search4InquiryListActivity s = start(Search4InquiryListActivity.class, new Intent().putExtra("isFromProvider", false));
        EditText box = s.findViewById(R.id.et_search);
        search(box, "");
        assertEquals("请输入关键字", toast());
        // Every row returned has to contain the keyword, so the search filters by title substring.
        search(box, "钛白粉");
        RecyclerView found = s.findViewById(R.id.recycler_view);
        waitFor(() -> count(found) > 0);
        // The seeded inquiry with this title must be among the results.
        assertTrue(rowOf(found, "采购钛白粉R-996 20吨") >= 0);
        for (int i = 0; i < count(found); i++) {
            assertTrue(text(row(found, i), R.id.tv_order_name).contains("钛白粉"));
        }
    }

    /** The address picker tapped before the addresses have arrived asks for them; once they are in, it opens. */
    @Test
    public void theAddressTapBeforeTheAddressesArriveLoadsThem() {
        // Emptying the static list forces the not-yet-loaded path. The list is shared by every
        // screen and test in the process.
        MainActivity.addressList = new java.util.ArrayList<>();
        login("seed-token-buyer");
        // Opens the form directly with an enquiry id extra, without going through a detail screen.
        SendMyProcuredActivity f = start(SendMyProcuredActivity.class, new Intent().putExtra("enquiry_id", "403"));
        // This first tap finds no addresses and starts loading them; no picker is checked here.
        click(f.findViewById(R.id.rl_address));
        waitFor(() -> MainActivity.addressList != null && MainActivity.addressList.size() > 0);
        // The second tap, made after the list has filled, opens the picker dialog with rows.
        click(f.findViewById(R.id.rl_address));
        assertTrue(count(list(dialog().getWindow().getDecorView(), R.id.rv_address)) > 0);
    }

    @Test
    public void job50_supplierQuoteKeepsEveryDigitOfThePrice() throws Exception {
        String title = "采购QF大单氧化锌 900吨";
        RecyclerView mine = openSellersQuoteDialog(title);
        Dialog send = dialog();
        // Seven integer digits plus cents check that no digit is lost between the typed price and
        // the one shown.
        sendQuote(send, "1234567.89");
        waitFor(() -> toast().startsWith("我们已将您的报价"));
        waitFor(() -> row(mine, rowOf(mine, title)).findViewById(R.id.tv_middle_button).getVisibility() == View.VISIBLE);
        click(row(mine, rowOf(mine, title)).findViewById(R.id.tv_middle_button));
        // Shown exactly as typed, since it already has two decimals.
        assertEquals("1234567.89元", text(dialog(), R.id.tv_content));
    }

    @Test
    public void job53_refreshingAQuoteSearchKeepsTheKeyword() {
        String title = "采购QF氧化铁红 6吨";
        publish("seed-token-buyer", 1, title, "101", 100);
        login("seed-token-seller");
        Search4PriceListActivity s = start(Search4PriceListActivity.class, new Intent().putExtra("isFromProvider", true));
        // The keyword matches only the listing published above.
        search(s.findViewById(R.id.et_search), "QF氧化铁");
        RecyclerView found = s.findViewById(R.id.recycler_view);
        waitFor(() -> count(found) == 1);
        SmartRefreshLayout refresh = s.findViewById(R.id.smartRefreshLayout);
        // autoRefresh returns true when it starts a refresh. The test waits for the refresh to end
        // and expects the same single row, so the refresh must reuse the typed keyword instead of
        // listing everything.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(1, count(found));
        assertEquals(title, text(row(found, 0), R.id.tv_order_name));
    }

    @Test
    public void job53_refreshingAnInquirySearchKeepsTheKeyword() {
        login("seed-token-buyer");
        Search4InquiryListActivity s = start(Search4InquiryListActivity.class, new Intent().putExtra("isFromProvider", false));
        search(s.findViewById(R.id.et_search), "钛白粉");
        RecyclerView found = s.findViewById(R.id.recycler_view);
        waitFor(() -> count(found) > 0);
        SmartRefreshLayout refresh = s.findViewById(R.id.smartRefreshLayout);
        assertTrue(refresh.autoRefresh());
        // Refreshing runs the search again, so the rows still have to match the keyword
        // afterwards.
        waitFor(() -> !refresh.isRefreshing());
        // Every row must still contain the keyword after the refresh.
        for (int i = 0; i < count(found); i++) {
            assertTrue(text(row(found, i), R.id.tv_order_name).contains("钛白粉"));
        }
    }

    /** Fills the quote dialog with this price and the supplier's contact, and sends it. */
    private static void sendQuote(Dialog send, String price) {
        ((EditText) send.findViewById(R.id.et_my_price)).setText(price);
        ((EditText) send.findViewById(R.id.et_contact_name)).setText("李供应");
        ((EditText) send.findViewById(R.id.et_contact_tel)).setText("13800000002");
        // Contact name and phone are fixed, so only the price differs between tests. The send tap
        // then runs the dialog's own checks.
        click(send.findViewById(R.id.tv_send));
    }
}
