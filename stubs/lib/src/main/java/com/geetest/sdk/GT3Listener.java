/** Stand-in for Geetest GT3 (the served com.geetest.sensebot:sensebot 4.3.4.6 lacks members this app calls): a plain stand-in, no captcha service. */
package com.geetest.sdk;

/** Told each step of a captcha check. */
public abstract class GT3Listener {

    /** The api1 JSON (gt, challenge, success) the check runs with. */
    public abstract void onApi1Result(String result);

    /** The server's answer to the result, when the SDK sends it (not in the custom flow). */
    public abstract void onApi2Result(String result);

    /** The check was started: the app fetches api1 and hands it over with setApi1Json/getGeetest. */
    public abstract void onButtonClick();

    public abstract void onDialogReady(String duration);

    /** The solved captcha: JSON with geetest_challenge, geetest_validate and geetest_seccode. */
    public abstract void onDialogResult(String result);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int closeCode);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);
}
