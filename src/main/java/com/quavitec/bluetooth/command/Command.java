/*
 * Plain mutable holder for an outgoing HUD command: an int type and an untyped content value,
 * which together form the JSON object.
 */
package com.quavitec.bluetooth.command;

/**
 * 发往 HUD 的命令, JSON 形式为 {type, content}。
 */
public class Command {

    private int type;
    private Object content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
