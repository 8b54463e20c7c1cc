package com.example.lebaobeiteacher.lebaobeiteacher.find.mvp.model

/**
 * 发送刷新状态
 */
class SendRefresh (
    val refresh: Boolean
)
