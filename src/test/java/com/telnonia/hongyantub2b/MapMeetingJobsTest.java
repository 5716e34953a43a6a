/*
 * Drives the industry map, freight estimate, city picker, meeting and sign-up screens under
 * Robolectric, starting most of them as a web page would: WebViewActivity.handleJsMessage receives
 * a HytJumpNative message, and the Intent it starts is taken and launched by hand. Map screens are
 * checked through the BaiduMap of their MapView, by counting overlays, finding markers by the bean
 * stored in their extra info and performing marker and map clicks directly. Flows across several
 * screens pass each started Intent on to the next start call, and results between activities are
 * handed over with receiveResult. Tests that use cities first replace the static
 * MainActivity.cityList, and a @Before step empties the saved token.
 */
package com.telnonia.hongyantub2b;

import static com.telnonia.hongyantub2b.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.telnonia.hongyantub2b.activity.AddressSelectActivity;
import com.telnonia.hongyantub2b.activity.BaiDuMapActivity;
import com.telnonia.hongyantub2b.activity.ChooseRegisterTypeActivity;
import com.telnonia.hongyantub2b.activity.ContactBookActivity;
import com.telnonia.hongyantub2b.activity.IndustryMapActivity;
import com.telnonia.hongyantub2b.activity.LoginActivity;
import com.telnonia.hongyantub2b.activity.MainActivity;
import com.telnonia.hongyantub2b.activity.MeetingDetailActivity;
import com.telnonia.hongyantub2b.activity.MeetingListActivity;
import com.telnonia.hongyantub2b.activity.QueryPriceActivity;
import com.telnonia.hongyantub2b.activity.RegisterMeetingActivity;
import com.telnonia.hongyantub2b.activity.RoutePlanningActivity;
import com.telnonia.hongyantub2b.activity.SeeRegisterMeetingInfoActivity;
import com.telnonia.hongyantub2b.activity.WebViewActivity;
import com.telnonia.hongyantub2b.bean.City;
import com.telnonia.hongyantub2b.bean.CityList;
import com.telnonia.hongyantub2b.bean.NearbyShopsInfoBean;
import com.telnonia.hongyantub2b.imagelib.PhotoActivity;
import com.telnonia.hongyantub2b.util.MapNavigationUtils;
import com.telnonia.hongyantub2b.util.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Jobs 57-62: industry map, freight estimate, meetings, sign-up and contact book, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MapMeetingJobsTest {

    @Rule
    public final TestRule server = serverAndScreens();

    /**
     * Each test starts with an empty saved token. The contact-book test relies on this so that its
     * first tap opens the login screen, and tests that need a user save a seeded token themselves.
     */
    @Before
    public void loggedOut() {
        App.getInstance().saveToken("");
    }

    /** A page of the app sends the bridge message HytJumpNative with url; returns the screen it starts. */
    static Intent fromBridge(String url) {
        // This is the two-argument form with an empty meeting id.
        return fromBridge(url, "");
    }

    static Intent fromBridge(String url, String meetid) {
        WebViewActivity web = webPage();
        // Both values are pasted into the JSON text without escaping, so they must hold no quotes
        // or backslashes; the meeting id goes into leftBtn.data.meetid, which is where the meeting
        // detail test passes its id.
        web.handleJsMessage(js("{\"name\":\"HytJumpNative\",\"data\":{\"url\":\"" + url
                + "\",\"leftBtn\":{\"data\":{\"meetid\":\"" + meetid + "\"}}}}"));
        // getNextStartedActivity removes the Intent from the queue and returns null if the message
        // started nothing.
        return shadowOf(web).getNextStartedActivity();
    }

    static void installBaiduMap() {
        // Registering a package named MapNavigationUtils.PACKAGE_BAIDU with Robolectric's package
        // manager lets the navigation code find a map app; before this, the tap only shows the
        // install prompt.
        PackageInfo p = new PackageInfo();
        p.packageName = MapNavigationUtils.PACKAGE_BAIDU;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** The map's marker for the store or meeting with that id. */
    static Marker marker(BaiduMap map, String key, String id) {
        for (com.baidu.mapapi.map.Overlay o : map.getOverlays()) {
            // Stores carry a NearbyBean and meetings a HuiYiBean under the given key; an overlay
            // with no extra info or with another bean gives a null id and is skipped.
            Object bean = o.getExtraInfo() == null ? null : o.getExtraInfo().getSerializable(key);
            String beanId = bean instanceof NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean ? ((NearbyShopsInfoBean.DataBeanX.DataBean.NearbyBean) bean).getId()
                    : bean instanceof NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean ? ((NearbyShopsInfoBean.DataBeanX.DataBean.HuiYiBean) bean).getId() : null;
            if (id.equals(beanId)) {
                // The matching overlay is cast to Marker, so the id must belong to a marker.
                return (Marker) o;
            }
        }
        // Throwing here instead of returning null makes a missing marker fail at the lookup, not
        // later at the click.
        throw new AssertionError("no marker " + key + " " + id);
    }

    @Test
    public void job57_industryMapMarkersBannerSearchAndNavigation() {
        // The page route b2b_map leads to the industry map screen.
        Intent start = fromBridge("b2b_map");
        assertEquals(IndustryMapActivity.class.getName(), start.getComponent().getClassName());
        IndustryMapActivity m = start(IndustryMapActivity.class, start);
        // The banner becoming visible is the first sign that the screen's data has arrived.
        waitFor(() -> m.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        // The overlays counted below come to 1 + 4 + 1 = 6.
        BaiduMap map = ((MapView) m.findViewById(R.id.map_view)).getMap();
        // the device (stand-in fix in Beijing), the four stores further off, the meeting near by
        waitFor(() -> map.getOverlays().size() >= 6);

        // Meeting markers use the key "hiyuiInfo" and store markers use "shopInfo"; clicking a
        // marker fills the shared popup with that item's details.
        assertTrue(map.performMarkerClick(marker(map, "hiyuiInfo", "803")));
        View meeting = popup();
        waitFor(() -> "2030京津冀化工新材料展".equals(text(meeting, R.id.tv_company_name)));
        assertEquals("所在地区:  中国国际展览中心", text(meeting, R.id.tv_local));
        // The popup's go button opens the meeting detail, passing the meeting's id.
        click(meeting.findViewById(R.id.ll_to_shop));
        assertEquals("803", next(m, MeetingDetailActivity.class).getStringExtra("meeting_id"));

        map.performMarkerClick(marker(map, "shopInfo", "101"));
        View store = popup();
        waitFor(() -> "广州红雁化工有限公司".equals(text(store, R.id.tv_company_name)));
        assertEquals("主营业务:  涂料 树脂 钛白粉", text(store, R.id.tv_main_business));
        assertEquals("联系人:  李供应", text(store, R.id.tv_contact));
        // With no map app installed, the navigation tap only shows a toast.
        click(store.findViewById(R.id.ll_navigation));
        assertEquals("请先安装百度地图、高德地图或腾讯地图", toast());
        installBaiduMap();
        click(store.findViewById(R.id.ll_navigation));
        // The Baidu map URI routes from the device's position to the store's coordinates.
        String nav = shadowOf(m).getNextStartedActivity().getDataString();
        assertTrue(nav, nav.startsWith("baidumap://map/direction?origin=latlng:39.915119,116.403963")
                && nav.contains("destination=latlng:23.125,113.38"));

        EditText key = m.findViewById(R.id.et_key_words);
        search(key, "涂料");
        RecyclerView result = m.findViewById(R.id.cy_search_result);
        // two stores that deal in it, and the list's footer row
        waitFor(() -> count(result) >= 3);
        // The first row is the store expected to lead the results.
        assertEquals("广州红雁化工有限公司", text(row(list(m.getWindow().getDecorView(), R.id.cy_search_result), 0), R.id.tv_company_name));
        // A keyword with no match shows the no-store toast.
        search(key, "不存在的公司");
        waitFor(() -> str(R.string.no_key_words_shop).equals(toast()));
    }

    /** Picks the point on a BaiDuMapActivity started from the freight screen and confirms it. */
    static void pickPoint(QueryPriceActivity q, int place, double lat, double lng, String city) {
        // The place row opens the map picker, which is then started by hand from that Intent.
        click(q.findViewById(place));
        BaiDuMapActivity b = start(BaiDuMapActivity.class, next(q, BaiDuMapActivity.class));
        View v = b.getWindow().getDecorView();
        // the located place's label first, then the tapped place's
        waitFor(() -> "北京市".equals(text(v, R.id.tv_local_city)) && v.findViewById(R.id.tv_baidu_pop) != null
                && !"地图弹出".equals(text(v, R.id.tv_baidu_pop)));
        ((MapView) b.findViewById(R.id.baidu_map)).getMap().performMapClick(new LatLng(lat, lng));
        // After the map tap, the label must begin with the expected city, which shows that the
        // tapped point was looked up and not the located one.
        waitFor(() -> text(v, R.id.tv_baidu_pop).startsWith(city));
        // Confirming closes the picker; the caller then polls the freight screen for the picked
        // company.
        click(b.findViewById(R.id.tv_competele));
        waitFor(b::isFinishing);
    }

    @Test
    public void job58_freightFollowsTheRouteBetweenTwoPickedPlaces() {
        Intent start = fromBridge("b2b_logistics");
        assertEquals(QueryPriceActivity.class.getName(), start.getComponent().getClassName());
        QueryPriceActivity q = start(QueryPriceActivity.class, start);
        // With no loading place picked, the search only prompts for one.
        click(q.findViewById(R.id.tv_search));
        assertEquals(str(R.string.please_input_loading), toast());

        // Picking the loading point fills in the loading company's name and address.
        pickPoint(q, R.id.rl_loading_place, 32.07, 118.77, "南京市");
        waitFor(() -> "南京东方树脂有限公司".equals(text(q, R.id.tv_company_name)));
        assertEquals("江苏省南京市鼓楼区中山北路3号", text(q, R.id.tv_company_address));
        pickPoint(q, R.id.rl_discharge_place, 23.125, 113.38, "广州市");
        waitFor(() -> "广州红雁化工有限公司".equals(text(q, R.id.tv_dis_company_name)));
        click(q.findViewById(R.id.tv_search));
        // Both places are set but there is no weight yet, so the weight prompt shows.
        assertEquals(str(R.string.please_input_weight), toast());

        // A weight of 10 is the factor 10 in the expected price below.
        type(q, R.id.et_good_weight, "10");
        click(q.findViewById(R.id.tv_search));
        // The result dialog is the latest dialog that has tv_kilometres.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_kilometres) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        // The expected distance uses the same DistanceUtil call, rounded to whole metres; for
        // example, 1234567 m would show as 1234.57 km.
        int metres = (int) Math.round(DistanceUtil.getDistance(new LatLng(32.07, 118.77), new LatLng(23.125, 113.38)));
        double km = metres / 1000.0;
        assertEquals(new DecimalFormat("##0.00").format(metres / 1000f), text(d, R.id.tv_kilometres));
        // three logistics companies: base + rate per km and ton, averaged
        double eve = (200 + 0.45 * km * 10 + 350 + 0.55 * km * 10 + 150 + 0.5 * km * 10) / 3;
        // The three bases sum to 700 and the rates to 1.5 per km and ton, so with 10 tons the
        // average is (700 + 15 km) / 3. At 1000 km that is 15700 / 3 = 5233.33, rounded to cents
        // and shown with two decimals.
        assertEquals(new DecimalFormat("#0.00").format((float) (Math.round(eve * 100) / 100.0)),
                text(d, R.id.tv_average_price));

        // The route button on the dialog opens route planning.
        click(d.findViewById(R.id.tv_look_rount));
        RoutePlanningActivity r = start(RoutePlanningActivity.class, next(q, RoutePlanningActivity.class));
        BaiduMap routeMap = ((MapView) r.findViewById(R.id.baidu_map)).getMap();
        // two markers, then the route line
        waitFor(() -> routeMap.getOverlays().size() == 3);
        // The line is the third overlay, so it was added after both markers.
        assertTrue(routeMap.getOverlays().get(2) instanceof Polyline);
    }

    @Test
    public void job58_cityPickerMovesTheMap() {
        // The city list must be in place before any screen reads it.
        useCities();

        BaiDuMapActivity b = start(BaiDuMapActivity.class, new Intent().putExtra("position", 0));
        waitFor(() -> "北京市".equals(text(b, R.id.tv_local_city)));
        click(b.findViewById(R.id.tv_local_city));
        // The picker is started for a result, with the current city passed as cityName.
        Intent pick = shadowOf(b).getNextStartedActivityForResult().intent;
        assertEquals("北京市", pick.getStringExtra("cityName"));
        AddressSelectActivity s = start(AddressSelectActivity.class, pick);
        type(s, R.id.et_search_city, "南京");
        // Search results appear in a popup holding a RecyclerView, and only one of the three
        // cities matches.
        RecyclerView found = (RecyclerView) popup();
        assertEquals(1, found.getAdapter().getItemCount());
        click(row(found, 0).findViewById(R.id.tv_address));
        assertTrue(s.isFinishing());
        // Choosing a row finishes the picker with the city in the "city" extra.
        assertEquals("南京市", shadowOf(s).getResultIntent().getStringExtra("city"));

        // The map centre before the result is kept so that its move can be seen.
        LatLng before = ((MapView) b.findViewById(R.id.baidu_map)).getMap().getMapStatus().target;
        // Robolectric does not pass results between activities on its own, so the picker's result
        // is handed to the map screen by hand.
        shadowOf(b).receiveResult(pick, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertEquals("南京市", text(b, R.id.tv_local_city));
        // The label changes at once, but the map centre moves only after a wait.
        waitFor(() -> !before.equals(((MapView) b.findViewById(R.id.baidu_map)).getMap().getMapStatus().target));
    }

    @Test
    public void job59_meetingListFromTheBridge() {
        // The page route Htymeetlist leads to the meeting list.
        Intent start = fromBridge("Htymeetlist");
        assertEquals(MeetingListActivity.class.getName(), start.getComponent().getClassName());
        MeetingListActivity a = start(MeetingListActivity.class, start);
        View root = a.getWindow().getDecorView();
        // The list must settle at exactly three rows.
        waitFor(() -> count(list(root, R.id.rv_meeting)) == 3);
        RecyclerView rv = list(root, R.id.rv_meeting);
        // newest first, whatever their state
        assertEquals("2030京津冀化工新材料展", text(row(rv, 0), R.id.tv_meeting_name));
        assertEquals("新材料", text(row(rv, 0), R.id.tv_tag_2));
        assertEquals("2030华南涂料产业大会", text(row(rv, 1), R.id.tv_meeting_name));
        assertEquals("南京市鼓楼区", text(row(rv, 2), R.id.tv_address));
        // The third meeting has no third tag, which is left invisible rather than gone.
        assertEquals(View.INVISIBLE, row(rv, 2).findViewById(R.id.tv_tag_3).getVisibility());
        click(row(rv, 1).findViewById(R.id.root_view));
        // A row's root view opens the detail for that meeting's id.
        assertEquals("801", next(a, MeetingDetailActivity.class).getStringExtra("meeting_id"));
    }

    static MeetingDetailActivity detail(String id) {
        return detail(new Intent().putExtra("meeting_id", id));
    }

    static MeetingDetailActivity detail(Intent start) {
        MeetingDetailActivity d = start(MeetingDetailActivity.class, start);
        // Detail data has arrived once the time field joins start and end with " 至 ", the form
        // checked in the detail test.
        waitFor(() -> text(d, R.id.tv_meeting_time).contains(" 至 "));
        return d;
    }

    @Test
    public void job60_meetingDetailNavigationShareAndPhoto() {
        // Meeting 801 reaches the detail screen through leftBtn.data.meetid.
        Intent start = fromBridge("Htymeetdetail", "801");
        assertEquals(MeetingDetailActivity.class.getName(), start.getComponent().getClassName());
        MeetingDetailActivity d = detail(start);
        View v = d.getWindow().getDecorView();
        assertEquals("2030华南涂料产业大会", text(v, R.id.tv_meeting_name));
        assertEquals("主办方: 华南涂料协会", text(v, R.id.tv_host_unit));
        assertEquals("2030-09-10 09:00:00 至 2030-09-12 17:00:00", text(v, R.id.tv_meeting_time));
        // not started yet: no sign-up
        assertEquals(str(R.string.not_start_register_meeting), text(v, R.id.tv_register_info));
        // The label is set but not clickable, so no sign-up can begin.
        assertFalse(v.findViewById(R.id.tv_register_info).isClickable());

        installBaiduMap();
        click(d.findViewById(R.id.ll_meeting_address));
        String nav = shadowOf(d).getNextStartedActivity().getDataString();
        // The destination carries the meeting's coordinates and its address, encoded with
        // Uri.encode.
        assertTrue(nav, nav.contains("destination=latlng:23.1,113.36|name:" + android.net.Uri.encode("广州市天河区")));
        click(d.findViewById(R.id.iv_share));
        assertEquals("分享成功", toast());
        // The click is repeated inside the poll, so the wait ends on the first tap that starts a
        // screen.
        waitFor(() -> {
            click(d.findViewById(R.id.iv_meeting));
            return shadowOf(d).peekNextStartedActivity() != null;
        });
        Intent photo = next(d, PhotoActivity.class);
        // The photo screen gets the meeting name as its title.
        assertEquals("2030华南涂料产业大会", photo.getStringExtra("titleName"));
    }

    @Test
    public void job61_signUpThenSeeMySignUp() {
        // A seeded buyer token plus the phone in SpUtils make the user count as logged in.
        App.getInstance().saveToken("seed-token-buyer");
        SpUtils.putString(RuntimeEnvironment.getApplication(), "phone", "13800000001");
        MeetingDetailActivity d = detail("803");
        View v = d.getWindow().getDecorView();
        // Meeting 803 is open for sign-up, so the label invites the user to register.
        assertEquals(str(R.string.register_meeting), text(v, R.id.tv_register_info));
        click(d.findViewById(R.id.tv_register_info));
        Intent choose = next(d, ChooseRegisterTypeActivity.class);
        // The sign-up choice screen receives the meeting id as huiYiId.
        assertEquals("803", choose.getStringExtra("huiYiId"));
        ChooseRegisterTypeActivity c = start(ChooseRegisterTypeActivity.class, choose);
        // Without changing the choice, the next step gives the company form, shown by its visible
        // company name row.
        click(c.findViewById(R.id.tv_next_step));
        Intent companyForm = next(c, RegisterMeetingActivity.class);
        RegisterMeetingActivity company = start(RegisterMeetingActivity.class, companyForm);
        assertEquals(View.VISIBLE, company.findViewById(R.id.ll_company_name).getVisibility());
        click(company.findViewById(R.id.tv_next_step));
        // An empty company name stops the form with a toast.
        assertEquals("请填写公司全称", toast());

        click(c.findViewById(R.id.iv_personal));
        click(c.findViewById(R.id.tv_next_step));
        Intent form = next(c, RegisterMeetingActivity.class);
        // The extra's default of true is checked against, so false proves the extra was set.
        assertFalse(form.getBooleanExtra("isCompany", true));
        RegisterMeetingActivity r = start(RegisterMeetingActivity.class, form);
        type(r, R.id.et_member_name, "张三");
        type(r, R.id.et_phone, "13800000001");
        type(r, R.id.et_member_count, "2");
        // With name, phone, count and the no-hotel choice filled in, next becomes enabled.
        click(r.findViewById(R.id.ll_no_sleep));
        assertTrue(r.findViewById(R.id.tv_next_step).isEnabled());
        click(r.findViewById(R.id.tv_next_step));
        // The confirmation is the latest dialog that is showing and has tv_confirm.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null
                && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Confirming starts a detail screen; that Intent is consumed, and the label on the detail
        // screen already open is checked instead.
        next(r, MeetingDetailActivity.class);
        assertEquals(str(R.string.look_register_info), text(v, R.id.tv_register_info));

        // After sign-up, the same label opens the user's sign-up details.
        click(d.findViewById(R.id.tv_register_info));
        waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
        SeeRegisterMeetingInfoActivity see = start(SeeRegisterMeetingInfoActivity.class,
                next(d, SeeRegisterMeetingInfoActivity.class));
        View s = see.getWindow().getDecorView();
        assertEquals("张三", text(s, R.id.tv_member_name));
        assertEquals("13800000001", text(s, R.id.tv_user_name));
        assertEquals("2", text(s, R.id.tv_member_count));
        // Declining a hotel shows as the "no" string.
        assertEquals(str(R.string.no), text(s, R.id.tv_arrange_hotel));

        // the same phone again: the server's answer
        RegisterMeetingActivity again = start(RegisterMeetingActivity.class, form);
        // The earlier form Intent is reused, and a second sign-up with the same phone gets the
        // server's refusal toast.
        type(again, R.id.et_member_name, "张三");
        type(again, R.id.et_phone, "13800000001");
        type(again, R.id.et_member_count, "1");
        click(again.findViewById(R.id.tv_next_step));
        waitFor(() -> "您已报名".equals(toast()));

        // a company sign-up stores the position the user types
        App.getInstance().saveToken("seed-token-seller");
        // The company form Intent from before is used again, now under the seller token.
        RegisterMeetingActivity co = start(RegisterMeetingActivity.class, companyForm);
        type(co, R.id.et_company_name, "南京东方树脂有限公司");
        type(co, R.id.et_job, "采购经理");
        type(co, R.id.et_member_name, "周经理");
        type(co, R.id.et_phone, "13800000003");
        type(co, R.id.et_member_count, "1");
        click(co.findViewById(R.id.tv_next_step));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The stored sign-ups for meeting 803 are read straight from the server and searched, as
        // JSON text, for the position that was typed.
        assertTrue(server("Huiyi.HuiyiAddressList", "HuiyiId", "803").getAsJsonObject("data").toString().contains("\"position\":\"采购经理\""));
    }

    @Test
    public void job62_contactBookNeedsLoginAndRunsAsFarAsItsCodeGoes() {
        // Meeting 802 is used for the closed-sign-up case.
        MeetingDetailActivity d = detail("802");
        // sign-up closed, the meeting over for more than a day: no sign-up, the contact book open
        assertEquals(View.GONE, d.findViewById(R.id.tv_register_info).getVisibility());
        assertTrue(d.findViewById(R.id.ll_contact_book).isClickable());
        click(d.findViewById(R.id.ll_contact_book));
        // Still logged out from the @Before step, the tap opens login instead.
        next(d, LoginActivity.class);

        App.getInstance().saveToken("seed-token-buyer");
        click(d.findViewById(R.id.ll_contact_book));
        Intent book = next(d, ContactBookActivity.class);
        // Once logged in, the tap opens the contact book with the meeting id.
        assertEquals("802", book.getStringExtra("huiYiId"));
        ContactBookActivity c = start(ContactBookActivity.class, book);
        // The meeting title is shown.
        assertEquals("2023长三角树脂技术研讨会", text(c, R.id.tv_meeting_title));
        // its request URL is an emptied string in the code: the request fails and says so
        waitFor(() -> str(R.string.warm_not_net).equals(toast()));
        // After the failed request, the empty view is still not shown.
        assertEquals(View.GONE, c.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aTapOnTheAddressOfAMeetingThatDidNotLoadOpensNothing() {
        // The map app is installed first, so if nothing starts, the only cause is the missing
        // meeting.
        installBaiduMap();
        MeetingDetailActivity d = start(MeetingDetailActivity.class, new Intent().putExtra("meeting_id", "no-such-meeting"));
        // loadingDialog is read directly, and the wait ends once it is absent or hidden.
        waitFor(() -> d.loadingDialog == null || !d.loadingDialog.isShowing());
        click(d.findViewById(R.id.ll_meeting_address));
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void aMemberCountInWordsKeepsNextDisabled() {
        RegisterMeetingActivity r = start(RegisterMeetingActivity.class,
                new Intent().putExtra("isCompany", false).putExtra("huiYiId", "803"));
        type(r, R.id.et_member_name, "张三");
        type(r, R.id.et_phone, "13800000001");
        // A count written in words keeps next disabled, while digits enable it.
        type(r, R.id.et_member_count, "两");
        assertFalse(r.findViewById(R.id.tv_next_step).isEnabled());
        type(r, R.id.et_member_count, "2");
        assertTrue(r.findViewById(R.id.tv_next_step).isEnabled());
    }

    @Test
    public void aCitySearchWithNoMatchClosesTheEarlierResults() {
        useCities();

        AddressSelectActivity s = start(AddressSelectActivity.class, new Intent().putExtra("cityName", "北京市"));
        type(s, R.id.et_search_city, "南京");
        // Robolectric's newest popup window is the result list shown for the first query.
        android.widget.PopupWindow results = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(results.isShowing());
        type(s, R.id.et_search_city, "南京西");
        assertEquals(str(R.string.no_such_city), toast());
        // The no-match query hides that same popup.
        assertFalse(results.isShowing());
    }

    /** Three cities as the city list, as MainActivity builds it from Address.GetCityJson when the app starts. */
    private static void useCities() {
        List<City> cities = new ArrayList<>();
        for (String c : new String[]{"广州市", "南京市", "苏州市"}) cities.add(new City(c));
        // The cities are sorted with City's own ordering before setList, and computePosition is
        // called on the list once it is set.
        Collections.sort(cities);
        // MainActivity.cityList is static, so this list is what the screens in the test read.
        MainActivity.cityList = new CityList();
        MainActivity.cityList.setList(cities);
        MainActivity.cityList.computePosition();
    }
}
