package com.example.lebaobeiteacher.lebaobeiteacher.receiver;

import cn.jpush.android.service.JCommonService;

/**
 * All behaviour is inherited from JCommonService; the subclass adds nothing of its own.
 */
public class PushService extends JCommonService {
    // 如果你的应用已经有 Service 待启动，请将下面 JCommonService 中的内容转移过去。
}
