/*
 * Callbacks the resource presenter drives: loading, a parsed ResourcesMode result, or an error
 * message.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.find.activity;

public interface ResourcesView   {

                void getDataSuccess(ResourcesMode mode);
                void getDataFail(String msg);
                void showloading();
                }
