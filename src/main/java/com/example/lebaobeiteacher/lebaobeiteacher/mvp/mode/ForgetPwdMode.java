/*
 * Declares an empty model type with no fields or methods.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.mvp.mode;

public class ForgetPwdMode {
}
