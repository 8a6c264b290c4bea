/*
 * Callbacks through which a task reports either its result or the exception that stopped it.
 */
package com.news.zpath;

public interface ZPathListerner {
    public void onCompleted(ZPathApiTask task,Object jsonOrFile);
    public void onError(ZPathApiTask task,Exception e);
}
