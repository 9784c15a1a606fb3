package com.cmcm.onews.async;

/**
 * Status only moves forward, and executeOnExecutor rejects any start outside PENDING.
 */
public enum TaskStatus {
	
	/** 准备就绪，还没有开始运行 */
	PENDING, 
	/** 正在运行中 */			
	RUNNING,	
	/** 结束运行 */		
	FINISHED;
}
