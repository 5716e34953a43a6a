/*
 * Renders a mixed list of quote, inquiry and order rows with BaseMultiItemQuickAdapter. Each
 * item's own type (0, 1 or 2) picks a layout registered in the constructor, and bindItem
 * dispatches on that type to a bind method. The inquiry and order binders fill in number, title,
 * tonnage, location, status badges and button labels based on the quote count. The quote binder
 * shows price, a countdown to expiry and a badge for items less than an hour old, and removes
 * expired items from the list the adapter was built with.
 */
package com.telnonia.hongyantub2b.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.InquiryListBean;
import com.telnonia.hongyantub2b.util.DateUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ProcuredOrSupplyAdapter extends BaseMultiItemQuickAdapter {

    /**
     * The list given to the constructor; the quote binder removes expired items from it and checks
     * whether it has become empty.
     */
    private List<InquiryListBean.DataBeanX.DataBean.ListBean> items;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (InquiryListBean.DataBeanX.DataBean.ListBean) item);
    }

    public ProcuredOrSupplyAdapter(@Nullable List data) {
        super(data);
        this.items = data;
        // Types 1 and 2 share one layout and differ only in how their binders fill it; type 0 uses
        // the quote-list layout.
        addItemType(0, R.layout.item_procured_or_supply_list);
        addItemType(1, R.layout.item_my_inquiry_4_procured_or_supply_adapter);
        addItemType(2, R.layout.item_my_inquiry_4_procured_or_supply_adapter);
    }

    protected void bindItem(BaseViewHolder helper, InquiryListBean.DataBeanX.DataBean.ListBean item) {
        // An item type other than 0, 1 or 2 matches no case and leaves the row unbound.
        switch (item.getItemType()) {
            case 0:
                bindQuote(helper, item);
                break;
            case 1:
                bindInquiry(helper, item);
                break;
            case 2:
                bindOrder(helper, item);

        }
    }

    private void bindInquiry(BaseViewHolder helper, InquiryListBean.DataBeanX.DataBean.ListBean item) {
        String enquiryNum = item.getEnquiry_num();
        String type = "";
        // Type 2 labels the number as a supply-order number; any other type labels it as a
        // purchase-order number.
        if (item.getType() == 2) {
            type = "供应单编号：";
        } else {
            type = "采购单编号：";
        }
        helper.setText(R.id.tv_order_num, type + enquiryNum);
        int status = item.getStatus();
        int baojia_count = item.getBaojia_count();
        TextView tv_middle_button = helper.getView(R.id.tv_middle_button);
        TextView tv_left_button = helper.getView(R.id.tv_left_button);
        // The prefix "报价：" is three characters long, so the red span starts at index 3 and covers
        // only the count's digits. A count of 12 gives "报价：12家", with indices 3 to 5 in red.
        helper.setText(R.id.tv_provider_count, highlightPrice("报价：" + baojia_count + "家", 3, String.valueOf(baojia_count).length()));
        helper.setText(R.id.tv_order_name, item.getTitle());
        helper.setText(R.id.tv_count, "数量: " + new DecimalFormat("#0.00").format(item.getNumber()) + "吨");
        String provice = item.getProvice();
        String city = item.getCity();
        // When province and city are equal, only one is shown; the order binder always shows both.
        if (provice.equals(city)) {
            helper.setText(R.id.tv_local, provice);
        } else {
            helper.setText(R.id.tv_local, provice + " " + city);
        }
        helper.setVisible(R.id.iv_closed, status == 1);
        int is_check = item.getIs_check();
        // The new-inquiry badge shows only on rows that are not closed and have is_check 0.
        helper.setVisible(R.id.iv_new_inquiry, status != 1 && is_check == 0);
        String create_date = item.getCreate_date();
        // create_date must be at least eight characters long for the substring below; an empty
        // value leaves tv_time blank.
        if (!StringUtils.isEmpty(create_date)) {
            // drop the trailing time of day
            helper.setText(R.id.tv_time, create_date.substring(0, create_date.length() - 8));

        } else {
            helper.setText(R.id.tv_time, "");
        }
        // When there are quotes, the left button appears and the middle one offers viewing prices.
        // Otherwise the left button turns INVISIBLE, which keeps its space so the other buttons
        // don't move, and the middle one offers closing the order.
        if (baojia_count > 0) {
            tv_left_button.setVisibility(View.VISIBLE);
            tv_middle_button.setText(App.getInstance().getString(R.string.look_price));
        } else {
            tv_left_button.setVisibility(View.INVISIBLE);
            tv_middle_button.setText(App.getInstance().getString(R.string.close_order));
        }

        // These ids are reported through the base adapter's child-click listener, so the screen
        // that owns the adapter handles the taps.
        helper.addOnClickListener(R.id.root_view);
        helper.addOnClickListener(R.id.tv_right_button);
        helper.addOnClickListener(R.id.tv_middle_button);
        helper.addOnClickListener(R.id.tv_left_button);

    }

    /**
     * Colours text from start up to start + length in redMain; the caller must keep that range
     * inside the text.
     */
    private SpannableString highlightPrice(String text, int start, int length) {
        SpannableString highLightText = new SpannableString(text);
        highLightText.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.redMain)),
                start,
                start + length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return highLightText;

    }


    private void bindOrder(BaseViewHolder helper, InquiryListBean.DataBeanX.DataBean.ListBean item) {
        String enquiry_num = item.getEnquiry_num();
        helper.setText(R.id.tv_order_num, "订单号: " + enquiry_num);
        int baojia_count = item.getBaojia_count();
        helper.setText(R.id.tv_provider_count, highlightPrice("报价：" + baojia_count + "家", 3, String.valueOf(baojia_count).length()));
        helper.setText(R.id.tv_order_name, item.getTitle());
        helper.setText(R.id.tv_count, "数量: " + new DecimalFormat("#0.00").format(item.getNumber()) + "吨");
        String provice = item.getProvice();
        String city = item.getCity();
        helper.setText(R.id.tv_local, provice + " " + city);
        int status = item.getStatus();
        helper.setVisible(R.id.iv_closed, status == 1);
        int is_check = item.getIs_check();
        // Here the new badge needs status exactly 0, whereas the inquiry binder accepts any status
        // except 1.
        helper.setVisible(R.id.iv_new_inquiry, is_check == 0 && status == 0);
        String create_date = item.getCreate_date();
        if (!StringUtils.isEmpty(create_date)) {
            // drop the trailing time of day
            helper.setText(R.id.tv_time, create_date.substring(0, create_date.length() - 8));
        } else {
            helper.setText(R.id.tv_time, "");
        }
        TextView tv_left_button = helper.getView(R.id.tv_left_button);
        TextView tv_middle_button = helper.getView(R.id.tv_middle_button);
        if (baojia_count > 0) {
            tv_left_button.setVisibility(View.VISIBLE);
            tv_middle_button.setText(App.getInstance().getString(R.string.look_price));
        } else {
            tv_left_button.setVisibility(View.INVISIBLE);
            tv_middle_button.setText(App.getInstance().getString(R.string.close_order));
        }

        helper.addOnClickListener(R.id.root_view);
        helper.addOnClickListener(R.id.tv_right_button);
        helper.addOnClickListener(R.id.tv_middle_button);
        helper.addOnClickListener(R.id.tv_left_button);

    }

    private void bindQuote(BaseViewHolder helper, InquiryListBean.DataBeanX.DataBean.ListBean item) {
        helper.setText(R.id.tv_order_name, item.getTitle());
        // Clears the time first so a reused row keeps no old countdown; an expired quote leaves it
        // blank.
        helper.setText(R.id.tv_time, "");
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        double min_price = item.getMin_price();
        if (min_price == 0) {
            helper.setText(R.id.tv_price, R.string.discus_price);
        } else {
            helper.setText(R.id.tv_price, decimalFormat.format(min_price) + "元/吨");
        }
        helper.setText(R.id.tv_count, decimalFormat.format(item.getNumber()) + "吨");
        String provice = item.getProvice();
        String city = item.getCity();


        helper.setText(R.id.tv_local, provice + " " + city);
        long expirytime = item.getExpirytime();
        // expirytime is compared in seconds, so the current time is cut from milliseconds to
        // seconds.
        long currentTime = System.currentTimeMillis() / 1000;
        long differTime = expirytime - currentTime;
        if (differTime > 0) {
            // Example: 90061 seconds left gives day 1, hour (90061 % 86400) / 3600 = 1 and minute
            // (90061 % 3600) / 60 = 1, so the text is "01天01时01分失效".
            int day = (int) (differTime / (60 * 60 * 24));

            int hour = (int) (differTime % (60 * 60 * 24) / (60 * 60));
            int min = (int) (differTime % (60 * 60) / (60));
            String dayStr = day < 10 ? "0" + day : String.valueOf(day);
            String hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
            String minStr = min < 10 ? "0" + min : String.valueOf(min);
            String time = dayStr + "天" + hourStr + "时" + minStr + "分" + "失效";
            helper.setText(R.id.tv_time, buildCountdownSpan(time, Integer.valueOf(day)));

        } else {
            // An expired quote is removed from the shared list once the bind pass is over, and the
            // list is redrawn. When that empties the list, an event tagged "EVNET_EMPTY_LIST" is posted.
            helper.itemView.post(() -> {
                items.remove(item);
                notifyDataSetChanged();
                if (items.size() == 0) {
                    EventBus.getDefault().post("", "EVNET_EMPTY_LIST");
                }
            });
        }

        String create_date = item.getCreate_date();
        if (!StringUtils.isEmpty(create_date)) {
            // The parsed creation time is divided by 1000 to compare in seconds with the current
            // time; iv_new shows when the item is less than 3600 seconds old.
            long create_time = DateUtils.parseTime(create_date, "yyyy-MM-dd HH:mm:ss") / 1000;
            boolean isShow = (System.currentTimeMillis() / 1000 - create_time) < 60 * 60 ? true : false;
            helper.setVisible(R.id.iv_new, isShow);
        } else {
            helper.setVisible(R.id.iv_new, false);
        }
        helper.addOnClickListener(R.id.root_view);

    }

    // highlights the day, hour and minute digits; a three-digit day shifts the later ones by one
    private SpannableString buildCountdownSpan(String text, int day) {
        // With a two-digit day, the spans cover indices 0 to 2, 3 to 5 and 6 to 8, which in
        // "01天01时01分失效" are the three "01" pairs. A day of 100 or more widens the day span to
        // three digits and moves the hour and minute spans right by one.
        int offsetLength = 0;
        if (day >= 100) {
            offsetLength = 1;
        }
        SpannableString highLightText = new SpannableString(text);
        highLightText.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.redMain)),
                0,
                2 + offsetLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (text.contains("时")) {
            highLightText.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.redMain)),
                    3 + offsetLength,
                    5 + offsetLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (text.contains("分")) {
            highLightText.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.redMain)),
                    6 + offsetLength,
                    8 + offsetLength,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return highLightText;

    }
}
