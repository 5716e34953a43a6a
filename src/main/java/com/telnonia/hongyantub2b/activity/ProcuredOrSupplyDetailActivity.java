/*
 * Shows one inquiry and lets the viewer share it, call or message its contact, republish it, close
 * it, view its quotes or send a quote; the intent extra isProvider switches it from a purchase to
 * a supply. Loading runs in a fixed order: initData fetches the current user, handleDetailUserInfo
 * stores that user's ids, and only then does loadInquiryDetail fetch the inquiry, so the ownership
 * test can compare the inquiry's store and user ids with the viewer's. The loaded inquiry, its
 * status, quote count and contact number stay in fields that the click handlers read later. A
 * quote goes through a dialog whose input fields are rebound each time it is shown, then
 * submitOffer posts it, and a request error opens a retry dialog. onBaseDestroy dismisses the four
 * dialogs and cancels the countdown.
 */
package com.telnonia.hongyantub2b.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.baidu.mapapi.BMapManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.telnonia.hongyantub2b.ApiUrls;
import com.telnonia.hongyantub2b.App;
import com.telnonia.hongyantub2b.R;
import com.telnonia.hongyantub2b.bean.InquiryDetailBean;
import com.telnonia.hongyantub2b.bean.MyInquiryBean;
import com.telnonia.hongyantub2b.bean.ResponseBean;
import com.telnonia.hongyantub2b.bean.UserBaseInfoBean;
import com.telnonia.hongyantub2b.callback.ApiCallback;
import com.telnonia.hongyantub2b.common.activity.BaseActivity;
import com.telnonia.hongyantub2b.http.UserRequest;
import com.telnonia.hongyantub2b.jiguang.JiGuangUtil;
import com.telnonia.hongyantub2b.util.LogUtils;
import com.telnonia.hongyantub2b.util.ShareUtils;
import com.telnonia.hongyantub2b.util.SpUtils;
import com.telnonia.hongyantub2b.util.StringUtils;
import com.telnonia.hongyantub2b.util.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

import org.simple.eventbus.EventBus;

/**
 * 采购订单
 */
public class ProcuredOrSupplyDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_name)
    TextView mTvOrderName;
    @BindView(R.id.tv_give_time)
    TextView mTvGiveTime;
    @BindView(R.id.tv_local)
    TextView mTvLocal;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.ll_status_bar)
    LinearLayout mLlStatusBar;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_message)
    ImageView mTvMessage;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_count_down)
    ImageView mIvCountDown;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.tv_procured_count)
    TextView mTvProcuredCount;
    @BindView(R.id.tv_expect_price)
    TextView mTvExpectPrice;
    @BindView(R.id.tv_nothing)
    TextView mTvNothing;

    @BindView(R.id.tv_inquiry_des)
    TextView mTvInquiryDes;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.business_type)
    TextView mBusinessType;
    @BindView(R.id.pay_type)
    TextView mPayType;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_call_phone)
    ImageView mTvCallPhone;
    @BindView(R.id.ll_procured_inquiry)
    LinearLayout mLlBottomItem;
    @BindView(R.id.tv_close_order)
    TextView mTvCloseOrder;
    @BindView(R.id.tv_order_sn)
    TextView mTvOrderSn;
    @BindView(R.id.tv_public_again)
    TextView mTvPublicAgain;
    @BindView(R.id.tv_send_price)
    TextView mTvSendPrice;
    @BindView(R.id.rl_give_time)
    RelativeLayout mRlGiveTime;
    @BindView(R.id.rl_goods_count)
    RelativeLayout mRlGoodsCount;
    @BindView(R.id.tv_look_price)
    TextView mTvLookPrice;
    @BindView(R.id.tv_price_title)
    TextView mTvPriceTitle;


    /**
     * Null until a detail response with ret success, code 0 and non-null data arrives; share and
     * republish return early while it is null, and the quote dialog reads it directly.
     */
    private InquiryDetailBean.DataBeanX.DataBean inquiry;
    /**
     * Read from the intent extra inquiryId in loadInquiryDetail and reused as enquiry_id when
     * closing, quoting and opening the quote list.
     */
    private String inquiryId;
    /**
     * These dialog fields are reassigned by createSendPriceView on each showing of the quote
     * dialog, so they point at the latest inflated view; submitOffer and the retry path read them
     * after the dialog has been dismissed.
     */
    private EditText priceInput;
    private EditText contactNameInput;
    private EditText contactTelInput;
    private TextView expectPriceView;
    private TextView productNameView;

    /**
     * Replaced by startCountDown on each detail load and cancelled in onBaseDestroy.
     */
    private CountDownTimer countDownTimer;
    private Dialog sendPriceDialog;
    private Dialog sendErrorDialog;
    /**
     * True when the screen shows a supply rather than a purchase; it picks the titles, the share
     * URL, the republish type, the quote flow and the success message.
     */
    private boolean isProvider;
    private Dialog sendSuccessDialog;
    private Dialog closeOrderDialog;
    /**
     * Seconds until the inquiry lapses, from the detail response; zero or less means no countdown
     * is started.
     */
    private long expiryTime;
    /**
     * Contact number of the inquiry, used by both the dial intent and the SMS intent; null before
     * the detail loads.
     */
    private String tel;
    private View rootView;
    private JiGuangUtil jiGuangUtil;
    /**
     * Inquiry status from the server; status 1 drives the closed stamp and hides the send button,
     * and status 1 or 3 hides the close button and sets the quote list's closed flag.
     */
    private int status;
    private int baojiaCount;
    /**
     * Phone of the current user, filled by handleSendPriceUserInfo and used to prefill the contact
     * phone in the quote dialog.
     */
    private String phone;

    @Override
    public View getLayoutView() {
        // Inflates the detail layout and binds the annotated views to it; rootView is kept because
        // the keyboard is later hidden through its window token.
        rootView = View.inflate(this, R.layout.activity_inquiry_detail, null);
        ButterKnife.bind(this, rootView);
        // On API 19 and up the spacer is shown and its height set to the status bar height; on
        // older versions it is removed.
        mLlStatusBar.setVisibility(Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLlStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            mLlStatusBar.setLayoutParams(layoutParams);
        }
        return rootView;
    }

    /**
     * Path or URL handed to the share sheet; written on a background thread by loadShareImage and
     * null until that finishes.
     */
    private String shareImagePath;
    /**
     * storeRawId and userId identify the viewer; they are set from the user info before the detail
     * loads and compared with the inquiry's store_id and user_id.
     */
    private String storeRawId;
    private String userId;

    @Override
    protected void onRestart() {
        // Coming back to the screen hides any keyboard left by the quote dialog and reloads user
        // and detail, so status, quote count and buttons reflect changes made elsewhere.
        super.onRestart();
        hideKeyboard();
        initData();
    }

    @Override
    public void initData() {
        // Supply mode swaps the titles, hides the quantity row and shows the delivery time row;
        // purchase mode keeps the layout as inflated.
        isProvider = getIntent().getBooleanExtra("isProvider", false);
        if (isProvider) {
            mTvPriceTitle.setText(getString(R.string.provider_price));
            mTvOrderSn.setText(getString(R.string.provider_sn));
            mTvTitle.setText(getString(R.string.provider_detail));
            mRlGoodsCount.setVisibility(View.GONE);
            mRlGiveTime.setVisibility(View.VISIBLE);
        }
        // The detail request is started only from this callback, so the viewer ids are in place
        // before the ownership check.
        UserRequest.getUser(this, json -> {
            handleDetailUserInfo(json);
        });
    }

    private void handleDetailUserInfo(String json) {
        // Every pair of empty quotes and every empty array is rewritten to JSON null before Gson
        // parses, so empty strings and empty arrays reach the bean as null.
        json = json.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
        LogUtils.debug("询盘详情用户基本信息: " + json);
        UserBaseInfoBean userBaseInfoBean = App.getGson().fromJson(json, UserBaseInfoBean.class);
        // Ret 800 clears the saved token and stops here, so the detail is never loaded in that
        // case.
        if (userBaseInfoBean.getRet() == 800) {
            App.getInstance().saveToken("");
        } else {
            // The ids go both to preferences and to fields; the fields feed the ownership check in
            // loadInquiryDetail, which is called only after they are set.
            if (userBaseInfoBean.getData() != null) {
                if (userBaseInfoBean.getData().getCode() == 0) {
                    final UserBaseInfoBean.DataBeanX.DataBean data = userBaseInfoBean.getData().getData();
                    String store_id = data.getStore_id();
                    SpUtils.put(getApplicationContext(), "store_id", store_id);
                    userId = data.getId();
                    SpUtils.put(getApplicationContext(), "user_id", userId);
                    storeRawId = data.getStore_rawid();
                    SpUtils.put(getApplicationContext(), "store_rawid", storeRawId);
                    loadInquiryDetail();
                }
            }
        }
    }

    private void loadInquiryDetail() {
        inquiryId = getIntent().getStringExtra("inquiryId");
        LogUtils.debug("id: " + inquiryId);
        // Posts the token and the inquiry id; the ApiCallback subclass receives the body in
        // handleResponse.
        PostRequest<String> post = OkGo.<String>post("https://api.b2b.example/b2bapi/?action=Enquiry.GetEnquiryInfo")
                .params("token", App.getInstance().getToken())
                .params("id", inquiryId);
        post.execute(new ApiCallback(ProcuredOrSupplyDetailActivity.this) {
            @Override
            protected void handleResponse(String json) {
                LogUtils.debug("询盘详情: " + json);
                InquiryDetailBean inquiryDetailBean = App.getGson().fromJson(json, InquiryDetailBean.class);
                // The detail is applied only when ret equals App.RET_SUCCESS, code is 0 and data is
                // non-null. Any other response leaves the screen unchanged.
                if (inquiryDetailBean.getRet() == App.RET_SUCCESS) {
                    if (inquiryDetailBean.getData().getCode() == 0) {
                        inquiry = inquiryDetailBean.getData().getData();
                        if (inquiry != null) {
                            // The countdown starts only for a positive expiry; zero or a negative
                            // value leaves the countdown views as they are.
                            expiryTime = inquiryDetailBean.getData().getData().getExpirytime();
                            if (expiryTime > 0) {
                                startCountDown();
                            }
                            baojiaCount = inquiry.getBaojia_count();
                            status = inquiry.getStatus();
                            String user_id = inquiryDetailBean.getData().getData().getUser_id();
                            String store_id = inquiryDetailBean.getData().getData().getStore_id();
                            String share_image = inquiry.getShare_image();
                            // The share image is resolved off the main thread because
                            // loadShareImage uses Glide's blocking get().
                            new Thread(() -> loadShareImage(share_image)).start();

                            mTvOrderName.setText(inquiry.getTitle());
                            // Delivery time is shown in days, for example 15 gives "15天".
                            mTvGiveTime.setText(inquiry.getJiaoqi() + "天");
                            mTvLocal.setText(inquiry.getProvice() + " " + inquiry.getCity());
                            String create_date = inquiry.getCreate_date();
                            if (!StringUtils.isEmpty(create_date)) {
                                // Drops the last three characters, for example "12:30:45" becomes
                                // "12:30"; a non-empty value shorter than three characters makes
                                // substring throw.
                                mTvTime.setText(create_date.substring(0, create_date.length() - 3));
                            }
                            String enquiry_num = inquiry.getEnquiry_num();
                            mTvOrderNumber.setText(enquiry_num);
                            // "#0.00" always prints two decimals and at least one integer digit:
                            // 12.5 shows "12.50吨" and 0.3 shows "0.30吨".
                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            mTvProcuredCount.setText(decimalFormat.format(inquiry.getNumber()) + "吨");

                            double minPrice = inquiry.getMin_price();
                            // A zero expected price means negotiable: the placeholder beside the
                            // price is hidden, the price text is aligned to the parent's right
                            // edge with no margin and shows the negotiable string; otherwise
                            // 1234.5 shows "1234.50元/吨".
                            if (minPrice == 0) {
                                mTvNothing.setVisibility(View.GONE);
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvExpectPrice.getLayoutParams();
                                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                layoutParams.rightMargin = 0;
                                mTvExpectPrice.setLayoutParams(layoutParams);
                                mTvExpectPrice.setText(R.string.discus_price);
                            } else {
                                mTvExpectPrice.setText(decimalFormat.format(minPrice) + "元/吨");
                            }

                            // The closed stamp is visible only for status 1.
                            mIvState.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
                            mIvState.setBackgroundResource(R.drawable.inquiry_closed_3x);

                            // Defaults are no send button and both close and look-quotes shown;
                            // the owner branch narrows the last two, the other branch decides only
                            // the send button.
                            boolean showSendPriceButton = false;
                            boolean showCloseOrderButton = true;
                            boolean showLookPriceButton = true;

                            // The viewer owns the inquiry when the inquiry's store_id equals the
                            // viewer's store_rawid or the inquiry's user_id equals the viewer's
                            // id; an empty id on either side never counts as a match.
                            boolean isUserMine = (!StringUtils.isEmpty(store_id) && !StringUtils.isEmpty(storeRawId) && store_id.equals(storeRawId)) ||
                                    (!StringUtils.isEmpty(user_id) && !StringUtils.isEmpty(userId) && user_id.equals(userId));
                            if (isUserMine) {
                                showSendPriceButton = false;
                                mTvSendPrice.setVisibility(View.GONE);
                                // For the owner the close button hides at status 1 or 3, and the
                                // quote list button hides when there are no quotes or status is 0.
                                // Example: status 2 with 3 quotes shows both; status 1 with 0
                                // quotes shows neither.
                                if (status == 1 || status == 3) {
                                    showCloseOrderButton = false;
                                }
                                if (baojiaCount <= 0 || status == 0) {
                                    showLookPriceButton = false;
                                }
                                mLlBottomItem.setVisibility(View.VISIBLE);
                                mTvCloseOrder.setVisibility(showCloseOrderButton ? View.VISIBLE : View.GONE);
                                mTvLookPrice.setVisibility(showLookPriceButton ? View.VISIBLE : View.GONE);

                                // With both side buttons hidden, the republish button gets the red
                                // background, loses its side margins and fills the bar's height.
                                if (!showCloseOrderButton && !showLookPriceButton) {
                                    mTvPublicAgain.setBackgroundResource(R.color.redMain);
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvPublicAgain.getLayoutParams();
                                    layoutParams.leftMargin = 0;
                                    layoutParams.rightMargin = 0;
                                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                                    mTvPublicAgain.setLayoutParams(layoutParams);
                                }
                            } else {
                                // A viewer who is not the owner can quote unless the inquiry is
                                // status 1.
                                showSendPriceButton = status != 1;
                                mTvSendPrice.setVisibility(showSendPriceButton ? View.VISIBLE : View.GONE);
                            }
                            // When opened from the viewer's own quote list, the look-quotes button
                            // is hidden whatever the role or status.
                            if (getIntent().getBooleanExtra("isFromMyQuoteList", false)) {
                                mTvLookPrice.setVisibility(View.GONE);
                            }
                            mBusinessType.setText(inquiry.getTrade_type());
                            mPayType.setText(inquiry.getPay_type());
                            mTvContact.setText(inquiry.getContact());
                            // tel is kept for the call and SMS buttons as well as shown.
                            tel = inquiry.getTel();
                            mTvPhoneNum.setText(tel);
                            mTvInquiryDes.setText(inquiry.getContent());
                        }
                    }
                }
            }

            // Runs on the thread started above. With no share image, Glide fetches the bundled
            // default drawable as a 60dp square and its cached file path is used; otherwise the
            // server value is used as is. On interruption or a failed fetch the stack trace is
            // printed and shareImagePath keeps its earlier value.
            private void loadShareImage(String share_image) {
                try {
                    Resources resources = getResources();
                    int size = resources.getDimensionPixelSize(R.dimen.dimen_60dp);
                    if (StringUtils.isEmpty(share_image)) {
                        File shareImageFile = (File) Glide
                                .with(getApplicationContext())
                                .load(Integer.valueOf(R.drawable.hyt_default))
                                .downloadOnly(size, size)
                                .get();
                        shareImagePath = shareImageFile.getAbsolutePath();
                    } else {
                        shareImagePath = share_image;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Any earlier timer is cancelled first because every detail reload calls this again;
        // otherwise two timers would write the same text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The duration is expiryTime seconds plus one, in milliseconds, with one tick per second;
        // for example expiryTime 60 gives 61000 ms.
        countDownTimer = new CountDownTimer(1000 * (expiryTime + 1), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // For 90062000 ms left: total seconds 90062, day = 1, hour = 90062 / 3600 % 24 =
                // 1, minute = 90062 % 3600 / 60 = 1, so the text is "01天01时01分失效". second holds
                // total seconds and is used only to derive day.
                int hour = (int) (millisUntilFinished / 1000 / 3600 % 24);
                int minute = (int) (millisUntilFinished / 1000 % 3600 / 60);
                int second = (int) (millisUntilFinished / 1000);
                int day = second / 86400;
                String dayStr, hourStr, minuteStr;
                // Values under 10 get a leading zero so day, hour and minute each take two
                // characters, which the span offsets in buildCountDownText rely on; a day count of
                // 100 or more takes three.
                if (day < 10) {
                    dayStr = "0" + day;
                } else {
                    dayStr = String.valueOf(day);
                }
                if (hour < 10) {
                    hourStr = "0" + hour;
                } else {
                    hourStr = String.valueOf(hour);
                }
                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = String.valueOf(minute);
                }
                String countDown = (dayStr + "天" + hourStr + "时" + minuteStr + "分失效");
                SpannableString spannableString = buildCountDownText(countDown, day);
                // The clock icon is made visible again on a tick if it is invisible, as onFinish
                // leaves it.
                if (mIvCountDown.getVisibility() == View.INVISIBLE) {
                    mIvCountDown.setVisibility(View.VISIBLE);
                }
                mTvCountDown.setText(spannableString);
            }

            @Override
            public void onFinish() {
                // On expiry the page shows the inquiry as closed: a toast, the closed stamp, both
                // countdown views hidden and the send button removed.
                ToastUtils.show(getApplicationContext(), getString(R.string.time_out_order));
                mIvState.setVisibility(View.VISIBLE);
                mIvState.setBackgroundResource(R.drawable.inquiry_closed_3x);
                mTvCountDown.setVisibility(View.INVISIBLE);
                mIvCountDown.setVisibility(View.INVISIBLE);
                mTvSendPrice.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Colors the day, hour and minute numbers red. A three-digit day shifts every offset by one:
     * "120天05时09分失效" gets spans 0–3, 4–6 and 7–9, while "01天05时09分失效" gets 0–2, 3–5 and 6–8.
     */
    private SpannableString buildCountDownText(String countDown, int day) {
        int length = (day >= 100) ? 1 : 0;
        SpannableString spannableString = new SpannableString(countDown);
        spannableString.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.redMain)), 0, 2 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Text built in onTick always contains both characters, so both spans are applied for it.
        if (countDown.contains("时")) {
            spannableString.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.redMain)), 3 + length, 5 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (countDown.contains("分")) {
            spannableString.setSpan(new ForegroundColorSpan(App.getInstance().getResources().getColor(R.color.redMain)), 6 + length, 8 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @OnClick({R.id.rl_back,
            R.id.iv_share,
            R.id.tv_public_again,
            R.id.tv_send_price,
            R.id.tv_call_phone,
            R.id.tv_message,
            R.id.tv_look_price,
            R.id.tv_close_order})
    public void onViewClicked(View view) {
        // Share and republish return early while inquiry is null; call and message use tel, which
        // stays null until the detail loads.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_share:
                if (inquiry == null) {
                    break;
                }
                // The link is the purchase or supply quotation URL from ApiUrls followed by the
                // inquiry id; shareImagePath may still be null if loadShareImage has not finished.
                String shareUrl = (!isProvider
                        ? ApiUrls.enquiryQuotationUrl
                        : ApiUrls.enquiryQuotation2Url) + inquiry.getId();
                String shareTitle = inquiry.getShare_title();
                String shareContent = inquiry.getShare_content();
                ShareUtils.shareLink(new WeakReference<>(this).get(),
                        shareUrl,
                        shareImagePath,
                        shareTitle,
                        shareContent);
                break;
            case R.id.tv_public_again:
                if (inquiry == null) {
                    break;
                }
                // Republishing copies the inquiry fields into a list bean, type 2 for supply and 1
                // for purchase, and hands it to the publish screen.
                MyInquiryBean.DataBeanX.DataBean.ListBean publicAgainInquiry = new MyInquiryBean.DataBeanX.DataBean.ListBean();
                publicAgainInquiry.setType(isProvider ? 2 : 1);
                publicAgainInquiry.setTitle(inquiry.getTitle());
                publicAgainInquiry.setProvice(inquiry.getProvice());
                publicAgainInquiry.setCity(inquiry.getCity());
                publicAgainInquiry.setTrade_type(inquiry.getTrade_type());
                publicAgainInquiry.setPay_type(inquiry.getPay_type());
                publicAgainInquiry.setNumber(inquiry.getNumber());
                publicAgainInquiry.setMin_price(inquiry.getMin_price());
                publicAgainInquiry.setJiaoqi(inquiry.getJiaoqi());
                publicAgainInquiry.setContent(inquiry.getContent());
                publicAgainInquiry.setContact(inquiry.getContact());
                publicAgainInquiry.setTel(inquiry.getTel());
                publicAgainInquiry.setEffective_time(inquiry.getEffective_time());
                openPublishInquiry(publicAgainInquiry);
                break;
            case R.id.tv_send_price:
                // The user is fetched again before quoting, so ret 800 can send the viewer to
                // login and the current phone can prefill the form.
                UserRequest.getUser(this, json -> handleSendPriceUserInfo(json));
                break;
            case R.id.tv_call_phone:
                // With CALL_PHONE granted the number is dialed at once; otherwise permission is
                // requested with code 291 and onRequestPermissionsResult dials after a grant.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                int phoneStatus = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                if (phoneStatus != PackageManager.PERMISSION_GRANTED) {
                    // Both branches make the same request, so the rationale result does not change
                    // what happens.
                    boolean call_phone = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE);
                    if (call_phone) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 291);
                    }
                } else {
                    startActivity(intent);
                }
                break;
            case R.id.tv_message:
                // The SMS request also uses code 291, but onRequestPermissionsResult acts only on
                // CALL_PHONE, so after granting the composer opens on a later tap. It opens only
                // when tel passes PhoneNumberUtils.isGlobalPhoneNumber; otherwise nothing happens.
                int sendStatus = ActivityCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS);
                if (sendStatus != PackageManager.PERMISSION_GRANTED) {
                    boolean send_sms = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS);
                    if (send_sms) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 291);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 291);
                    }
                } else {
                    boolean isGlobalPhoneNumber = PhoneNumberUtils.isGlobalPhoneNumber(tel);
                    if (isGlobalPhoneNumber) {
                        Intent mIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + tel));
                        startActivity(mIntent);
                    }
                }
                break;
            case R.id.tv_look_price:
                // The quote list gets the raw status and a closed flag that is true for status 1
                // or 3.
                Intent lookQuoteIntent = new Intent(this, LookQuoteListActivity.class);
                lookQuoteIntent.putExtra("status", status);
                lookQuoteIntent.putExtra("inquiryId", inquiryId);
                lookQuoteIntent.putExtra("isProvider", isProvider);
                lookQuoteIntent.putExtra("isClosed", status == 1 || status == 3);
                startActivity(lookQuoteIntent);
                break;
            case R.id.tv_close_order:
                showCloseOrderDialog();
                break;
        }
    }

    private void handleSendPriceUserInfo(String json) {
        // Same empty-value rewriting as handleDetailUserInfo; ret 800 here also opens the login
        // screen, which the detail path does not.
        json = json.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
        LogUtils.debug("询盘详情页的用户基本信息: " + json);
        UserBaseInfoBean userBaseInfoBean = App.getGson().fromJson(json, UserBaseInfoBean.class);
        if (userBaseInfoBean.getRet() == 800) {
            App.getInstance().saveToken("");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            if (userBaseInfoBean.getData() != null) {
                if (userBaseInfoBean.getData().getCode() == 0) {
                    final UserBaseInfoBean.DataBeanX.DataBean data = userBaseInfoBean.getData().getData();
                    SpUtils.put(getApplicationContext(), "store_rawid", data.getStore_rawid());
                    // phone must be set before showSendPriceDialog, because the dialog prefills
                    // the contact phone from it.
                    phone = data.getPhone();
                    if (StringUtils.isEmpty(data.getStore_id())) {
                        data.getUser_type();
                    }
                    // Supply inquiries open the separate quote screen with the inquiry id;
                    // purchase inquiries get the in-page quote dialog.
                    if (isProvider) {
                        Intent intent = new Intent(this, SendMyProcuredActivity.class);
                        intent.putExtra("enquiry_id", inquiryId);
                        startActivity(intent);
                    } else {
                        showSendPriceDialog();
                    }
                    data.getStore_verify();
                }
            }
        }
    }

    private void openPublishInquiry(MyInquiryBean.DataBeanX.DataBean.ListBean publicAgainInquiry) {
        Intent intent = new Intent(this, PublishInquiryActivity.class);
        // The bean goes across as JSON in the editAgainOrderInfo extra, and the publish screen
        // reads it from there.
        intent.putExtra("editAgainOrderInfo", App.getGson().toJson(publicAgainInquiry));
        startActivity(intent);
    }


    /**
     * Only a CALL_PHONE result is handled. Its grant result decides between the warning toast and
     * dialing tel.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays return early, as they are when the request is interrupted; only the first
        // entry is checked because each request here asks for one permission.
        if (permissions.length == 0 || grantResults.length == 0 || !Manifest.permission.CALL_PHONE.equals(permissions[0])) {
            return;
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtils.show(getApplicationContext(), getString(R.string.warm_call_phone));
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
            startActivity(intent);
        }
    }

    private void showCloseOrderDialog() {
        // A new dialog is built on each call unless one is already showing.
        if (closeOrderDialog != null && closeOrderDialog.isShowing()) {
            return;
        }
        closeOrderDialog = new Dialog(this, R.style.myDialogStyle);
        Window window = closeOrderDialog.getWindow();
        View view = createCloseOrderView();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        closeOrderDialog.show();
    }

    private View createCloseOrderView() {
        View view = View.inflate(this, R.layout.dialog_send_price_error, null);
        TextView sureView = view.findViewById(R.id.tv_confirm);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView orderNameView = view.findViewById(R.id.tv_order_name);
        TextView contentView = view.findViewById(R.id.tv_content);

        // Title, message and confirm text replace the texts of the reused send-error layout.
        sureView.setText("确定");
        orderNameView.setText("关闭订单");
        contentView.setText("关闭订单后，供应商将看不见您的需求\n确定要关闭订单么？");

        cancelView.setOnClickListener(v -> onCloseCancelClicked(v));
        sureView.setOnClickListener(v -> closeInquiry(v));
        return view;
    }

    private void onCloseCancelClicked(View v) {
        closeOrderDialog.dismiss();
    }

    /**
     * On success an EventBus event tagged REFRESH_INQUIRY_FRAGMENT carries 1 for supply or 0 for
     * purchase to subscribers of that tag, and the page shows the closed stamp and hides the
     * bottom bar, taking close, republish and look-quotes off this screen.
     */
    private void closeInquiry(View v) {
        LogUtils.debug("enquiry_id: " + inquiryId);
        PostRequest<String> post = OkGo.<String>post("https://api.b2b.example/b2bapi/?action=Enquiry.EnquiryClose")
                .params("enquiry_id", inquiryId)
                .params("token", App.getInstance().getToken());
        post.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String json) {
                LogUtils.debug("关闭询单: " + json);
                ResponseBean responseBean = App.getGson().fromJson(json, ResponseBean.class);
                if (responseBean.getRet() == App.RET_SUCCESS) {
                    if (responseBean.getData().getCode() == 0) {
                        EventBus.getDefault().post(isProvider ? 1 : 0, "REFRESH_INQUIRY_FRAGMENT");
                        mIvState.setVisibility(View.VISIBLE);
                        mIvState.setBackgroundResource(R.drawable.inquiry_closed_3x);
                        mLlBottomItem.setVisibility(View.GONE);
                    }
                }
                // The dismissal runs whatever the ret, as long as a response was handled. The
                // message toast needs response data.
                if (responseBean.getData() != null) {
                    ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
                }
                closeOrderDialog.dismiss();
            }
        });
    }

    private void showSendPriceDialog() {
        // The dialog is created once, with a dismiss listener that hides the keyboard, but its
        // content view is rebuilt on each showing, which clears earlier input and rebinds the
        // input fields.
        if (sendPriceDialog != null && sendPriceDialog.isShowing()) {
            return;
        }
        if (sendPriceDialog == null) {
            sendPriceDialog = new Dialog(this, R.style.myDialogStyle);
            sendPriceDialog.setOnDismissListener(dialog -> hideKeyboardOnDismiss(dialog));
        }
        Window window = sendPriceDialog.getWindow();
        View view = createSendPriceView();
        window.setContentView(view);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // After 200 ms a timer thread asks the input method, obtained through the context held by
        // BMapManager, to show the keyboard for the price field; the dialog is shown right after
        // scheduling, before the delay ends. The timer cancels itself once run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                ProcuredOrSupplyDetailActivity activity = new WeakReference<>(ProcuredOrSupplyDetailActivity.this).get();
                InputMethodManager mInputMethodManager = (InputMethodManager) BMapManager.getContext().getSystemService(INPUT_METHOD_SERVICE);
                mInputMethodManager.showSoftInput(activity.priceInput, 0);
            }
        }, 200);
        sendPriceDialog.show();
    }

    private void hideKeyboardOnDismiss(DialogInterface dialog) {
        // After 10 ms the keyboard is hidden through the root view's window token, only while the
        // input method reports active; the timer cancels itself once run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                ProcuredOrSupplyDetailActivity activity = new WeakReference<>(ProcuredOrSupplyDetailActivity.this).get();
                InputMethodManager mInputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
                if (mInputMethodManager.isActive()) {
                    mInputMethodManager.hideSoftInputFromWindow(activity.rootView.getApplicationWindowToken(), 0);
                }
            }
        }, 10);
    }

    /**
     * Reads inquiry for the title and expected price, so it relies on the detail having loaded;
     * the contact phone starts as the user's phone.
     */
    private View createSendPriceView() {
        View view = View.inflate(this, R.layout.dialog_send_price, null);
        priceInput = view.findViewById(R.id.et_my_price);
        TextView sendView = view.findViewById(R.id.tv_send);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        contactNameInput = view.findViewById(R.id.et_contact_name);
        contactTelInput = view.findViewById(R.id.et_contact_tel);
        expectPriceView = view.findViewById(R.id.tv_expect_price);
        productNameView = view.findViewById(R.id.tv_product_name);
        contactTelInput.setText(phone);
        productNameView.setText(inquiry.getTitle());
        double minPrice = inquiry.getMin_price();
        // A zero expected price shows the negotiable text; otherwise 800 shows "800.00（期望价格）".
        if (minPrice == 0) {
            expectPriceView.setText(R.string.discus_price);
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            expectPriceView.setText(decimalFormat.format(minPrice) + "（期望价格）");
        }
        cancelView.setOnClickListener(v -> onSendPriceCancelClicked(v));
        sendView.setOnClickListener(v -> onSendPriceSubmitClicked(v));
        return view;
    }

    private void onSendPriceCancelClicked(View v) {
        sendPriceDialog.dismiss();
    }

    private void onSendPriceSubmitClicked(View v) {
        // Checks run in order and stop at the first failure: empty price, price equal to zero,
        // empty contact name, empty phone. The zero check is numeric, so "0.00" is rejected as
        // well as "0".
        String price = priceInput.getText().toString().trim();
        String contact = contactNameInput.getText().toString().trim();
        String tel = contactTelInput.getText().toString().trim();
        if (StringUtils.isEmpty(price)) {
            ToastUtils.show(getApplicationContext(), getString(R.string.input_price));
        } else {
            if (Double.valueOf(price) == 0) {
                ToastUtils.show(getApplicationContext(), getString(R.string.not_zero_procure));
            } else {
                if (StringUtils.isEmpty(contact)) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.please_input_contact_name));
                } else {
                    if (StringUtils.isEmpty(tel)) {
                        ToastUtils.show(getApplicationContext(), getString(R.string.please_input_contact_tel));
                    } else {
                        // The price is sent with two decimals, for example "12.5" becomes "12.50"
                        // and "3" becomes "3.00"; the dialog is dismissed before the request goes
                        // out.
                        DecimalFormat decimalFormat = new DecimalFormat("#######0.00");
                        String price2 = decimalFormat.format(Double.valueOf(price));
                        sendPriceDialog.dismiss();
                        submitOffer(price2);
                    }
                }
            }
        }
    }


    private void submitOffer(String price) {
        // The price argument is sent as given, the contact name trimmed from the dialog and the
        // phone as typed; only the parameter keys are logged.
        Map<String, String> params = new HashMap<>();
        params.put("enquiry_id", inquiryId);
        params.put("price", price);
        params.put("contact", contactNameInput.getText().toString().trim());
        params.put("tel", contactTelInput.getText().toString());
        params.put("token", App.getInstance().getToken());
        LogUtils.debug("params: " + params.keySet());
        PostRequest<String> post = OkGo.<String>post("https://api.b2b.example/b2bapi/?action=Enquiry.EnquiryOffer").params(params);
        post.execute(new ApiCallback(this) {
            @Override
            protected void handleResponse(String json) {
                json = json.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                LogUtils.debug("发送供应报价: " + json);
                // Any handled response dismisses the dialog again. On ret success, code 0 shows a
                // role-specific success toast and any other code shows the server message; any
                // other ret shows nothing.
                sendPriceDialog.dismiss();
                ResponseBean responseBean = App.getGson().fromJson(json, ResponseBean.class);
                if (responseBean.getRet() == App.RET_SUCCESS) {
                    if (responseBean.getData().getCode() == 0) {
                        ToastUtils.show(getApplicationContext(), !isProvider ?
                                getString(R.string.publish_procured_success) :
                                getString(R.string.publish_provider_success));
                    } else {
                        ToastUtils.show(getApplicationContext(), responseBean.getData().getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A request error, while the activity is not finishing, closes the quote dialog
                // and opens the retry dialog.
                if (ProcuredOrSupplyDetailActivity.this != null && !ProcuredOrSupplyDetailActivity.this.isFinishing()) {
                    sendPriceDialog.dismiss();
                    showSendErrorDialog();
                }
            }
        });
    }

    /**
     * Built once and reused; its texts are set at creation.
     */
    private void showSendSuccessDialog() {
        if (sendSuccessDialog != null && sendSuccessDialog.isShowing()) {
            return;
        }
        if (sendSuccessDialog == null) {
            sendSuccessDialog = new Dialog(this, R.style.myDialogStyle);
            Window window = sendSuccessDialog.getWindow();
            View view = createSendSuccessView();
            window.setContentView(view);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        sendSuccessDialog.show();
    }

    /**
     * Reuses the error layout with the divider shown, the cancel button restyled white with red
     * text, and both buttons relabelled.
     */
    private View createSendSuccessView() {
        View view = View.inflate(this, R.layout.dialog_send_price_error, null);
        TextView confirmView = view.findViewById(R.id.tv_confirm);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView nameView = view.findViewById(R.id.tv_order_name);
        TextView contentView = view.findViewById(R.id.tv_content);
        view.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
        cancelView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        cancelView.setTextColor(ContextCompat.getColor(this, R.color.redMain));
        nameView.setText("发送成功");
        contentView.setText("我们已将您的报价发送给采购商\n请您耐性等待！");
        cancelView.setText("去查看");
        confirmView.setText("继续逛逛");
        cancelView.setOnClickListener(v -> onSuccessViewClicked(v));
        confirmView.setOnClickListener(v -> onSuccessContinueClicked(v));
        return view;
    }

    /**
     * Only dismisses the dialog and leaves the page open.
     */
    private void onSuccessViewClicked(View v) {
        sendSuccessDialog.dismiss();
    }

    /**
     * Dismisses the dialog and closes the detail page.
     */
    private void onSuccessContinueClicked(View v) {
        sendSuccessDialog.dismiss();
        finish();
    }

    /**
     * Built once and reused; it keeps the layout's own texts.
     */
    private void showSendErrorDialog() {
        if (sendErrorDialog != null && sendErrorDialog.isShowing()) {
            return;
        }
        if (sendErrorDialog == null) {
            sendErrorDialog = new Dialog(this, R.style.myDialogStyle);
            Window window = sendErrorDialog.getWindow();
            View view = createSendErrorView();
            window.setContentView(view);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        sendErrorDialog.show();
    }

    /**
     * contentView is looked up but keeps the layout's text.
     */
    private View createSendErrorView() {
        View view = View.inflate(this, R.layout.dialog_send_price_error, null);
        TextView retryView = view.findViewById(R.id.tv_confirm);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView contentView = view.findViewById(R.id.tv_content);
        cancelView.setOnClickListener(v -> onErrorCancelClicked(v));
        retryView.setOnClickListener(v -> onErrorRetryClicked(v));
        return view;
    }

    private void onErrorCancelClicked(View v) {
        sendErrorDialog.dismiss();
    }

    /**
     * Retry sends the price field's text as typed, without the two-decimal formatting and checks
     * of onSendPriceSubmitClicked, together with the contact fields from the last quote dialog.
     */
    private void onErrorRetryClicked(View v) {
        sendErrorDialog.dismiss();
        submitOffer(priceInput.getText().toString());
    }

    @Override
    public void onBaseDestroy() {
        // Each dialog is dismissed if showing and dropped, so none outlives the activity window;
        // cancelling the countdown stops further ticks and onFinish from touching views after
        // destruction.
        super.onBaseDestroy();
        if (sendPriceDialog != null) {
            if (sendPriceDialog.isShowing()) {
                sendPriceDialog.dismiss();
            }
            sendPriceDialog = null;
        }
        if (closeOrderDialog != null) {
            if (closeOrderDialog.isShowing()) {
                closeOrderDialog.dismiss();
            }
            closeOrderDialog = null;
        }
        if (sendErrorDialog != null) {
            if (sendErrorDialog.isShowing()) {
                sendErrorDialog.dismiss();
            }
            sendErrorDialog = null;
        }
        if (sendSuccessDialog != null) {
            if (sendSuccessDialog.isShowing()) {
                sendSuccessDialog.dismiss();
            }
            sendSuccessDialog = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
