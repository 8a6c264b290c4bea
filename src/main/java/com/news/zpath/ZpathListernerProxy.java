package com.news.zpath;

import com.news.NewsApplication;

import java.io.File;

/**
 * Forwards each callback but onStart through NewsApplication's hand, so it runs later on that
 * handler's thread. If the listener is null, the callback is dropped there.
 */
public class ZpathListernerProxy implements ZPathDownloadListerner {
	private ZPathListerner listerner;
	public ZpathListernerProxy(ZPathListerner listerner)
	{
		this.listerner=listerner;
	}
	@Override
	public void onCompleted(final ZPathApiTask task,final Object obj) {
		NewsApplication.getApp().hand.post(new Runnable() {
			@Override
			public void run() {
				if (listerner !=null)
					listerner.onCompleted(task, obj);
			}
		});
	}
	@Override
	public void onError(final ZPathApiTask task,final Exception e) {
		NewsApplication.getApp().hand.post(new Runnable() {
			@Override
			public void run() {				
				if (listerner !=null)
					listerner.onError(task, e);
			}
		});
	}
	File file=null;
	/**
	 * Asked on the task's thread, not posted: the task writes the download into the file that this
	 * returns, so the answer is needed at once.
	 */
	@Override
	public File onStart(final ZPathApiTask task,final int totalLength,final String fileName) {
		if (listerner !=null)
		{
			// The wrapped listener must also implement ZPathDownloadListerner; otherwise
			// this cast throws.
			ZPathDownloadListerner l= (ZPathDownloadListerner)listerner;
			file =l.onStart(task, totalLength,fileName) ;
		}
		return file; 
	
	}
	@Override
	public void onReceiving(final ZPathApiTask task,final int offset,final int readed,final int readedTotal,final int totalLength) {
		NewsApplication.getApp().hand.post(new Runnable() {
			@Override
			public void run() {				
				if (listerner !=null)
				{
					ZPathDownloadListerner l= (ZPathDownloadListerner)listerner;
					l.onReceiving(task,offset,readed,readedTotal,totalLength);
				}
			}
		});
	}
	
	
	

}
