/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.BaseReq, which no registry here serves:
 * a plain request holder filled by IWXAPI.handleIntent.
 */
package com.tencent.mm.sdk.openapi;

public class BaseReq {
    public String transaction;
}
