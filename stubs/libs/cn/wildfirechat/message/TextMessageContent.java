// Stand-in for the Wildfire IM client library's text message content.
package cn.wildfirechat.message;

public class TextMessageContent {
    private final String content;

    public TextMessageContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
