package com.example.lebaobeiteacher.im.kit;

import cn.wildfirechat.remote.ChatManager;

/** Holds the chat client made by WfcUIKit.init. */
public class ChatManagerHolder {
    public static ChatManager gChatManager;
}
