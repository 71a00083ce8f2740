/*
 * Stand-in for the andnet library's call result (served by no registry here).
 */
package org.loader.andnet.net;

public class Result<T> {

    private int status;
    private String msg;
    private T result;
    private Object obj;

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public T getResult() { return result; }

    public void setResult(T result) { this.result = result; }

    public void setObj(Object obj) { this.obj = obj; }
}
