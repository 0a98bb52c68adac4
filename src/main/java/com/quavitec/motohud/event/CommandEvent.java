/*
 * Reports a command's outcome: a success flag, an error code defaulting to 0, the Command, an
 * optional Message callback and an id.
 */
package com.quavitec.motohud.event;

import android.os.Message;

import com.quavitec.bluetooth.command.Command;

/**
 * @desc: Command event
 */
public class CommandEvent {
    public boolean isSuccess = false;
    public int error = 0;
    public Command command;
    public Message callback;
    public long id;
}
