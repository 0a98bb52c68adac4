/*
 * An FTP file filter that accepts every entry, so listings pass through unfiltered.
 */
package com.quavitec.motohud.wifi;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;

public class AllFtpFilter implements FTPFileFilter {
    @Override
    public boolean accept(FTPFile target) {
        return true;
    }
}
