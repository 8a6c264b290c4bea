/*
 * Queues tasks and starts them from a monitor thread, using a pending list and a running list.
 * addPendingTask puts a task at the front or back of the pending list and makes sure the monitor
 * is alive. The monitor wakes about every 50 ms and calls handlerTask, which moves the head of the
 * pending list to the running list and starts it. It does this only while fewer than MAX_THREAD
 * tasks are listed as running. The monitor ends once it finds nothing pending, and the next
 * addition starts a new one.
 */
package com.news.zpath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZpathDownloadManager implements Runnable {
	private List<ZPathApiTask> pendingTask = Collections.synchronizedList(new ArrayList<ZPathApiTask>());
	private List<ZPathApiTask> runningTask = Collections.synchronizedList(new ArrayList<ZPathApiTask>());
	
	public List<ZPathApiTask> getPendingTask() {
		return pendingTask;
	}

	public void setPendingTask(List<ZPathApiTask> pendingTask) {
		this.pendingTask = pendingTask;
	}

	public List<ZPathApiTask> getRunningTask() {
		return runningTask;
	}

	public void setRunningTask(List<ZPathApiTask> runningTask) {
		this.runningTask = runningTask;
	}

	private static ZpathDownloadManager instance;
	private Thread innerThread;
	/**
	 * Cap on the running list's size: while it holds ten or more entries, handlerTask starts
	 * nothing until entries leave that list.
	 */
	private static final int MAX_THREAD=10;
	
	private ZpathDownloadManager() {};
	public static synchronized ZpathDownloadManager getInstance()
	{
		if (instance == null)
		{
			instance = new ZpathDownloadManager();
		}
		return instance;
	}
	/**
	 * Synchronized, so two callers adding tasks at once cannot both see a dead monitor and start
	 * two threads.
	 */
	private synchronized void startMonitor()
	{
		if (innerThread == null || !innerThread.isAlive()  )
		{
			innerThread = new Thread(this);
			innerThread.start();
		}
	}
	private synchronized void stopAll()
	{
		
		pendingTask.clear();
		for (Thread t:runningTask)
		{
			t.interrupt();
		}
		runningTask.clear();
		if (innerThread!=null)
		{
			innerThread.interrupt();
			innerThread = null;
		}
		
	}
	@Override
	public void run() {
		
		while (true) {
			try {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e1) { 
					e1.printStackTrace();
				}
				int flag = handlerTask();
				// nothing left to start: leave the monitor loop
				if ( flag == 0)
					throw new InterruptedException();
				else if (flag == 1)
				{
					try
					{
					  Thread.sleep(100);
					}
					catch(Exception e)
					{
					}
					// The thrown Exception is caught below and only repeats the loop, so a full or
					// busy queue keeps the monitor running.
					throw new Exception();
				}
				else
				{
					throw new Exception();
				}
			} catch (InterruptedException e) {
				// Leaves only while nothing is pending, under the lock of startMonitor: a task added
				// since the queue was found empty is started here, or finds no monitor and starts one.
				synchronized (this) {
					if (pendingTask.isEmpty()) {
						innerThread=null;
						break;
					}
				}
			} catch (Exception e) {
				continue;
			}

		}
	}

	/**
	 * Returns 1 when ten or more tasks are listed as running, 2 after starting one pending task,
	 * and 0 when nothing is pending. For example, with 3 running and 2 pending it starts one and
	 * returns 2, and the monitor polls again after its usual 50 ms pause.
	 */
	public int handlerTask() {

		int ret = 0;
		if (runningTask.size() >= MAX_THREAD ) {
			ret = 1;
		} else if (pendingTask.size() >0) {
			ZPathApiTask task =pendingTask.remove(0);
			runningTask.add(task);
			task.start();
			ret =2;
		}
		return ret;
	}

	/**
	 * With advanced true the task goes ahead of every waiting task; otherwise it waits behind
	 * them.
	 */
	public void addPendingTask(ZPathApiTask task,boolean advanced) { 
		if (advanced)
		{
			pendingTask.add(0, task);
		}
		else
		{
			pendingTask.add(task);
		}
		startMonitor();
	}
	
	
	public synchronized void removeTask(List<ZPathApiTask> tasks)
	{
		if (tasks != null && tasks.size() != 0) {
			pendingTask.removeAll(tasks);
			runningTask.removeAll(tasks);
			for (int i = 0; i < tasks.size(); i++) {
				ZPathApiTask task =tasks.get(i);
				task.interrupt();
			}
		}
	}
	

	
}
