package com.telnonia.hongyantub2b.http.rx;

import com.telnonia.hongyantub2b.http.entity.CommonResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HYTApi {

    String BASE_URL = "https://api.app.example/commonapi/";
    /**
     * 获取图片验证码地址，拼接随机key
     */
    String IMG_VCODE_URL = "https://passport.app.example/index.php?r=index/piccodefulsh1&key=";

    /**
     * 验证本地号码是否已注册
     *
     * @param phone 输入的本地登录号
     */
    @GET("?action=Indexs.RegisterValidatePhone")
    Observable<HYTResponse<CommonResult>> registerValidatePhone(@Query("phone") String phone);

    /**
     * 发送短信
     *
     * @param phone 手机号
     * @param type  短信类型
     * @param main  1b2b | 2同行通
     * @param key   验证
     * @param code  图形验证码
     */
    @GET("?action=SendSms.SendSmsByTplImg")
    Observable<HYTResponse<CommonResult>> sendSms(@Query("phone") String phone, @Query("type") int type, @Query("source") int main
            , @Query("key") String key, @Query("imgcode") String code);

    /**
     * 注册全新用户
     *
     * @param phone    注册账号
     * @param code     验证码
     * @param pwd      用户设置的密码
     * @param type     1b2b | 2同行通
     * @param source   来源
     * @param platform 平台类型
     */
    @GET("?action=Indexs.Register")
    Observable<HYTResponse<CommonResult>> userRegister(@Query("phone") String phone, @Query("code") String code
            , @Query("pwd") String pwd, @Query("type") int type, @Query("source") int source, @Query("platform") String platform);

    /**
     * 注册全新用户
     *
     * @param phone 注册账号
     * @param code  验证码
     * @param pwd   用户设置的密码
     * @param type  1b2b | 2同行通
     */
    @GET("?action=Indexs.Register")
    Observable<HYTResponse<CommonResult>> userRegister(@Query("phone") String phone, @Query("code") String code
            , @Query("pwd") String pwd, @Query("type") int type, @Query("source") int source);

    /**
     * 注册全新用户(同行通请带上店名)
     *
     * @param phone     注册账号
     * @param code      验证码
     * @param pwd       用户设置的密码
     * @param type      1b2b | 2同行通
     * @param store_name 店铺名称
     */
    @GET("?action=Indexs.Register")
    Observable<HYTResponse<CommonResult>> userRegister(@Query("phone") String phone, @Query("code") String code
            , @Query("pwd") String pwd, @Query("type") int type, @Query("store_name") String store_name, @Query("source") int source);

    /**
     * 注册全新用户
     *
     * @param phone   注册账号
     * @param code    验证码
     * @param pwd     用户设置的密码
     * @param inviter 邀请人编号
     * @param type    1b2b | 2同行通
     */
    @GET("?action=Indexs.Register")
    Observable<HYTResponse<CommonResult>> userRegister(@Query("phone") String phone, @Query("code") String code
            , @Query("pwd") String pwd, @Query("inviter") String inviter, @Query("type") int type, @Query("source") int source);

    /**
     * 注册全新用户
     *
     * @param phone 注册账号
     * @param code 验证码
     * @param pwd 用户设置的密码
     * @param inviter 邀请人编号
     * @param type 1b2b | 2同行通
     * @param store_name 店铺名
     * @param source 来源
     */
    @GET("?action=Indexs.Register")
    Observable<HYTResponse<CommonResult>> userRegister(@Query("phone") String phone, @Query("code") String code
            , @Query("pwd") String pwd, @Query("inviter") String inviter, @Query("type") int type, @Query("store_name") String store_name, @Query("source") int source);

    /**
     * 用户登录,可通过用户名密码或短信验证码验证
     *
     * @param time  时间，设置为0
     * @param phone 注册账号
     * @param code  验证码或密码
     * @param key   验证码校验信息时需要
     */
    @GET("?action=Indexs.LoginByCode")
    Observable<HYTResponse<CommonResult<Map<String, String>>>> userloginByCode(@Query("time") int time, @Query("phone") String phone
            , @Query("code") String code, @Query("key") String key);

    /**
     * 用户登录,可通过用户名密码或短信验证码验证
     *
     * @param time  时间，设置为0
     * @param phone 注册账号
     * @param pwd   验证码或密码
     * @param key   验证码校验信息时需要
     */
    @GET("?action=Indexs.LoginByPwd")
    Observable<HYTResponse<CommonResult<Map<String, String>>>> userLoginByPwd(@Query("time") int time, @Query("phone") String phone
            , @Query("pwd") String pwd, @Query("key") String key);

    /**
     * 用户登录,可通过用户名密码或短信验证码验证
     *
     * @param time  时间，设置为0
     * @param phone 注册账号
     * @param pw    密码
     * @param key   验证码校验信息时需要
     * @param code  图形验证码
     */
    @GET("?action=Indexs.LoginImgPwd")
    Observable<HYTResponse<CommonResult<Map<String, String>>>> userLoginByPwd(@Query("time") int time, @Query("phone") String phone
            , @Query("pwd") String pw, @Query("key") String key, @Query("imgcode") String code);

    /**
     * 重置密码
     *
     * @param phone        注册账号
     * @param validateCode 短信验证码
     * @param pwd          密码
     * @param type         判断是修改密码还是重置密码 0重置密码   1.修改密码
     */
    @GET("?action=Indexs.UpdatePassword")
    Observable<HYTResponse<CommonResult>> updatePassword(@Query("phone") String phone
            , @Query("validateCode") String validateCode, @Query("pwd") String pwd, @Query("type") String type);

    /**
     * 验证成功下一步
     *
     * @param phone 注册账号
     * @param code  短信验证码
     * @param type  验证类型   1为注册    2为重置密码
     */
    @GET("?action=Indexs.SmsValidate")
    Observable<HYTResponse<CommonResult>> smsValidate(@Query("phone") String phone, @Query("code") String code, @Query("type") int type);

}
