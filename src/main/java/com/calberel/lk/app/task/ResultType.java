/*
 * Lists the possible task outcomes, each with the user-facing notice text returned by getNotice.
 * OK has an empty notice.
 */
package com.calberel.lk.app.task;

/**
 * @类别：结果管理
 */
public enum ResultType {
    /**
     * 网络操作正常
     */
    OK(""),

    /**
     * 请求网络异常：网络异常
     */
    WEB_ERROR("服务器地址无效"),
    /**
     * 请求网络异常：解析服务器响应数据异常
     */
    PARSER_ERROR("服务器返回数据错误"),
    /**
     * 请求网络异常：网络IO异常
     */
    IO_ERROR("获取数据失败：\n1.服务器数据有误\n2.网络连接错误"),
    /**
     * 未知错误
     */
    NULL("未知错误"),
    /**
     * 数据库错误
     */
    DB_ERROR("本地数据库错误"),
    /**
     * 本地无文件
     */
    NO_FILE("本地无数据");

    private ResultType(String notice) {
        this.notice = notice;
    }

    private String notice;

    public String getNotice() {
        return notice;
    }

    /**
     * Enum constants are single shared instances, so the new text replaces the notice for every
     * later user of that constant; returns this for chaining.
     */
    public ResultType setNotice(String notice) {
        this.notice = notice;
        return this;
    }

}
