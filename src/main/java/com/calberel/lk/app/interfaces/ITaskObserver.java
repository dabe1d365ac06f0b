/*
 * Declares the callbacks a task sends about its progress and outcome. RdTask calls onStartTask
 * before work begins, then onEndTask, then either commitCompleted or updateUIFor, then
 * onFinishedTask; on a timeout, processTimeOut replaces the result call.
 */
package com.calberel.lk.app.interfaces;

import com.calberel.lk.app.task.RdTask;
import com.calberel.lk.app.task.ResultType;
import com.calberel.lk.app.task.TaskType;

import java.util.HashMap;

/**
 * 
 * @类别：观察者接口：接口规定了在一个特定事件发生时需要执行的通用操作 每一个监听接口都是Task的观察者，当Task被具体实例化时候需要指定观察者。
 *               不指定为观察者并没有什么意义
 * 
 */
public interface ITaskObserver {
    // 通知观察者任务处理开始了
    public void onStartTask(RdTask task, TaskType type);

    // 通知观察者任务处理结束
    public void onEndTask(RdTask task, TaskType type);

    // 执行任务完成
    public void onFinishedTask(RdTask task, TaskType taskType);

    // 任务处理进展情况，比如下载和加载图片都需要显示进度情况
    public void onProgressUpdate(TaskType type, Object... datas);

    // 通知观察者任务结果是失败的
    public void commitCompleted(TaskType type, ResultType resultType);

    // 处理超时
    public void processTimeOut(TaskType type);

    /**
     * Receives the task's result map and the array returned by the provider; RdTask ignores the
     * boolean return value.
     */
    public boolean updateUIFor(TaskType type, HashMap<String, String> result, Object... datas);
}
