package com.example.lebaobeiteacher.lebaobeiteacher.mvp.view;

/**
 * Allergy screen. The presenter calls nothing on it yet.
 */
public interface AllergyView {
}
