// Stands in for the JPush SDK (cn.jpush.android, not served by the registry).
package cn.jpush.android.api;

/** Result of an alias or tag operation. */
public class JPushMessage {

    private String alias;

    public String getAlias() {
        return alias;
    }
}
