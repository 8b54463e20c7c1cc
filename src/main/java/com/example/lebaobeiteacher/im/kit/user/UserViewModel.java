/*
 * A ViewModel over the chat client's signed-in user; WfcUIKit.getAppScopeViewModel returns one
 * shared instance from its app-wide store. updateUserPortrait sets the portrait on the client's
 * UserInfo and sends that user through userInfoLiveData so observers can refresh. Its outcome
 * comes back in a fresh LiveData that already holds the value.
 */
package com.example.lebaobeiteacher.im.kit.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.lebaobeiteacher.im.kit.ChatManagerHolder;
import com.example.lebaobeiteacher.im.kit.common.OperateResult;

import java.util.Collections;
import java.util.List;

import cn.wildfirechat.model.UserInfo;

/** The signed-in chat user; userInfoLiveData emits users whose info changed. */
public class UserViewModel extends ViewModel {
    private final MutableLiveData<List<UserInfo>> userInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<List<UserInfo>> userInfoLiveData() {
        return userInfoLiveData;
    }

    public String getUserId() {
        return ChatManagerHolder.gChatManager.getUserId();
    }

    /** Sets the local image as the user's portrait. Fails with -1 when no user is signed in. */
    public MutableLiveData<OperateResult<Boolean>> updateUserPortrait(String localPath) {
        // A new LiveData for each call, set before it is returned, so an observer attached
        // afterwards still receives the result.
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        String userId = getUserId();
        if (userId == null) {
            result.setValue(new OperateResult<>(false, -1));
            return result;
        }
        UserInfo userInfo = ChatManagerHolder.gChatManager.getUserInfo(userId);
        // The path is set only on the UserInfo the client returned; it is not passed to any other
        // call here.
        userInfo.setPortrait(localPath);
        // setValue has to run on the main thread.
        userInfoLiveData.setValue(Collections.singletonList(userInfo));
        result.setValue(new OperateResult<>(true, 0));
        return result;
    }
}
