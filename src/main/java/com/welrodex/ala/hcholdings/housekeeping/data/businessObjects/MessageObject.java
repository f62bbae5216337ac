/*
 * A single message: numeric type and status codes, each with a text form, plus two int times and
 * the message text.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

public class MessageObject {
    /**
     * Meant for comparison with getStatus(): 1 means not read and 2 means read, so any other value
     * is neither.
     */
    public final static int STATUS_NOT_READ = 1;
    public final static int STATUS_READ = 2;

    int id;
    int type;
    String msg;
    int status;
    int read_time;
    int add_time;
    String type_text;
    String status_text;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public int getRead_time() {
        return read_time;
    }

    public int getAdd_time() {
        return add_time;
    }

    public String getType_text() {
        return type_text;
    }

    public String getStatus_text() {
        return status_text;
    }

    @Override
    public String toString() {
        // Lists every field in braces under the label "MessageChildObject", e.g. id 3 and type 1
        // give "MessageChildObject{id=3, type=1, ...}".
        return "MessageChildObject{" +
                "id=" + id +
                ", type=" + type +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", read_time=" + read_time +
                ", add_time=" + add_time +
                ", type_text='" + type_text + '\'' +
                ", status_text='" + status_text + '\'' +
                '}';
    }
}
