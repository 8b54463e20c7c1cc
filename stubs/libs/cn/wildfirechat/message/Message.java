// Stand-in for the Wildfire IM client library's Message: one message of a conversation.
package cn.wildfirechat.message;

import cn.wildfirechat.model.Conversation;

public class Message {
    public Conversation conversation;
    public String sender;
    public TextMessageContent content;
    public long serverTime;
}
