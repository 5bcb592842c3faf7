package com.tencent.tauth;

/**
 * Stand-in for the QQ sign-in SDK's answer listener (QQ sign-in is not served).
 */
public interface IUiListener {
}
