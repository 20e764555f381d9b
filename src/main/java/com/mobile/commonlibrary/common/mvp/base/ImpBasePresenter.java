package com.mobile.commonlibrary.common.mvp.base;

/**
 * Base of the MVP presenters.
 */
public interface ImpBasePresenter {
    boolean isViewAttach();

    void onDetach();
}
