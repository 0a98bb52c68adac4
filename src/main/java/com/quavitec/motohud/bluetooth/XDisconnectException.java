/*
 * Checked exception for a lost Bluetooth link; its constructors mirror those of Exception, and the
 * no-argument one supplies a fixed message.
 */
package com.quavitec.motohud.bluetooth;

public class XDisconnectException extends Exception{

	public XDisconnectException () {
        super("Remote bluetooth device disconnect! ");
    }
	
	public XDisconnectException (String msg) {
        super(msg);
    }
	
	public XDisconnectException (Throwable cause) {
        super(cause);
    }
	
	public XDisconnectException (String msg, Throwable cause) {
        super(msg, cause);
    }
}
