// Stands in for the JPush SDK (cn.jpush.android, not served by the registry).
package cn.jpush.android.api;

/** A pass-through message, which shows no notification. */
public class CustomMessage {

    public String message;
}
