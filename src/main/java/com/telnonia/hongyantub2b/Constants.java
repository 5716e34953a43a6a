package com.telnonia.hongyantub2b;

/**
 * Shared keys and values. At runtime the string values are what get stored or matched, not the
 * field names. Changing a value breaks saved data or event handling tied to the old string.
 */
public class Constants {

    /**
     * 值为1
     */
    public static final int VALUE_1 = 1;

    /**
     * 值为2
     */
    public static final int VALUE_2 = 2;

    /**
     * 值为3
     */
    public static final int VALUE_3 = 3;

    /**
     * 值为4
     */
    public static final int VALUE_4 = 4;


    /**
     * 保存在SharedPreferences中的key
     */
    public static class PrefKeys {

        /** 用户token */
        public static final String KEY_USER_TOKEN = "KEY_USER_TOKEN";
        /** 用户token更新时间 */
        public static final String KEY_TOKEN_TIME = "KEY_TOKEN_TIME";
        /** 用户信息 */
        public static final String KEY_USER_INFO = "KEY_USER_INFO";
        /** 历史关键字 */
        public static final String KEY_HISTORY_KEYWORDS_4_INFORMATION = "KEY_HISTORY_KEYWORDS_4_INFORMATION";

        /**
         * Preference key like the ones above. Changing its value leaves data saved under the old
         * key unreachable.
         */
        public static final String SHOP_ID = "SHOP_ID";

        /**
         * Not final, unlike the other keys. Any assignment changes the key that every later read
         * and write uses.
         */
        public static String FIRST_XIEYI = "FIRST_XIEYI";
    }

    /**
     * 事件 Key
     */
    public static class EventKeys {

        /**
         * Each event value equals its field name. Senders and receivers match on the string, so
         * both sides must use the same constant.
         */
        public static final String DO_LOGIN = "DO_LOGIN";
        public static final String REGISTER_MEETING_SUCCESS = "REGISTER_MEETING_SUCCESS";
        public static final String TO_TAB_PAGER = "TO_TAB_PAGER";
        public static final String LOOK_PRICE_LIST = "LOOK_PRICE_LIST";
        public static final String TO_CONFIRMED_LIST = "TO_CONFIRMED_LIST";
        public static final String LOOK_INFORMATION_DETAIL = "LOOK_INFORMATION_DETAIL";
        public static final String TO_INQUIRY_DETAIL = "TO_INQUIRY_DETAIL";
        /**
         * EVENT_TO_LOGIN, DO_LOGIN and EVENT_USER_LOGIN are separate strings and never match one
         * another.
         */
        public static final String EVENT_TO_LOGIN = "EVENT_TO_LOGIN";
        public static final String EVENT_SEARCH_KEY_WORDS = "EVENT_SEARCH_KEY_WORDS";
        public static final String REFRESH_INQUIRY_FRAGMENT = "REFRESH_INQUIRY_FRAGMENT";
        /**
         * The value matches the field name letter for letter, EVNET included. Rename both together
         * or neither.
         */
        public static final String EVNET_EMPTY_LIST = "EVNET_EMPTY_LIST";
        public static final String NOTIFY_SHOW_INQUIRY_COUNT = "NOTIFY_SHOW_INQUIRY_COUNT";
        public static final String NOTIFY_SHOW_QUOTE_COUNT = "NOTIFY_SHOW_QUOTE_COUNT";
        public static final String SHOP_CAR_TAB = "SHOP_CAR_TAB";
        public static final String NOTIFY_GOODS_COLLECTION_CHANGE = "NOTIFY_GOODS_COLLECTION_CHANGE";
        public static final String GOTO_MAIN_PAGER = "GOTO_MAIN_PAGER";
        public static final String EVENT_USER_LOGIN = "EVENT_USER_LOGIN";
        public static final String EVENT_CLICK_COMMENT = "EVENT_CLICK_COMMENT";

        /** 发送评论或点赞成功通知列表刷新事件 */
        public static final String EVENT_SEND_COMMENT_OR_CLICK_AGREE = "EVENT_SEND_COMMENT_OR_CLICK_AGREE";

        /** 绑定微信成功 */
        public static final String BIND_WECHAT_SUCCESS = "BIND_WECHAT_SUCCESS";

        /** 绑定微信失败 */
        public static final String BIND_WECHAT_FAILED = "BIND_WECHAT_FAILED";

        /** 刷新收藏新闻列表 */
        public static final String EVENT_REFRESH_COLLECTION_NEWS = "EVENT_REFRESH_COLLECTION_NEWS";
        /** 退出登录通知 */
        public static final String EVENT_USER_LOGOUT = "EVENT_USER_LOGOUT";
        /** 忘记密码通知 */
        public static final String EVENT_FORGET_PWD = "EVENT_FORGET_PWD";
        /** 隐藏搜索*/
        public static final String HIDE_SEARCHVIEW = "HIDE_SEARCHVIEW";
        /** 更新个人中心*/
        public static final String EVENT_UPDATE_CENTER = "EVENT_UPDATE_CENTER";
        /** 支付成功*/
        public static final String EVENT_PAY_SUCCESS = "EVENT_PAY_SUCCESS";
        /** 图片上传成功 */
        public static final String EVENT_UPLOAD_IMG = "EVENT_UPLOAD_IMG";
        /** 购物车小圆点标志 */
        public static final String EVENT_SHOPCAR_CORNER = "EVENT_SHOPCAR_CORNER";
        /** 用户信息修改通知 */
        public static final String EVENT_USER_INFO_CHANGE = "EVENT_USER_INFO_CHANGE";
        /** 刷新团队通知 */
        public static final String EVENT_REFRESH_TEAM_LIST = "EVENT_REFRESH_TEAM_LIST";
        /** 刷新我的询价列表 */
        public static final String EVENT_REFRESH_MY_INQUIRY_LIST = "EVENT_REFRESH_MY_INQUIRY_LIST";
        /** 刷新我的报价列表 */
        public static final String EVENT_REFRESH_MY_QUOTE_LIST = "EVENT_REFRESH_MY_QUOTE_LIST";
        /** 完成看价 */
        public static final String EVENT_COMPLETE_LOOK_PRICE = "EVENT_COMPLETE_LOOK_PRICE";
        /** 刷新看价列表 */
        public static final String EVENT_REFRESH_MY_PRICE_LIST = "EVENT_REFRESH_MY_PRICE_LIST";
        /** 刷新关注列表 */
        public static final String EVENT_REFRESH_FOCUS_LIST = "EVENT_REFRESH_FOCUS_LIST";

        /**
         * 通知 QuotationListFragment 刷新
         */
        public static final String EVENT_NOTIFY_QUOTATIONLISTFRAGMENT= "EVENT_NOTIFY_QUOTATIONLISTFRAGMENT";

        /** 显示购物车小圆点标志 */
        public static final String SHOW_SHOPCAR_CORNER = "SHOW_SHOPCAR_CORNER";

        /** 扫描*/
        public static final String EVENT_SCAN = "EVENT_SCAN";
    }

    /**
     * Intent传值 Key
     */
    public static class IntentKeys {

        /** 跳转WebViewAct的标题 */
        public static final String PARAM_WEB_TITLE = "PARAM_WEB_TITLE";
        /** 跳转WebViewAct的URL */
        public static final String PARAM_WEB_URL = "PARAM_WEB_URL";
        /** 是否按返回关闭当前Activity*/
        public static final String PARAM_WEB_BACK = "PARAM_WEB_BACK";
        /** 登录用户名*/
        public static final String PARAM_USER_NAME = "PARAM_USER_NAME";
        /** 支付订单号*/
        public static final String PARAM_PAY_ORDERID = "PARAM_PAY_ORDERID";
        /** 重发短信手机*/
        public static final String PARAM_PHONE = "PARAM_PHONE";
        /** 是否显示新手指引,首次登陆*/
        public static final String PARAM_SHOW_GUIDE = "PARAM_SHOW_GUIDE";
        /** 短信验证码*/
        public static final String PARAM_SMS_CODE = "PARAM_SMS_CODE";

        /** 历史关键字 */
        public static final String HISTORY_GOODS_KEYWORDS = "HISTORY_GOODS_KEYWORDS";
        /** 历史关键字 */
        public static final String HISTORY_SHOP_KEYWORDS = "HISTORY_SHOP_KEYWORDS";
        /** 询价历史关键字 */
        public static final String HISTORY_INQUIRY = "HISTORY_INQUIRY";
        /** 看价历史关键字 */
        public static final String HISTORY_PRICE = "HISTORY_PRICE";

        /** 被选中的主页面Tab*/
        public static final String PARAM_MAIN_TAB_SELECTED = "PARAM_MAIN_TAB_SELECTED";

    }

}
