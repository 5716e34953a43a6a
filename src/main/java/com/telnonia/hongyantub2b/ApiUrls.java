/*
 * Holds every server address the app uses, as public static String fields. They cover a common API
 * host and a business API host, both of which pick a handler by the action query parameter, plus a
 * logistics service, a login passport host, a map geocoder and pages on the mobile site. Most
 * values are complete addresses. Some end in "=" or "?" so that a caller appends an id, status or
 * query string. The mobile page addresses are built at class initialisation from getMobileBaseUrl,
 * while the rest are compile-time constants that the compiler copies into each calling class.
 */
package com.telnonia.hongyantub2b;

/**
 * Has no instance state and only static members, so callers read the fields directly and never
 * construct it.
 */
public class ApiUrls {
    /**
     * Sends an SMS from a template that includes an image. It sits beside the plain template
     * sender, sendSmsUrl, defined further down.
     */
    public static final String sendSmsImgUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=SendSms.SendSmsByTplImg";

    /**
     * Common API endpoints use https and index.php, and the action value names a controller and
     * method joined by a dot.
     */
    public static final String validateKeyUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Indexs.ValidateKey";
    /**
     * Business API endpoints use a different host over plain http, with the action given straight
     * after the path.
     */
    public static final String attentionShopUrl = "http://apib2b.b2bmall.example/b2bapi/?action=CompanyFollow.GetAttentionShop";
    public static final String attentionGoodUrl = "http://apib2b.b2bmall.example/b2bapi/?action=GoodFollow.GetAttentionGood";
    /**
     * Points at a static image file rather than an API action, so a caller loads it instead of
     * sending a request to it.
     */
    public static final String consignmentImageUrl = "https://www.b2bmall.example/images/weituoshu.jpg";

    public static final String orderStatUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Order.GetOrderStat";
    public static final String cartUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Cart.GetCart";
    public static final String nearbyShopsUrl = "http://apib2b.b2bmall.example/b2bapi/?action=LndustryMap.GetNearbyShopsApp";
    public static final String companyDataUrl = "http://apib2b.b2bmall.example/b2bapi/?action=LndustryMap.GetCompanyData";
    public static final String homeAdvertisingUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Homeadvertising.GetHomeadvertisingInfo";
    /**
     * Is a standalone page rather than an action call, so it is opened for display rather than
     * parsed as a response.
     */
    public static final String loginAgreementAppUrl = "http://wmctest.b2bmall.example/ws_login_agreement_app.html";

    /**
     * The bind and unbind endpoints for push registration form a pair, so changing one usually
     * means checking the other.
     */
    public static final String bindJpushUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Jpush.BindJpush";
    public static final String unbindJpushUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Jpush.UnBindJpush";
    public static final String addCommentUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Comment.AddComment";
    public static final String checkAttentionArticleUrl = "http://apib2b.b2bmall.example/b2bapi/?action=ArticleFollow.CheckAttentionArticle";
    public static final String saveCollectionUrl = "http://apib2b.b2bmall.example/b2bapi/?action=TuLiaoShe.SaveCollection";
    public static final String newsInfoUrl = "http://apib2b.b2bmall.example/b2bapi/?action=TuLiaoShe.GetNewsInfo";
    public static final String upClassifyArticleUrl = "http://apib2b.b2bmall.example/b2bapi/?action=ClassifyArticle.UpClassifyArtice";
    /**
     * The Comment controller also handles likes, so a like is sent to the same controller as
     * comments, under a different method.
     */
    public static final String saveLikeUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Comment.SaveDianzan";
    public static final String cityJsonUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Address.GetCityJson";
    public static final String qrcodeLoginValidateUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Indexs.QrcodeLoginValidate";
    public static final String addressPageUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=User.GetAddressByPage";
    public static final String commentListUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Comment.GetCommentList";
    public static final String saveAddressUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=User.SaveAddress";
    public static final String deleteAddressUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=User.DelAddress";
    public static final String orderNeedBillUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Invoice2.GetOrderNeedBillByBusiness";
    public static final String addUpdateInvoiceUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Invoice2.AddUpdateInvoice";
    public static final String invoiceInfoUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Invoice2.GetInvoiceInfo";

    /**
     * The Enquiry actions cover the whole enquiry flow: listing, creating, offering, confirming
     * and closing. They also manage enquiry groups through the Vadd, Vedit and Vdel actions.
     */
    public static final String enquiryListUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.GetEnquiryList";
    public static final String myEnquiryListUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.GetMyEnquiryList";
    public static final String myOfferListUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.GetMyOfferList";
    public static final String offerDetailListUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.GetDetialOfferList";
    public static final String offerConfirmUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.SetOfferConfirm";
    public static final String enquiryCloseUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.EnquiryClose";
    public static final String createEnquiryUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.Create";
    public static final String enquiryAttrUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.GetEnquiryAttr";
    public static final String enquiryExpiryTimeUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.GetExpiryTime";
    public static final String enquiryInfoUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.GetEnquiryInfo";
    public static final String deleteEnquiryGroupUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.VdelGroup";
    public static final String addEnquiryGroupUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.VaddGroup";
    public static final String editEnquiryGroupUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.VeditGroup";
    public static final String enquiryOfferUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.EnquiryOffer";
    public static final String storeAllUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Store.StoreAllToApp";
    public static final String enquiryCustomerUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Enquiry.VgetCustomer";
    public static final String createAppealUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Appeal.Create";

    public static final String navigationUrl = "http://apib2b.b2bmall.example/b2bapi/?action=TuLiaoShe.GetNavigation";
    public static final String classifyArticleListUrl = "http://apib2b.b2bmall.example/b2bapi/?action=ClassifyArticle.GetClassifyArticeByClassifyID";
    public static final String zixunNewsUrl = "http://apib2b.b2bmall.example/b2bapi/?action=TuLiaoShe.GetNewsForzixun";
    public static final String allCommentListUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Comment.GetCommentListAll";
    public static final String homeHotSearchUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Homeadvertising.GetHotswordsearchInfo";
    public static final String tuLiaoHotSearchUrl = "http://apib2b.b2bmall.example/b2bapi/?action=TuLiaoShe.GetHotswordsearchInfo";
    /**
     * The Invoice2 actions all live on the common host, even though the order data they refer to
     * comes from the business host.
     */
    public static final String customerInvoiceListUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Invoice2.CustomerSearchOrderInvoiceList";
    public static final String addOrderInvoiceUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Invoice2.AddOrderInvoice";
    public static final String registerValidatePhoneUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Indexs.RegisterValidatePhone";
    public static final String orderInvoiceInfoUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Invoice2.GetOrderInvoiceInfo";
    public static final String setDefaultAddressUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=User.SetDefaultAddress";

    public static final String meetingInfoUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Huiyi.GetHuiyiInfo";
    public static final String meetingListUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Huiyi.GetHuiyis";
    public static final String meetingUserUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Huiyi.GetHuiyiUser";
    public static final String meetingSignUpUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Huiyi.BaoMing";
    public static final String meetingAddressListUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Huiyi.HuiyiAddressList";

    public static final String followedShopUrl = "http://apib2b.b2bmall.example/b2bapi/?action=CompanyFollow.GetAttentionShop";
    public static final String followedGoodUrl = "http://apib2b.b2bmall.example/b2bapi/?action=GoodFollow.GetAttentionGood";
    public static final String collectionUrl = "http://apib2b.b2bmall.example/b2bapi/?action=TuLiaoShe.GetCollection";

    public static final String attentionGoodActionUrl = "http://apib2b.b2bmall.example/b2bapi/?action=GoodFollow.AttentionGood";
    public static final String attentionShopActionUrl = "http://apib2b.b2bmall.example/b2bapi/?action=CompanyFollow.AttentionShop";
    public static final String attentionArticleUrl = "http://apib2b.b2bmall.example/b2bapi/?action=ArticleFollow.AttentionArticle";

    public static final String classListUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Class.GetClasssToApp";

    public static final String myGrabGoodUrl = "http://apib2b.b2bmall.example/b2bapi/?action=GrabGood.GetMyGrabGood";
    public static final String grabGoodAttentionUrl = "http://apib2b.b2bmall.example/b2bapi/?action=GrabGood.Attention";
    public static final String grabGoodInfoUrl = "http://apib2b.b2bmall.example/b2bapi/?action=GrabGood.GetGrabGoodInfo";
    public static final String grabGoodListUrl = "http://apib2b.b2bmall.example/b2bapi/?action=GrabGood.GetGrabGood";

    public static final String materialListUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Material.GetMaterialList";
    public static final String materialDetailUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Material.GetMaterialDetail";
    public static final String productSearchUrl = "http://apib2b.b2bmall.example/b2bapi/?action=ElasticSearch.ProductSearch";
    public static final String storeAppSearchUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Store.StoreAppSearch";
    public static final String storeSearchUrl = "http://apib2b.b2bmall.example/b2bapi/?action=Store.StoreSearch";

    /**
     * Differs from the other bases because it ends in "service=" rather than "action=". A caller
     * appends a service name, as freightTestUrl does.
     */
    public static final String logisticsApiBase = "http://apiwuliu.b2bmall.example/wuliuapi/index.php?service=";

    public static final String siteHomeUrl = "https://www.b2bmall.example/";
    /**
     * A caller appends a Controller.Method action name to get a business API address. For example,
     * "Cart.GetCart" gives the same value as cartUrl.
     */
    public static final String b2bApiBase = "http://apib2b.b2bmall.example/b2bapi/?action=";
    /**
     * Works like b2bApiBase but for the common host. userUrl shows the pattern by appending
     * "User.GetUser".
     */
    public static final String commonApiBase = "https://apicommon.b2bmall.example/commonapi/index.php?action=";

    /**
     * Returns the mobile site root with a trailing slash. The page fields below append bare file
     * names, so removing the slash would merge the host and the file name. Because these fields
     * call a method, they are not compile-time constants and are computed once when the class is
     * initialised.
     */
    public static String getMobileBaseUrl() {
        return "https://m.b2bmall.example/";
    }

    /**
     * Ends with the enquiry_id parameter name, so a caller appends the id. With id 42 the result
     * is the mobile root, then "enquiry_quotation.html?enquiry_id=42".
     */
    public static final String enquiryQuotationUrl = getMobileBaseUrl() + "enquiry_quotation.html?enquiry_id=";
    public static final String enquiryQuotation2Url = getMobileBaseUrl() + "enquiry_quotation2.html?enquiry_id=";
    public static final String homePageUrl = getMobileBaseUrl() + "new_home.html";
    public static final String brandPageUrl = getMobileBaseUrl() + "brand.html";
    public static final String shopCartPageUrl = getMobileBaseUrl() + "shop_car.html";
    public static final String loginAgreementPageUrl = getMobileBaseUrl() + "login-agreement.html";
    public static final String loginPasswordPageUrl = getMobileBaseUrl() + "login_password.html";
    public static final String searchPageUrl = getMobileBaseUrl() + "search.html";
    public static final String blankPageUrl = getMobileBaseUrl() + "blank.html";
    public static final String searchResultPageUrl = getMobileBaseUrl() + "search_result.html";
    public static final String registerSuccessPageUrl = getMobileBaseUrl() + "register_success.html";
    public static final String vipAttestationPageUrl = getMobileBaseUrl() + "vip-attestation.html";
    public static final String vipAttestationFailPageUrl = getMobileBaseUrl() + "vip-attestation-censor-fail.html";
    public static final String vipAttestationCensorPageUrl = getMobileBaseUrl() + "vip-attestation-censor.html";
    public static final String authenticatePageUrl = getMobileBaseUrl() + "to_authenticate.html";
    public static final String vipShopPageUrl = getMobileBaseUrl() + "vip-shop.html";
    public static final String aboutPageUrl = getMobileBaseUrl() + "about.html";
    /**
     * The order status value is appended after "status=". Which values the page accepts is decided
     * by that page, not by this class.
     */
    public static final String orderListPageUrl = getMobileBaseUrl() + "order_list.html?status=";
    public static final String electronicChoosePageUrl = getMobileBaseUrl() + "electronic_choose.html";
    /**
     * Ends with "store_id=", and the two fields after it end with "id=". Each needs exactly one
     * value appended and no further separator.
     */
    public static final String storePageUrl = getMobileBaseUrl() + "store.html?store_id=";
    public static final String goodsDetailPageUrl = getMobileBaseUrl() + "goods_detail.html?id=";
    public static final String zxDetailPageUrl = getMobileBaseUrl() + "zx_detail.html?id=";
    /**
     * Is a literal rather than being built from getMobileBaseUrl, so changing that method leaves
     * this value unchanged. It ends in "?", so a caller appends whole name=value pairs joined by
     * "&".
     */
    public static final String orderDetailPageUrl = "http://m.b2bmall.example/order_detail.html?";

    /**
     * The location value is appended last, after the key, callback and mcode parameters are
     * already in place. The callback parameter means the reply comes wrapped in a renderReverse
     * call rather than as bare JSON.
     */
    public static final String geocoderUrl = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_MAP_AK&callback=renderReverse&mcode=YOUR_BAIDU_MAP_MCODE&location=";

    /**
     * Passport endpoints pick a route with the r parameter instead of action. The captcha request
     * and its verification step are a pair used one after the other.
     */
    public static final String captchaUrl = "https://passport.b2bmall.example/index.php?r=index/captcha";
    public static final String verifyGeetUrl = "https://passport.b2bmall.example/index.php?r=index/verifygeet";
    /**
     * Handles login and registration in one call, keyed by a verification code. That code would
     * normally come from the SMS endpoints, sendSmsUrl or sendSmsImgUrl.
     */
    public static final String loginByCodeUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Indexs.LoginRegisterByCode";
    public static final String unbindUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=UserBind.Unbind";
    public static final String userBindInfoUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=UserBind.GetInfoFromUnid";
    public static final String bindSmsValidateUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=UserBind.BindSmsValidate";
    public static final String logoutUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Indexs.Logout";
    public static final String saveUserUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=User.SaveUser";
    /**
     * Upload.upload1 is the only upload action listed here, so image and file uploads all go to
     * this one address.
     */
    public static final String uploadUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Upload.upload1";
    public static final String registerUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Indexs.Register";
    public static final String bindUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=UserBind.Bind";
    public static final String updatePasswordUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Indexs.UpdatePassword";
    /**
     * Built from logisticsApiBase with a constant expression, so the compiler inlines the joined
     * string into callers. Any class that reads this field must be recompiled if the base changes.
     */
    public static final String freightTestUrl = logisticsApiBase + "V1Indexs.IndexsFreightTest";
    public static final String appVersionUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=AppManage.GetAppVersion";
    public static final String sendSmsUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=SendSms.SendSmsByTpl";
    /**
     * CheckValidate and CheckInformation sit under the same Indexs controller as login,
     * registration and password changes.
     */
    public static final String checkValidateUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Indexs.CheckValidate";
    public static final String checkInformationUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=Indexs.CheckInformation";
    public static final String updatePhoneUrl = "https://apicommon.b2bmall.example/commonapi/index.php?action=indexs.UpdatePhone";
    /**
     * Is also a compile-time constant: commonApiBase followed by "User.GetUser", which is the user
     * info action on the common host.
     */
    public static final String userUrl = commonApiBase + "User.GetUser";
}
