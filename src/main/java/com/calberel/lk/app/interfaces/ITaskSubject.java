/*
 * Lets observers register with a task and be told about its results.
 */
package com.calberel.lk.app.interfaces;

/**
 * @类别：被观察者接口。存在一个监听者集合，当需要通知观察者对象的时候，就遍历集合中的各个对象，并调用它们的update方法。
 */
public interface ITaskSubject {
    public void attach(ITaskObserver observer);

    public void detach(ITaskObserver observer);

    public void notifyObservers();
}
