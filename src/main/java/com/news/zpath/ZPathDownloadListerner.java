package com.news.zpath;

import java.io.File;

public interface ZPathDownloadListerner extends ZPathListerner{
    /**
     * 开始下载文件
     * @param task 下载任务
     * @param contentLength 文件大小
     * @param fileName 从Content-Disposition解析出的文件名，可能为空串
     * @return 用于保存的文件，返回null时使用默认路径
     */
    public File onStart(ZPathApiTask task,int contentLength,String fileName);
    /**
     * 下载文件的进度
     * @param task
     * @param what
     * @param bytes
     * @param totalRead
     * @param totalLength
     */
    public void onReceiving(ZPathApiTask task,int what,int bytes,int totalRead,int totalLength);
}
