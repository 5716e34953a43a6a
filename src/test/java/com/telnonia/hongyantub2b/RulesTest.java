/*
 * Checks the small utilities under Robolectric with no server rule: each test builds its inputs,
 * calls a utility directly and asserts exact outputs. A change to a digest, a date format, an
 * ordering, a stored default, a permission flow or a divider offset in those utilities shows up
 * here.
 */
package com.telnonia.hongyantub2b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;

import com.telnonia.hongyantub2b.bean.City;
import com.telnonia.hongyantub2b.bean.CityList;
import com.telnonia.hongyantub2b.util.DateUtils;
import com.telnonia.hongyantub2b.util.EncryptUtils;
import com.telnonia.hongyantub2b.util.ListDividerDecoration;
import com.telnonia.hongyantub2b.util.PermissionUtil;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The small rules the jobs rest on: password digest, city order, preferences, permissions, dividers. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void passwordsTravelAsTheirMd5() {
        // The expected value is a fixed 32-character lowercase hex digest, so any change to
        // encoding or letter case in encrypt fails this test.
        assertEquals("40e868c2d8064888a2a3365a63a84d58", EncryptUtils.encrypt("buyer123"));
    }

    @Test
    public void listTimesParseBackAndABadOneFallsBackToNow() {
        long time = DateUtils.parseTime("2024-06-01 10:30:00", "yyyy-MM-dd HH:mm:ss");
        // Parsing and then formatting with one pattern must give back the input unchanged.
        assertEquals("2024-06-01 10:30:00", DateUtils.formatTime(time, "yyyy-MM-dd HH:mm:ss"));
        long before = System.currentTimeMillis();
        // An unparsable string gives the current time instead of throwing, so the result is
        // bracketed by clock reads taken just before and after the call.
        long bad = DateUtils.parseTime("not a date", "yyyy-MM-dd HH:mm:ss");
        assertTrue(bad >= before && bad <= System.currentTimeMillis());
    }

    @Test
    public void citiesSortByPinyinAndEachLetterFindsItsFirstCity() {
        List<City> cities = new ArrayList<>(Arrays.asList(new City("天津"), new City("上海"), new City("北京"), new City("苏州")));
        // Sorting follows pinyin, so the order is Beijing (B), Shanghai (Sh), Suzhou (Su), Tianjin
        // (T).
        Collections.sort(cities);
        CityList list = new CityList();
        list.setList(cities);
        assertEquals("北京", cities.get(0).getName());
        assertEquals("上海", cities.get(1).getName());
        assertEquals("苏州", cities.get(2).getName());
        // S finds index 1, its first city, and T finds index 3.
        assertEquals(1, list.getPositionByLetter("S"));
        assertEquals(3, list.getPositionByLetter("T"));
        assertEquals(1, list.getPositionByLetter("C"));
    }

    @Test
    public void preferencesKeepEachTypeAndNullRemoves() {
        Application app = RuntimeEnvironment.getApplication();
        // put stores the value by its runtime type, so the int and the boolean come back from get
        // as the same type as the default passed in.
        SpUtils.put(app, "n", 3);
        SpUtils.put(app, "b", true);
        SpUtils.putString(app, "s", "x");
        assertEquals(3, SpUtils.get(app, "n", 0));
        assertEquals(true, SpUtils.get(app, "b", false));
        assertEquals("x", SpUtils.getString(app, "s", ""));
        // Putting null removes the key, so get then returns the default -1.
        SpUtils.put(app, "n", null);
        assertEquals(-1, SpUtils.get(app, "n", -1));
        // isEmpty accepts the empty string, isBlank accepts whitespace only, and a string with any
        // non-space character is not blank.
        assertTrue(StringUtils.isEmpty("") && StringUtils.isBlank("  ") && !StringUtils.isBlank(" a"));
    }

    @Test
    public void permissionsAreAskedOnlyWhenMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the permission, checkAndRequest returns false and requests it with the caller's
        // code 7.
        assertFalse(PermissionUtil.checkAndRequest(activity, 7, Manifest.permission.CAMERA));
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Once the permission is granted at application level, the same call returns true.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtil.checkAndRequest(activity, 8, Manifest.permission.CAMERA));
    }

    @Test
    public void dividerSpaceGoesAboveOrBelowEachItem() {
        View item = new View(RuntimeEnvironment.getApplication());
        Rect top = new Rect();
        // With the two-argument constructor the 5 units of space go above the item. The null
        // parent and state are accepted for a vertical list.
        new ListDividerDecoration(ListDividerDecoration.VERTICAL, 5).getItemOffsets(top, item, null, null);
        Rect bottom = new Rect();
        // With flags true and false, the same space moves below the item.
        new ListDividerDecoration(ListDividerDecoration.VERTICAL, 5, true, false).getItemOffsets(bottom, item, null, null);
        assertEquals(new Rect(0, 5, 0, 0), top);
        assertEquals(new Rect(0, 0, 0, 5), bottom);
    }
}
