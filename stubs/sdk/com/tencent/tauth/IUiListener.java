/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which no registry here serves: how a QQ call
 * answers, completed with QQ's response, failed, or cancelled.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
