/*
 * Checked exception whose default message reports that the Bluetooth communication service has not
 * started; its constructors mirror those of Exception.
 */
package com.quavitec.motohud.bluetooth;

public class XUninitException extends Exception{

	public XUninitException () {
        super("Bluetooth communication Service not start or other error in start!");
    }
	
	public XUninitException (String msg) {
        super(msg);
    }
	
	public XUninitException (Throwable cause) {
        super(cause);
    }
	
	public XUninitException (String msg, Throwable cause) {
        super(msg, cause);
    }
}
