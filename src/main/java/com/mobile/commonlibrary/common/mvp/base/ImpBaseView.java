package com.mobile.commonlibrary.common.mvp.base;

/**
 * Base of the MVP views.
 */
public interface ImpBaseView {
    void showMyProgressDialog();

    void hiddenProgressDialog();
}
