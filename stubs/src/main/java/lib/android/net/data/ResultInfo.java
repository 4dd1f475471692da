// Stand-in for the HTTP helper library's ResultInfo: the JSON envelope of a reply.
package lib.android.net.data;

public class ResultInfo<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
