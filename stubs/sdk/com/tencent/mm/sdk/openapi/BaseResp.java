/*
 * Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.BaseResp, which no registry here
 * serves: a plain response holder filled by IWXAPI.handleIntent (errCode 0 means success).
 */
package com.tencent.mm.sdk.openapi;

public class BaseResp {
    public int errCode;
    public String transaction;
}
