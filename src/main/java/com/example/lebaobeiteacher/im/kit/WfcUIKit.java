package com.example.lebaobeiteacher.im.kit;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import cn.wildfirechat.remote.ChatManager;

/** Sets up the chat client and the app-wide ViewModels; reconnects the user saved at the last login. */
public class WfcUIKit {
    private static ViewModelProvider appScopeProvider;

    public void init(Application app) {
        ChatManagerHolder.gChatManager = new ChatManager(app);
        appScopeProvider = new ViewModelProvider(new ViewModelStore(), new ViewModelProvider.NewInstanceFactory());
        // LoginActivity writes these after the chat login succeeds.
        SharedPreferences sp = app.getSharedPreferences("config", Context.MODE_PRIVATE);
        String id = sp.getString("id", null);
        String token = sp.getString("token", null);
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(token)) {
            ChatManagerHolder.gChatManager.connect(id, token);
        }
    }

    public static <T extends ViewModel> T getAppScopeViewModel(Class<T> modelClass) {
        return appScopeProvider.get(modelClass);
    }
}
