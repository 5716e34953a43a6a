/*
 * Binds quote-list rows of two kinds: type 0 uses the confirm layout, showing order numbers and
 * the counterpart's company, contact and phone, while type 1 uses the list layout, showing
 * quantity, a countdown, a close reason and status-dependent action buttons. convert hands each
 * row to bindItem, which picks a binder from the bean's item type. Both binders register child
 * clicks on the root view and the right and middle buttons, so the host handles taps through the
 * adapter's child-click listener. Labels depend on enquiry_type, where 2 selects the supply
 * wording and any other value the purchase wording.
 */
package com.telnonia.hongyantub2b.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.MyPriceListBean;

import java.text.DecimalFormat;
import java.util.List;

public class MyPriceListAdapter extends BaseMultiItemQuickAdapter<MyPriceListBean.DataBeanX.DataBean.ListBean, BaseViewHolder> {

    /**
     * Used by bindNormalItem to resolve button colors and strings, so it must be an Android
     * context with this app's resources.
     */
    private Context context;


    /**
     * Each item type maps to one layout, so every bean must report 0 or 1 from getItemType for the
     * adapter to inflate a row.
     */
    public MyPriceListAdapter(Context context, @Nullable List<MyPriceListBean.DataBeanX.DataBean.ListBean> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_my_price_list_confirm);
        addItemType(1, R.layout.item_my_price_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPriceListBean.DataBeanX.DataBean.ListBean item) {
        bindItem(helper, item);
    }

    /**
     * Only type 0 goes to the confirm binder; any other type value falls through to the normal
     * binder.
     */
    protected void bindItem(BaseViewHolder helper, MyPriceListBean.DataBeanX.DataBean.ListBean item) {
        if (item.getItemType() == 0) {
            bindConfirmItem(helper, item);
        } else
            bindNormalItem(helper, item);
    }

    private void bindConfirmItem(BaseViewHolder helper, MyPriceListBean.DataBeanX.DataBean.ListBean item) {
        int enquiry_type = item.getEnquiry_type();
        helper.setText(R.id.tv_order_sn, (enquiry_type == 2 ? "供应单编号：" : "采购单编号：") + item.getEnquiry_num());
        helper.setText(R.id.tv_order_num, "订单号: " + item.getQuote_num());
        helper.setText(R.id.tv_order_name, item.getTitle());
        // store_info is dereferenced without a check, so confirm items need a non-null store
        // object.
        MyPriceListBean.DataBeanX.DataBean.ListBean.StoreInfoBean store_info = item.getStore_info();
        String provider = enquiry_type == 2 ? "供应商" : "采购商";
        helper.setText(R.id.tv_provider, String.format("%s：%s", provider, store_info.getCompany_name()));
        helper.setText(R.id.tv_contact, "联系人：" + store_info.getContact());
        helper.setText(R.id.tv_tel, "联系电话：" + store_info.getTel());
        helper.setText(R.id.tv_local, item.getProvice() + " " + item.getCity());
        helper.setVisible(R.id.iv_invited, item.getIs_yaoqing() == 1);
        // The middle button is always hidden here, yet its click is still registered below.
        helper.setVisible(R.id.tv_middle_button, false);
        helper.addOnClickListener(R.id.tv_right_button);
        helper.addOnClickListener(R.id.tv_middle_button);
        helper.addOnClickListener(R.id.root_view);
    }

    private void bindNormalItem(BaseViewHolder helper, MyPriceListBean.DataBeanX.DataBean.ListBean item) {
        int enquiry_type = item.getEnquiry_type();
        String order_sn = item.getEnquiry_num();
        String order_name = item.getTitle();
        double order_count = item.getNumber();
        String address = item.getProvice() + " " + item.getCity();
        int isInvited = item.getIs_yaoqing();
        int status = item.getStatus();

        helper.setText(R.id.tv_order_num, (enquiry_type == 2 ? "供应单编号：" : "采购单编号：") + order_sn);
        helper.setText(R.id.tv_order_name, order_name);
        // Quantity always shows two decimals, for example 12.5 becomes "12.50吨" and 3 becomes
        // "3.00吨".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        helper.setText(R.id.tv_count, "数量: " + decimalFormat.format(order_count) + "吨");
        helper.setText(R.id.tv_local, address);
        helper.setVisible(R.id.iv_invited, isInvited == 1);
        // A closed item (status 1) hides the invited badge even when is_yaoqing is 1, leaving the
        // closed badge visible instead.
        if (status == 1 && isInvited == 1)
            helper.setVisible(R.id.iv_invited, false);
        helper.setVisible(R.id.iv_closed, status == 1);

        int is_baojia = item.getIs_baojia();
        // The bottom bar is gone only when the item is not quoted (is_baojia != 1) and status is
        // neither 0 nor 2; the status 1 branch below sets it again.
        helper.getView(R.id.rl_bottom_item).setVisibility(is_baojia != 1 && status != 0 && status != 2 ? View.GONE : View.VISIBLE);

        if (status == 0 || status == 2) {
            helper.setVisible(R.id.tv_time, true);
            // Expiry seconds split into days, hours and minutes; for example 93784 gives 1 day,
            // 7384 % 3600 leftover → 2 hours, 184 s → 3 minutes, shown as "01天02时03分".
            double totalSeconds = item.getExpirytime();
            int days = (int) (totalSeconds / 3600 / 24);
            int hours = (int) (totalSeconds % (3600 * 24) / 3600);
            int minutes = (int) (totalSeconds % 3600 / 60);
            // Each part is padded to two digits so the colored spans in buildCountdownText land on
            // fixed positions.
            String checkHoursStr = hours < 10 ? "0" + hours : String.valueOf(hours);
            String checkMinutesStr = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
            String checkDaysStr = days < 10 ? "0" + days : String.valueOf(days);
            String countDownStr = "剩余询价有效时长：" + checkDaysStr + "天" + checkHoursStr + "时" + checkMinutesStr + "分";
            SpannableString spannableString = buildCountdownText(countDownStr, days);
            helper.setText(R.id.tv_time, spannableString);
        } else {
            helper.setVisible(R.id.tv_time, false);
        }

        // The close-reason row appears only for status 1, and its text is set only then.
        helper.setVisible(R.id.rl_close, status == 1);
        if (status == 1) {
            helper.setText(R.id.tv_close_case, item.getClose_yuanyin());
        }

        TextView rightButton = helper.getView(R.id.tv_right_button);
        TextView middleButton = helper.getView(R.id.tv_middle_button);
        // Status 0 shows only the red quote-now button, keeping the middle button INVISIBLE so it
        // still takes space in the row layout.
        if (status == 0) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.shape_stroke_red_14);
            rightButton.setTextColor(ContextCompat.getColor(context, R.color.redMain));
            rightButton.setText(context.getString(R.string.send_price_now));
            middleButton.setVisibility(View.INVISIBLE);
        } else if (status == 2) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.shape_stroke_red_14);
            rightButton.setTextColor(ContextCompat.getColor(context, R.color.redMain));
            rightButton.setText(context.getString(R.string.send_price_now));
            middleButton.setVisibility(View.VISIBLE);
            middleButton.setBackgroundResource(R.drawable.shape_gray_stroke_14);
            middleButton.setTextColor(ContextCompat.getColor(context, R.color.black_text));
            middleButton.setText(context.getString(R.string.new_quote));
        } else if (status == 1) {
            middleButton.setVisibility(View.INVISIBLE);
            if (is_baojia == 1) {
                helper.setVisible(R.id.rl_bottom_item, true);
                helper.getView(R.id.rl_bottom_item).setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setBackgroundResource(R.drawable.shape_stroke_red_14);
                rightButton.setTextColor(ContextCompat.getColor(context, R.color.redMain));
                rightButton.setText(context.getString(R.string.new_quote));
            } else {
                helper.getView(R.id.rl_bottom_item).setVisibility(View.GONE);
            }
        }

        // Registered after binding so the host's child-click handler can tell row taps from the
        // two buttons by view id.
        helper.addOnClickListener(R.id.root_view);
        helper.addOnClickListener(R.id.tv_right_button);
        helper.addOnClickListener(R.id.tv_middle_button);
    }

    // Colors the day, hour and minute digits; a three-digit day count shifts them by one
    private SpannableString buildCountdownText(String countDownStr, int days) {
        // The prefix "剩余询价有效时长：" is 9 characters, so day digits sit at 9–10, hours at 12–13 and
        // minutes at 15–16; with days ≥ 100 every range moves right by one, e.g. "100天" spans
        // 9–12.
        int offset = days >= 100 ? 1 : 0;
        SpannableString spannableString = new SpannableString(countDownStr);
        spannableString.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.redMain)), 9,
                11 + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The string always contains both markers here; the checks only gate the hour and minute
        // spans.
        if (countDownStr.contains("时")) {
            spannableString.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.redMain)), 8 + 4 + offset,
                    8 + 6 + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (countDownStr.contains("分")) {
            spannableString.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.redMain)), 8 + 7 + offset,
                    8 + 9 + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Colors length characters from startIndex in the main red, using this adapter's context for
     * the color lookup.
     */
    private SpannableString highlightRange(String moneyStr, int startIndex, int length) {
        SpannableString sp = new SpannableString(moneyStr);
        sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.redMain)), startIndex, startIndex + length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }
}
