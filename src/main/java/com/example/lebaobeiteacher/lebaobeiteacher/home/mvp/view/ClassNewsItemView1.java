/*
 * Same callbacks and signatures as ClassNewsItemView without the detail pair, so an implementation
 * never receives a StudentNewsDetail.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.TeachNews;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.CzMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.GetZanMode;
import com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode.Plmode;

public interface ClassNewsItemView1 {
    /**
     * TeachNews arrives here, while CzMode, GetZanMode and Plmode results come through the later
     * methods.
     */
    void getDataSuccess(TeachNews data);
    void getDataFail(String errorMsg);

    void dataSuccess(CzMode data);//赞
    void getzanDataSuccess(GetZanMode data);
    void getzanDataFail(String errorMsg);
//发表评论
    void addzanDataSuccess(CzMode data);
    void addzanDataFail(String errorMsg);
   //评论列表
    void  getPlDataSuccess(Plmode data);
    void  getPlDataFail(String errorMsg);



}
