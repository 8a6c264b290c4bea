/*
 * Stand-in for ShareSDK's Yixin cn.sharesdk.yixin.utils.YXMessage, which no registry here serves:
 * a plain holder for the message YixinHandlerActivity reads from its intent. Any field may be null.
 */
package cn.sharesdk.yixin.utils;

public class YXMessage {
    public String title;
    public String description;
    public String url;
}
