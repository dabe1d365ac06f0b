/*
 * Declares one operation for each contact and category request, each tagged with the TaskType that
 * identifies the request to the code handling it; implementations decide how each request is run
 * and reported.
 */
package com.calberel.lk.app.interfaces;

import com.calberel.lk.app.task.TaskType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * @类别：数据提交服务接口
 */
public interface ITaskExecutor {

    /**
     * 初始化联系人（包括类别和联系人）
     * 
     * @param type
     */
    public void init_contacts(TaskType type);

    public void find_categories(TaskType type);

    public void find_contacts(TaskType type);

    public void find_relationship(TaskType type, String category);

    public void new_category(TaskType type, String name);

    public void add_contact(TaskType type, String phone, String name);

    public void delete_contact(TaskType type, String phone, String category);

    /**
     * Each map in the list describes one contact; the whole list is handled as a single request.
     */
    public void delete_contacts(TaskType type, ArrayList<HashMap<String, String>> contacts);

    /**
     * The map holds the fields of the one contact to save.
     */
    public void save_contact(TaskType type, HashMap<String, String> contact);

}
