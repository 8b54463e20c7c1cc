/*
 * Delivers a loaded FoodMode, or a failure message string, to the implementing view.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.view;

import com.example.lebaobeiteacher.lebaobeiteacher.home.mvp.model.FoodMode;

public interface FoodView {
    void getDataSuccess(FoodMode data);
    void getDataFail(String errorMsg);
}
