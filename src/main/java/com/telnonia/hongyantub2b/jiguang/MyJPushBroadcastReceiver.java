/*
 * Handles JPush broadcasts by action. Registration IDs, custom messages, received notifications,
 * rich-push callbacks and unknown actions are logged, and connection changes are read from the
 * extra. When the user opens a notification, its EXTRA JSON is parsed into mPushBean, whose
 * message code picks a tab index, a target name and a buyer/supplier flag for jumpToPage.
 * jumpToPage checks whether this app's task is on top. If not, it relaunches MainActivity with the
 * route as extras; if so, it switches the tab through EventBus, closes all but the root activity
 * and opens the target screen itself. mPushBean is shared state and is set before jumpToPage runs.
 */
package com.telnonia.hongyantub2b.jiguang;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.activity.InformationDetailActivity;
import com.telnonia.hongyantub2b.activity.LookQuoteListActivity;
import com.telnonia.hongyantub2b.activity.MainActivity;
import com.telnonia.hongyantub2b.activity.MyProcuredOrProviderActivity;
import com.telnonia.hongyantub2b.activity.ProcuredOrSupplyDetailActivity;
import com.telnonia.hongyantub2b.bean.JPushBean;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.StringUtils;

import org.simple.eventbus.EventBus;

import java.util.List;

public class MyJPushBroadcastReceiver extends BroadcastReceiver {
    /**
     * jumpToPage is reached only for a non-zero message code, which exists only when this bean was
     * parsed, so the bean is non-null wherever jumpToPage reads it.
     */
    private JPushBean mPushBean;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.MESSAGE");
            LogUtils.debug("registrationID推送: " + regId);
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            LogUtils.debug("自定义消息：" + message);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtils.debug("收到了通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtils.debug("用户点击打开了通知" + "extraString : " + bundle.getString("cn.jpush.android.EXTRA"));
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String alert = bundle.getString("cn.jpush.android.ALERT");
            String extraString = bundle.getString("cn.jpush.android.EXTRA");

            // Gson returns null for a null or empty string; messageType then stays 0 and nothing
            // is opened.
            mPushBean = App.getGson().fromJson(extraString, JPushBean.class);
            LogUtils.debug("极光推送title: " + title);
            LogUtils.debug("极光推送content: " + alert);
            LogUtils.debug("极光推送extraString: " + extraString);
            int messageType = 0;
            if (mPushBean != null) {
                messageType = mPushBean.getMessage();
            }
            // Code-to-route map: 1 goes to tab 2 only; 2/4 to the tab 4 inquiry detail; 3/5 to the
            // tab 4 quote list; 6/7 to the tab 4 confirmed list; 101 to the tab 0 article detail;
            // any other code does nothing. The flag is true only for codes 4, 5 and 6, e.g. code 5
            // gives jumpToPage(context, 4, "LOOK_PRICE_LIST", true).
            if (!StringUtils.isEmpty(extraString)) {
                switch (messageType) {
                    case 1:
                        // TO_TAB_PAGER has no branch in jumpToPage's foreground path, so code 1
                        // only switches to tab 2 or relaunches on it.
                        jumpToPage(context, 2, "TO_TAB_PAGER", false);

                        break;
                    case 2:
                    case 4:
                        jumpToPage(context, 4, "TO_INQUIRY_DETAIL",
                                messageType == 4);
                        break;
                    case 3:
                    case 5:

                        jumpToPage(context, 4, "LOOK_PRICE_LIST",
                                messageType == 5);
                        break;
                    case 101:


                        jumpToPage(context, 0, "LOOK_INFORMATION_DETAIL",
                                false);
                        break;
                    case 6:

                        jumpToPage(context, 4, "TO_CONFIRMED_LIST", true);
                        break;
                   case 7:

                        jumpToPage(context, 4, "TO_CONFIRMED_LIST", false);

                        break;
                    default:
                        break;
                }
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            LogUtils.debug("收到极光推送富文本: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        } else {
            LogUtils.debug("极光推送Unhandled intent: " + intent.getAction());
        }
    }

    /**
     * 跳转到相应界面
     *
     * @param context              上下文
     * @param currentTab           当前页签
     * @param jumpActivityName     跳转目标标识
     * @param isBuyerOrSupplyFlag 是求购还是供应问题
     */
    private void jumpToPage(Context context, int currentTab, String jumpActivityName, boolean isBuyerOrSupplyFlag) {
        String packageName = context.getResources().getString(R.string.package_name);
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // "Alive" means the top activity of the first running task belongs to
        // R.string.package_name. An empty task list means the app is not alive.
        List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
        String topPackageName = null;
        if (!runningTasks.isEmpty()) {
            ActivityManager.RunningTaskInfo cinfo = runningTasks.get(0);
            topPackageName = cinfo.topActivity.getPackageName();
        }

        // 判断app是否在前台
        boolean isAlive = false;
        // Any package other than package_name on top, such as the home screen, counts as not
        // alive.
        if (!TextUtils.isEmpty(topPackageName)) {
            if (topPackageName.equals(packageName)) {
                isAlive = true;
            }
        }

        if (!isAlive) {
            // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK. This path
            // opens no target screen itself; the whole route goes along as extras for
            // MainActivity.
            Intent jumpIntent = new Intent(context, MainActivity.class);
            jumpIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            jumpIntent.putExtra("PARAM_MAIN_TAB_SELECTED", currentTab);
            jumpIntent.putExtra("eventBusTag", "TO_TAB_PAGER");
            jumpIntent.putExtra("jumpActivityName", jumpActivityName);
            jumpIntent.putExtra("identifyTag", isBuyerOrSupplyFlag);
            // inquiryId is put on this path even for the article route; article_id is added only
            // when non-empty.
            jumpIntent.putExtra("inquiryId", mPushBean.getEnquiry_id());
            String article_id = mPushBean.getArticle_id();
            if (!StringUtils.isEmpty(article_id)) {
                jumpIntent.putExtra("article_id", article_id);
            }
            jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(jumpIntent);
        } else {
            // Posts the tab index under the TO_TAB_PAGER tag, then closes every activity except
            // the root, before any target screen is started.
            EventBus.getDefault().post(currentTab, "TO_TAB_PAGER");
            App.getInstance().finishAllExceptRoot();
            if (!StringUtils.isEmpty(jumpActivityName)) {
                if (jumpActivityName.equals("TO_INQUIRY_DETAIL")) {
                    Intent intentToInquiryDetailPage = new Intent(context, ProcuredOrSupplyDetailActivity.class);
                    intentToInquiryDetailPage.putExtra("isProvider", isBuyerOrSupplyFlag);
                    intentToInquiryDetailPage.putExtra("inquiryId", mPushBean.getEnquiry_id());
                    intentToInquiryDetailPage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentToInquiryDetailPage);
                } else if (jumpActivityName.equals("LOOK_PRICE_LIST")) {
                    Intent intent = new Intent(context, LookQuoteListActivity.class);
                    intent.putExtra("inquiryId", mPushBean.getEnquiry_id());
                    intent.putExtra("isProvider", isBuyerOrSupplyFlag);
                    // The quote list opens with status 1 and isClosed false whatever the
                    // notification carried.
                    intent.putExtra("status", 1);
                    intent.putExtra("isClosed", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (jumpActivityName.equals("LOOK_INFORMATION_DETAIL")) {
                    Intent intent = new Intent(context, InformationDetailActivity.class);
                    intent.putExtra("id", mPushBean.getArticle_id());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (jumpActivityName.equals("TO_CONFIRMED_LIST")) {
                    // Unlike the other targets, this one gets no id from the bean, only the flag
                    // and isFromJGuang set to true.
                    Intent intent = new Intent(context, MyProcuredOrProviderActivity.class);
                    intent.putExtra("isFromProvider", isBuyerOrSupplyFlag);
                    intent.putExtra("isFromJGuang", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }
    }
}
