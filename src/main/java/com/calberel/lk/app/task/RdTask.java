/*
 * Runs one data-provider operation chosen by its TaskType and reports each stage to the attached
 * observers. onPreExecute announces the start and creates a DataProvider whose timer starts at
 * once. doInBackground calls the provider method for the type and keeps the returned array in
 * datas, or records the LkException's ResultType. onPostExecute stops the timer and sends end,
 * result and finish. stopTask and processTimeOut can end the task early, and both set mInterrupted
 * so that onPostExecute sends nothing more. Observers must be attached before execution, or they
 * miss the start callback.
 */
package com.calberel.lk.app.task;

import com.calberel.lk.app.data.DataProvider;
import com.calberel.lk.app.exception.LkException;
import com.calberel.lk.app.interfaces.ITaskObserver;
import com.calberel.lk.app.interfaces.ITaskSubject;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * 
 * @类别：任务类
 */
public class RdTask extends RdAsyncTask<Void, Object, Void> implements ITaskSubject {
    static {
        // Runs once when the class loads and makes RdAsyncTask.THREAD_POOL_EXECUTOR the default
        // executor.
        setDefaultExecutor(RdAsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Each broadcast loops over a clone of this Vector, so an observer that attaches or detaches
     * during a callback does not change the pass in progress.
     */
    private Vector<ITaskObserver> mObservers = new Vector<ITaskObserver>();
    private TaskType mTaskType;
    private boolean mInterrupted = false;
    private boolean mProcessSucceed = false;
    private boolean mExceptional = false;
    private boolean mStopped = false;
    private DataProvider mProvider;
    private TaskParam mParam;
    private HashMap<String, String> mResult;
    /**
     * Holds whatever array the provider call returned and is handed unchanged to updateUIFor; it
     * stays null for NULL tasks and for calls that threw.
     */
    private Object[] datas;
    /**
     * Set only when an LkException is caught, and read only when mExceptional is true.
     */
    private ResultType mResultType;

    /**
     * A null param becomes an empty TaskParam, so the provider calls never receive null.
     */
    public RdTask(TaskType taskType, TaskParam param) {
        this.mTaskType = taskType;
        this.mParam = param == null ? new TaskParam() : param;
        this.mResult = new HashMap<String, String>();
    }

    public RdTask(TaskType taskType) {
        this(taskType, null);
    }

    @Override
    public void attach(ITaskObserver observer) {
        mObservers.addElement(observer);
    }

    @Override
    public void detach(ITaskObserver observer) {
        mObservers.removeElement(observer);
    }

    /**
     * Must only be called after onPreExecute has created mProvider, or this throws. mInterrupted
     * makes onPostExecute skip its callbacks. mStopped stops a later timeout from sending end and
     * finish again.
     */
    public void stopTask() {
        this.mInterrupted = true;
        this.mStopped = true;
        mProvider.stopTimer();
        endTask();
        finishedTask();
    }

    public TaskType getTaskType() {
        return mTaskType;
    }

    void endTask() {
        final Enumeration<ITaskObserver> elements = ((Vector<ITaskObserver>) mObservers.clone()).elements();
        while (elements.hasMoreElements()) {
            ITaskObserver observer = elements.nextElement();
            observer.onEndTask(this, mTaskType);
        }
    }

    void finishedTask() {
        final Enumeration<ITaskObserver> elements = ((Vector<ITaskObserver>) mObservers.clone()).elements();
        while (elements.hasMoreElements()) {
            ITaskObserver observer = elements.nextElement();
            observer.onFinishedTask(this, mTaskType);
        }
    }

    /**
     * Gives the simple class name of the first attached observer, or "NULL" when no observer is
     * attached.
     */
    public String getObserverName() {
        final Enumeration<ITaskObserver> elements = ((Vector<ITaskObserver>) mObservers.clone()).elements();
        if (elements.hasMoreElements()) {
            ITaskObserver observer = elements.nextElement();
            return observer.getClass().getSimpleName();
        } else {
            return "NULL";
        }
    }

    @Override
    protected void onPreExecute() {
        final Enumeration<ITaskObserver> elements = ((Vector<ITaskObserver>) mObservers.clone()).elements();
        while (elements.hasMoreElements()) {
            ITaskObserver observer = elements.nextElement();
            observer.onStartTask(this, mTaskType);
        }
        // The provider receives this task and is created here, so stopTask and onPostExecute must
        // run only after this point.
        mProvider = new DataProvider(this);
        mProvider.startTimer();
    }

    /**
     * Only LOGIN gives the provider mResult to fill; every other type passes observers an empty
     * map.
     */
    @Override
    protected Void doInBackground(Void... args) {
        try {
            switch (mTaskType) {
            case LOGIN:
                datas = mProvider.login(mTaskType, mResult, mParam);
                break;
            case INIT_CONTACTS:
                datas = mProvider.init_contacts(mParam);
                break;
            case FIND_CATEGORIES:
                datas = mProvider.find_categories(mParam);
                break;
            case FIND_RELATIONSHIP:
                datas = mProvider.find_relationship(mParam);
                break;
            case NEW_CATEGORY:
                datas = mProvider.new_category(mParam);
                break;

            case DELETE_CATEGORY:
                datas = mProvider.delete_category(mParam);
                break;
            case ADD_CONTACT:
                datas = mProvider.add_contact(mParam);
                break;
            case DELETE_CONTACT:
                datas = mProvider.delete_contact(mParam);
                break;
            case SAVE_CONTACT:
                datas = mProvider.save_contact(mParam);
                break;
            case DELETE_CONTACTS:
                datas = mProvider.delete_contacts(mParam);
                break;
            // NULL and any other unmatched type call no provider method, so datas stays null and
            // no result callback is sent later.
            default:
                break;
            }
        } catch (final LkException e) {
            // The failure is caught here and not rethrown, so onPostExecute still runs and
            // notifyObservers sends commitCompleted with the recorded type.
            e.printStackTrace();
            mExceptional = true;
            mResultType = e.getType();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // values[0] must be the TaskType and the rest is payload; for example, (LOGIN, 5, "x")
        // reaches observers as LOGIN with [5, "x"]. An empty call fails here because the array
        // length would be -1.
        int length = values.length;
        Object[] objs = new Object[length - 1];
        for (int i = 0; i < length - 1; i++) {
            objs[i] = values[i + 1];
        }
        final Enumeration<ITaskObserver> elements = ((Vector<ITaskObserver>) mObservers.clone()).elements();
        while (elements.hasMoreElements()) {
            ITaskObserver observer = elements.nextElement();
            observer.onProgressUpdate((TaskType) values[0], objs);
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        // Set by stopTask or processTimeOut, so a task that was stopped or timed out does not also
        // report a normal finish.
        if (!mInterrupted) {
            mProvider.stopTimer();
            endTask();
            notifyObservers();
            finishedTask();
        }
    }

    @Override
    public void notifyObservers() {
        // Each observer gets exactly one result call, chosen per observer inside the loop.
        final Enumeration<ITaskObserver> elements = ((Vector<ITaskObserver>) mObservers.clone()).elements();
        while (elements.hasMoreElements()) {
            ITaskObserver observer = elements.nextElement();
            // A caught LkException takes priority over the type, so even a LOGIN failure goes to
            // commitCompleted.
            if (mExceptional) {
                observer.commitCompleted(mTaskType, mResultType);
            } else {
                switch (mTaskType) {
                case LOGIN:
                    observer.updateUIFor(mTaskType, mResult, datas);
                    break;
                case INIT_CONTACTS:
                    observer.updateUIFor(mTaskType, mResult, datas);
                    break;
                case FIND_CATEGORIES:
                    observer.updateUIFor(mTaskType, mResult, datas);
                    break;
                case FIND_RELATIONSHIP:
                    observer.updateUIFor(mTaskType, mResult, datas);
                    break;
                case NEW_CATEGORY:
                    observer.updateUIFor(mTaskType, mResult, datas);
                    break;
                case DELETE_CATEGORY:
                    observer.updateUIFor(mTaskType, mResult, datas);
                    break;
                case ADD_CONTACT:
                    observer.updateUIFor(mTaskType, mResult, datas);
                    break;
                case DELETE_CONTACT:
                    observer.updateUIFor(mTaskType, mResult, datas);
                    break;
                case SAVE_CONTACT:
                    observer.updateUIFor(mTaskType, mResult, datas);
                    break;
                case DELETE_CONTACTS:
                    observer.updateUIFor(mTaskType, mResult, datas);
                    break;
                // NULL tasks notify no one at this stage, though they still get end and finish.
                default:
                    break;
                }
            }

        }
    }

    /**
     * Ends the task on a timeout by sending end, then processTimeOut, then finish to every
     * observer.
     */
    public void processTimeOut() {
        // Once doInBackground has recorded an exception, the timeout is ignored, so the normal
        // post-execute path can report the failure.
        if (!mExceptional) {
            mInterrupted = true;
            // If stopTask already ran, it has sent end and finish, so they are not sent a second
            // time.
            if (!mStopped) {
                endTask();
                final Enumeration<ITaskObserver> elements = ((Vector<ITaskObserver>) mObservers.clone()).elements();
                while (elements.hasMoreElements()) {
                    ITaskObserver observer = elements.nextElement();
                    observer.processTimeOut(mTaskType);
                }
                finishedTask();
            }
        }
    }
}
