/*
 * Checks the quotation tab, followed products, the letter-indexed list for adding follows, the
 * product price chart with its marker, and the price trend screens, in Robolectric against the
 * test server. Most tests open MainActivity on the quotation tab through quotationTab and then
 * read the tab's cached child fragments: index 0 is the followed list and index 1 the full
 * quotation list. Follow changes go to the server and are checked on another screen or list that
 * reloads from it. The marker tests build MyMarkerView directly from a chart width and height and
 * check its texts, colours and offsets.
 */
package com.telnonia.hongyantub2b;

import static com.telnonia.hongyantub2b.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;
import com.telnonia.hongyantub2b.activity.AddFocusProductActivity;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.activity.MainActivity;
import com.telnonia.hongyantub2b.activity.PriceTrendActivity;
import com.telnonia.hongyantub2b.activity.ProductDetailActivity;
import com.telnonia.hongyantub2b.activity.TrendDetailActivity;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.chart.MyMarkerView;
import com.telnonia.hongyantub2b.fragment.TabQuotationFragment;
import com.telnonia.hongyantub2b.util.MyLineChart;
import com.telnonia.hongyantub2b.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 39-43: market quotations, followed products, price charts, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QuotationJobsTest {

    /**
     * Applied around every test; what it sets up lives in TestSupport.
     */
    @Rule
    public final TestRule server = serverAndScreens();

    /** MainActivity on tab 2 ("quotation"), logged in with the token when one is given. */
    static TabQuotationFragment quotationTab(String token) {
        // A null token saves nothing, which the not-logged-in test relies on.
        if (token != null) {
            App.getInstance().saveToken(token);
        }
        // Written before start so it is already stored while MainActivity is created.
        SpUtils.putBoolean(App.getInstance(), "completeInitApp", true);
        MainActivity main = start(MainActivity.class, null);
        // rl_brand switches MainActivity to the quotation tab.
        click(main.findViewById(R.id.rl_brand));
        TabQuotationFragment tab = fragment(main, TabQuotationFragment.class);
        // Waits until fragment 0 is cached, so callers can read the tab's children straight away.
        waitFor(() -> tab.fragmentCache != null && tab.fragmentCache.get(0) != null);
        return tab;
    }

    @Test
    public void job39_quotationListFollowAndUnfollow() {
        TabQuotationFragment tab = quotationTab("seed-token-newco");
        // tv_quotation shows the full list at cache index 1, which holds 4 products.
        click(tab.getView().findViewById(R.id.tv_quotation));
        View root = tab.fragmentCache.get(1).getView();
        waitFor(() -> count(list(root, R.id.recycler_view)) == 4);
        RecyclerView rv = list(root, R.id.recycler_view);
        assertEquals("钛白粉", text(row(rv, 0), R.id.tv_name));
        assertEquals("环氧树脂", text(row(rv, 1), R.id.tv_name));
        // The price text ends in "-", and the change has a sign and a percent sign, as formatted
        // for these rows.
        assertEquals("16880-", text(row(rv, 0), R.id.tv_new_price));
        assertEquals("+0.48%", text(row(rv, 0), R.id.tv_wave));
        assertEquals("06.07-06.06", text(root, R.id.tv_update_time));

        // Following row 1 selects its icon once the server answers, with a "follow" toast.
        click(row(rv, 1).findViewById(R.id.ll_focus));
        waitFor(() -> row(list(root, R.id.recycler_view), 1).findViewById(R.id.iv_focus).isSelected());
        assertEquals("关注", toast());
        // the followed product now shows on the "focus" side, as the server stored it
        View focus = tab.fragmentCache.get(0).getView();
        // newco follows nothing else, so the followed list holds exactly the product just
        // followed.
        waitFor(() -> count(list(focus, R.id.recycler_view)) == 1);
        assertEquals("环氧树脂", text(row(list(focus, R.id.recycler_view), 0), R.id.tv_name));

        // The same button on a followed row unfollows it.
        click(row(list(root, R.id.recycler_view), 1).findViewById(R.id.ll_focus));
        waitFor(() -> !row(list(root, R.id.recycler_view), 1).findViewById(R.id.iv_focus).isSelected());
        assertEquals("取消关注", toast());

        // Tapping row 2 opens its product detail with good_id 303.
        click(row(list(root, R.id.recycler_view), 2).findViewById(R.id.ll_item));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("303", next.getStringExtra("good_id"));
    }

    @Test
    public void job39_followWithoutLoginOpensLogin() {
        TabQuotationFragment tab = quotationTab(null);
        click(tab.getView().findViewById(R.id.tv_quotation));
        View root = tab.fragmentCache.get(1).getView();
        waitFor(() -> count(list(root, R.id.recycler_view)) == 4);
        // Without a token, tapping follow starts LoginActivity and the icon stays unselected.
        click(row(list(root, R.id.recycler_view), 0).findViewById(R.id.ll_focus));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(row(list(root, R.id.recycler_view), 0).findViewById(R.id.iv_focus).isSelected());
        // the focus side shows the logged-out view and sends nothing
        View focus = tab.fragmentCache.get(0).getView();
        // The followed side shows its logged-out view in place of a list.
        assertEquals(View.VISIBLE, focus.findViewById(R.id.ll_logout_view).getVisibility());
    }

    @Test
    public void job40_followedProductsOpenTheirChart() {
        // The buyer follows one product, 301, and it is shown with the same change as in the full
        // list.
        TabQuotationFragment tab = quotationTab("seed-token-buyer");
        View focus = tab.fragmentCache.get(0).getView();
        waitFor(() -> count(list(focus, R.id.recycler_view)) == 1);
        RecyclerView rv = list(focus, R.id.recycler_view);
        assertEquals("钛白粉", text(row(rv, 0), R.id.tv_name));
        assertEquals("+0.48%", text(row(rv, 0), R.id.tv_wave));
        // The followed list's two date headings are written month/day.
        assertEquals("06/06", text(focus, R.id.tv_date_1));
        assertEquals("06/07", text(focus, R.id.tv_date_2));
        click(row(rv, 0).findViewById(R.id.ll_item));
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("good_id"));
        // the "add" entry of the tab
        click(tab.getView().findViewById(R.id.ll_focus));
        assertEquals(AddFocusProductActivity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job41_addFollowedProductsFromTheLetterList() {
        App.getInstance().saveToken("seed-token-seller");
        AddFocusProductActivity a = start(AddFocusProductActivity.class, null);
        View root = a.getWindow().getDecorView();
        // The seller sees all 4 products here.
        waitFor(() -> count(list(root, R.id.recyclerView)) == 4);
        RecyclerView rv = list(root, R.id.recyclerView);
        // sorted by pinyin: BINGXISUAN, ERJIABEN, HUANYANGSHUZHI, TAIBAIFEN, each under its letter
        assertEquals("丙烯酸", text(row(rv, 0), R.id.tv_name));
        assertEquals("钛白粉", text(row(rv, 3), R.id.tv_name));
        assertEquals("T", text(row(rv, 3), R.id.tv_index));
        // Row 1's letter index is visible because its first letter differs from row 0's.
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.tv_index).getVisibility());

        click(row(rv, 0).findViewById(R.id.ll_select));
        waitFor(() -> "关注".equals(toast()));
        click(row(list(root, R.id.recyclerView), 1).findViewById(R.id.ll_select));
        // Both follows toast the same text, so the count of 2 is what proves the second one
        // arrived.
        waitFor(() -> "关注".equals(toast()) && ShadowToast.shownToastCount() == 2);

        // the letter bar jumps to the letter's first product
        View bar = a.findViewById(R.id.quickIndexBar);
        assertTrue(bar.getHeight() > 0);
        // The y value is 7.5/27 of the bar height, halfway into the eighth of 27 equal bands, and
        // the bar reports "H" for it.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 7.5f / 27, 0));
        assertEquals("H", text(a, R.id.tv_world));

        // both now show as followed in their chart screens
        ProductDetailActivity d = start(ProductDetailActivity.class, new Intent().putExtra("good_id", "303"));
        waitFor(() -> "丙烯酸".equals(text(d, R.id.tv_order_name)));
        assertEquals("已关注", text(d, R.id.tv_focus));

        // tapping again unfollows
        click(row(list(root, R.id.recyclerView), 1).findViewById(R.id.ll_select));
        waitFor(() -> "取消关注".equals(toast()));
        click(row(list(root, R.id.recyclerView), 0).findViewById(R.id.ll_select));
        waitFor(() -> ShadowToast.shownToastCount() == 4);
    }

    @Test
    public void job42_priceChartFollowAndShare() {
        App.getInstance().saveToken("seed-token-newco");
        // newco on product 302, which has a negative change.
        ProductDetailActivity d = start(ProductDetailActivity.class, new Intent().putExtra("good_id", "302"));
        TextView title = d.findViewById(R.id.tv_order_name);
        waitFor(() -> "环氧树脂".equals(title.getText().toString()));
        assertEquals("21300", text(d, R.id.tv_new_price));
        assertEquals("06-07", text(d, R.id.tv_update_time));
        assertEquals("-0.93%", text(d, R.id.tv_annular_ratio));
        // The high and low prices show two decimals, while the new price shows none.
        assertEquals("21500.00", text(d, R.id.tv_height_price));
        assertEquals("21000.00", text(d, R.id.tv_low_price));
        // The new price is green, matching the negative change of -0.93%.
        assertEquals(ContextCompat.getColor(d, R.color.green), ((TextView) d.findViewById(R.id.tv_new_price)).getCurrentTextColor());
        // the chart holds the stored prices, oldest dropped, newest on the right
        MyLineChart chart = d.findViewById(R.id.lineChart);
        assertEquals(6, chart.getData().getXVals().size());
        assertEquals("06-02", chart.getData().getXVals().get(0));
        assertEquals("06-07", chart.getData().getXVals().get(5));
        assertEquals("关注", text(d, R.id.tv_focus));

        // After following, the text turns to the followed label and the heart icon is GONE.
        click(d.findViewById(R.id.ll_focus));
        waitFor(() -> "已关注".equals(text(d, R.id.tv_focus)));
        assertEquals(View.GONE, d.findViewById(R.id.iv_heart).getVisibility());
        // A second tap unfollows: a toast appears and the label goes back to "follow".
        click(d.findViewById(R.id.ll_focus));
        waitFor(() -> "取消关注".equals(toast()));
        assertEquals("关注", text(d, R.id.tv_focus));

        click(d.findViewById(R.id.iv_share));
        assertEquals("分享成功", toast());
    }

    @Test
    public void job43_priceTrendPageFromTheBridge() {
        WebViewActivity web = webPage();
        // A HytJumpWebView message with the title "Hyt_price_chooser" starts PriceTrendActivity
        // rather than another web page.
        web.handleJsMessage(js("{\"name\":\"HytJumpWebView\",\"data\":{\"title\":\"Hyt_price_chooser\",\"url\":\"price_chooser.html\"}}"));
        Intent next = next(web, PriceTrendActivity.class);
        PriceTrendActivity p = start(PriceTrendActivity.class, next);
        TextView title = p.findViewById(R.id.tv_actionbar_title);
        // no title from the page yet: the first material's name
        waitFor(() -> "颜填料".equals(title.getText().toString()));
        click(p.findViewById(R.id.ll_title));
        assertTrue(p.findViewById(R.id.iv_arrow).isSelected());
        click(p.findViewById(R.id.tv_shadow));
        assertFalse(p.findViewById(R.id.iv_arrow).isSelected());
    }

    @Test
    public void markerShowsPriceAndSignedColouredChange() {
        ProductDetailActivity d = start(ProductDetailActivity.class, null);
        // 1080 and 600 are the chart width and height, which the offset test below uses.
        MyMarkerView m = new MyMarkerView(d, R.layout.custom_marker_view, 1080, 600);
        TextView price = m.findViewById(R.id.tv_new_price);
        TextView wave = m.findViewById(R.id.tv_wave);
        // The Entry's data string is the change. The price shows as the float's text plus a space,
        // and a positive change gets "+" and redMain.
        m.refreshContent(new Entry(16880f, 0, "1.5"), null);
        assertEquals("16880.0 ", price.getText().toString());
        assertEquals("+1.5%", wave.getText().toString());
        assertEquals(ContextCompat.getColor(d, R.color.redMain), wave.getCurrentTextColor());
        // A negative change keeps its own "-" sign and turns the price green.
        m.refreshContent(new Entry(9700f, 1, "-0.8"), null);
        assertEquals("-0.8%", wave.getText().toString());
        assertEquals(ContextCompat.getColor(d, R.color.green), price.getCurrentTextColor());
        // A zero change shows "0%" with no sign, in black_text.
        m.refreshContent(new Entry(9700f, 2, "0"), null);
        assertEquals("0%", wave.getText().toString());
        assertEquals(ContextCompat.getColor(d, R.color.black_text), wave.getCurrentTextColor());
    }

    @Test
    public void markerStaysInsideTheChart() {
        ProductDetailActivity d = start(ProductDetailActivity.class, null);
        MyMarkerView m = new MyMarkerView(d, R.layout.custom_marker_view, 1080, 600);
        // c is half the marker's width (as the marker measured itself)
        int c = -m.getXOffset(500);                           // centred on the point
        assertTrue(c > 0 && c < 250);
        assertEquals(-150, m.getXOffset(0));                  // near the left edge
        // c is half the width rounded down, so an odd width w gives −2c − 1 rather than −2c. For
        // example, w 301 gives c 150 and an offset of −301.
        int right = m.getXOffset(1079);                       // crossing the right edge past 900: a full width left
        assertTrue(right == -2 * c || right == -2 * c - 1);
        // on a narrow chart (under 750 px) a marker crossing the edge before 600 px stays centred
        MyMarkerView narrow = new MyMarkerView(d, R.layout.custom_marker_view, 500 + c, 300);
        assertEquals(-c, narrow.getXOffset(550));
        assertEquals(right, narrow.getXOffset(610));
        // The y offset is minus the marker's height, which puts the marker above the point.
        assertEquals(-m.getHeight(), m.getYOffset(100));
    }

    @Test
    public void followBeforeTheChartHasLoadedDoesNothing() {
        // Without good_id nothing loads, and tapping follow leaves the label as it was.
        ProductDetailActivity d = start(ProductDetailActivity.class, null);   // no good_id: the server finds no product
        String before = text(d, R.id.tv_focus);
        click(d.findViewById(R.id.ll_focus));
        assertEquals(before, text(d, R.id.tv_focus));
    }

    @Test
    public void trendDetailWeekChartAxisSpansTheServersPriceRange() {
        TrendDetailActivity t = start(TrendDetailActivity.class, new Intent().putExtra("good_id", "301").putExtra("good_name", "钛白粉"));
        MyLineChart week = t.findViewById(R.id.week_chart);
        waitFor(() -> week.getData() != null);
        // Fetches the same product detail straight from the server and compares its y_min and
        // y_max with the week chart's left axis, within 0.01.
        JsonObject d = server("Material.GetMaterialDetail", "id", "301", "type_id", "1").getAsJsonObject("data").getAsJsonObject("data");
        assertEquals(d.get("y_min").getAsFloat(), week.getAxisLeft().getAxisMinValue(), 0.01f);
        assertEquals(d.get("y_max").getAsFloat(), week.getAxisLeft().getAxisMaxValue(), 0.01f);
    }
}
