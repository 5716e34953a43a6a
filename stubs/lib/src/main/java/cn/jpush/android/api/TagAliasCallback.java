/** Stand-in for JPush (cn.jiguang.sdk:jpush, not on Maven Central): a plain stand-in, no push service. */
package cn.jpush.android.api;

import java.util.Set;

/** Told the outcome of setAliasAndTags: code 0 is success. */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
